import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenLanguageThenTitleMenu() {
        Phone.start();
        Phone.waitFor(AboutCanvas2.class, 5000);
        Phone.waitFor(LanguageScreen.class, 8000);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(MainMenuCanvas2.class, 3000);
        assertEquals("EN", SaveManager.loadLanguage());
        assertEquals("EN1", new TextLoader().getText(1));
    }
}
