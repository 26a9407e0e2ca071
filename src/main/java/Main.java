/*
 * Starts the game as a MIDlet. startApp shows two splash canvases in turn and then the language
 * screen. pauseApp and destroyApp do nothing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Entry point of the game
 */
public class Main extends MIDlet {

    private LanguageScreen menu;
    private AboutCanvas2 firstSplash;
    private AboutCanvas2 secondSplash;

    public void startApp() {
        Display display = Display.getDisplay(this);

        try {
            firstSplash = new AboutCanvas2("/imagenes/splash/s8.png");
            // Both splashes are built before any is shown. If either constructor or a sleep
            // throws, the remaining splash steps are skipped.
            secondSplash = new AboutCanvas2("/imagenes/splash/s9.png");
            display.setCurrent(firstSplash);
            // The timing is 500 ms on the first splash, 3000 ms on the second, then 500 ms on the
            // first again, about 4 seconds in all, blocking inside startApp.
            Thread.sleep(500L);

            display.setCurrent(secondSplash);
            Thread.sleep(3000L);

            display.setCurrent(firstSplash);
            Thread.sleep(500L);
            // Dropping the references lets the splash canvases be collected once they are no
            // longer current.
            firstSplash = null;
            secondSplash = null;
        } catch (Exception es) {}

        // shows the main menu
        menu = new LanguageScreen(this, display);
        // This runs after the catch, so the language screen is shown even when the splash sequence
        // fails.
        display.setCurrent(menu);
    }

    /**
     * Midlet lifecycle
     */
    public void pauseApp() {
    }

    /**
     * Midlet lifecycle
     */
    public void destroyApp(boolean b)    {
    }
}
