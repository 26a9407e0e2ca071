/*
 * Checks the first start: the splash, then the language screen, where DOWN and FIRE pick English,
 * which must be stored and used by TextLoader. After an exit from the fifth title entry, a second
 * start in the same home folder must skip the language screen and reach the title menu by itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {

    @Test
    public void firstStartAsksTheLanguageAndTheSecondGoesStraightToTheTitleMenu() {
        Phone.start();
        Phone.waitFor(AboutCanvas2.class, 5000);
        Phone.waitFor(LanguageScreen.class, 8000);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(MainMenuCanvas2.class, 3000);
        assertEquals("EN", SaveManager.loadLanguage());
        assertEquals("EN1", new TextLoader().getText(1));

        for (int i = 0; i < 4; i++) {
            Phone.press(Canvas.DOWN);
        }
        Phone.press(Canvas.FIRE);                   // exit
        Phone.sleep(300);
        assertFalse(Phone.current() instanceof Canvas);

        Phone.start();                              // no key pressed: the stored language is used
        Phone.waitFor(AboutCanvas2.class, 5000);
        // The headless display never paints by itself, so one paint after the splash time lets the
        // title menu show.
        Phone.sleep(4500);
        Phone.paint();
        Phone.waitFor(MainMenuCanvas2.class, 1000);
        assertEquals("EN", SaveManager.loadLanguage());
    }
}
