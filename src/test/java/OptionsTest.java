/*
 * Checks that the autosave switch in options flips its label and the stored value, and that the
 * about screen and back lead to the same options and title screen objects. After exiting and
 * restarting the MIDlet in the same JVM, the options screen must still show the switch on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class OptionsTest {

    @Test
    public void autosaveTogglesIsStoredAndShownAfterARestart() {
        MainMenuCanvas2 title = Phone.toTitleMenu();
        TextLoader texts = new TextLoader();
        // Two DOWN presses from the first title entry reach the options entry.
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        OptionsCanvas options = Phone.waitFor(OptionsCanvas.class, 2000);
        assertEquals(texts.getText(127), Phone.field(options, "statusText"));   // off at first
        Phone.press(Canvas.FIRE);
        assertEquals(texts.getText(126), Phone.field(options, "statusText"));
        // The value is read straight from the record store, so the toggle must be stored at once
        // and not only on exit.
        assertEquals(true, new SaveManager().loadAutoSave());

        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(AboutCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        assertSame(options, Phone.waitFor(OptionsCanvas.class, 2000));
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        assertSame(title, Phone.waitFor(MainMenuCanvas2.class, 2000));

        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);                   // exit, and start again
        Phone.press(Canvas.FIRE);
        // The first sleep lets the MIDlet end before the second start reuses the same home folder
        // and its record stores, and the longer sleep plus one paint carry it past the splash
        // without any key press.
        Phone.sleep(300);
        Phone.start();
        Phone.sleep(4500);
        Phone.paint();
        Phone.waitFor(MainMenuCanvas2.class, 3000);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        options = Phone.waitFor(OptionsCanvas.class, 2000);
        assertEquals(texts.getText(126), Phone.field(options, "statusText"));
    }
}
