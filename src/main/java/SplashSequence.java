/*
 * Builds three AboutCanvas2 screens on a background thread and shows them in turn with fixed
 * pauses. start must be called to begin, and run then blocks its own thread for about 22 seconds.
 */
import javax.microedition.lcdui.Display;

/**
 * Shows a fixed sequence of screens on its own thread, then hands the display to titleMenu.
 */
public final class SplashSequence implements Runnable
{

    private Display display;
    private MainMenuCanvas2 titleMenu;
    private String splashName;
    private String[] splashArgs;
    
    private AboutCanvas2 splashScreen;
    private AboutCanvas2 mainSplash;
    private AboutCanvas2 aboutScreen;

    public SplashSequence(MainMenuCanvas2 menupar, Display dispar, String imgpath, String[] imgparams)
    {
        this.splashArgs = null;
        display = dispar;
        titleMenu = menupar;
        splashName = imgpath;
        splashArgs = imgparams;
    }

    // Runs the splash sequence in a separate thread
    public final void start()
    {
        // Sleeping on a new thread keeps the caller's thread free while the screens change.
        Thread theThread = new Thread(this);
        theThread.start();
    }
    
    public final void run()
    {

        // Any exception, including an interrupted sleep, is swallowed and ends the sequence, so
        // titleMenu is then never shown.
        try
        {
            // Non-null arguments select the AboutCanvas2 constructor that also receives them for
            // the main splash.
            if (splashArgs != null)
            {
                splashScreen = new AboutCanvas2("/imagenes/splash/s0.png");
                mainSplash = new AboutCanvas2("/imagenes/splash/" + splashName + ".png", splashArgs);
                aboutScreen = new AboutCanvas2("/imagenes/menu/fondo_acerca_de.png");
            }
            else
            {
                splashScreen = new AboutCanvas2("/imagenes/splash/s0.png");
                mainSplash = new AboutCanvas2("/imagenes/splash/" + splashName + ".png");
                aboutScreen = new AboutCanvas2("/imagenes/menu/fondo_acerca_de.png");
            }
            
            // Pauses: 1 s, then 12 s of main splash, 1 s, 7 s of the about screen and a final 1 s.
            display.setCurrent(splashScreen);
            Thread.sleep(1000);
            display.setCurrent(mainSplash);
            Thread.sleep(12000);
            display.setCurrent(splashScreen);
            Thread.sleep(1000);
            display.setCurrent(aboutScreen);
            Thread.sleep(7000);
            display.setCurrent(splashScreen);
            Thread.sleep(1000);
            
            // References are dropped before the menu is shown so the screens can be reclaimed.
            splashScreen = null;
            mainSplash = null;
            aboutScreen = null;
            
            display.setCurrent(titleMenu);
        }
        catch (Exception exception)
        {
        }
    }

}
