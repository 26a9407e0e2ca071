/*
 * Runs the opening sequence on its own thread: a timed series of splash, title and loading
 * canvases, then the game start. run alternates the logo canvas with each other screen and sleeps
 * between them, about 28 seconds in all. Each loading canvas is built while the screen before it
 * is still showing. At the end all splash canvases are released and an OverworldCanvas is created,
 * shown and started with the stored menu, display and hero. An exception anywhere stops run before
 * the game screen is reached.
 */
import javax.microedition.lcdui.Display;

public final class SplashSequence2
implements Runnable
{
	private Display display;
	private AboutCanvas2 logo;
	private AboutCanvas2 screen1;
	private AboutCanvas2 screen2;
	private AboutCanvas2 presentation;
	private AboutCanvas2 brand;
	private AboutCanvas2 screen5;
	private AboutCanvas2 loading1;
	/**
	 * Hero passed through unchanged to the OverworldCanvas that starts the game.
	 */
	private AboutCanvas2 loading2;	private Hero data;
	private MainMenuCanvas2 titleMenu; //Menu a donde regresar al salir del juego.
	
	public SplashSequence2(MainMenuCanvas2 _titleMenu, Display display, Hero data)
	{
		this.data = data;
		this.display = display;
		titleMenu = _titleMenu;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// Both arrays hold ten entries but only eight are filled; the last two stay null.
			String[] secondLoadingLines = new String[10];
			String[] firstLoadingLines = new String[10];
			logo = new AboutCanvas2("/imagenes/splash/s0.png");
			presentation = new AboutCanvas2("NORTHWAVE", "presenta");
			brand = new AboutCanvas2("FALLOUT", "mobile");
			screen1 = new AboutCanvas2("/imagenes/splash/s1.png");
			screen2 = new AboutCanvas2("/imagenes/splash/s2.png");
			screen5 = new AboutCanvas2("/imagenes/splash/s5.png");				
			// The logo is set and at once replaced by the presentation screen, so the first pause
			// is spent on the presentation.
			display.setCurrent(logo);
			display.setCurrent(presentation);
			Thread.sleep(2000L);
			display.setCurrent(logo);
			Thread.sleep(1000L);
			display.setCurrent(brand);
			// The first loading screen is built while the brand screen is shown, so the sleep
			// below also covers its load time.
			firstLoadingLines[0] = new TextLoader().getText(783);
			firstLoadingLines[1] = new TextLoader().getText(784);
			firstLoadingLines[2] = new TextLoader().getText(785);
			firstLoadingLines[3] = new TextLoader().getText(786);
			firstLoadingLines[4] = new TextLoader().getText(787);
			firstLoadingLines[5] = new TextLoader().getText(788);
			firstLoadingLines[6] = new TextLoader().getText(789);
			firstLoadingLines[7] = new TextLoader().getText(790);
			loading1 = new AboutCanvas2("/imagenes/splash/carga2.png", firstLoadingLines);
			Thread.sleep(1000L);
			display.setCurrent(logo);
			Thread.sleep(1000L);
			display.setCurrent(screen1);
			Thread.sleep(1000L);
			display.setCurrent(logo);
			Thread.sleep(1000L);
			display.setCurrent(screen2);
			Thread.sleep(1000L);
			display.setCurrent(logo);
			Thread.sleep(1000L);
			try
			{
				display.vibrate(500);
			}
			catch (Exception mediaException2)
			{
				System.out.println ("Error al reproducir musica " + mediaException2.toString());
			}
			display.setCurrent(screen5);
			Thread.sleep(2000L);
			display.setCurrent(logo);
			Thread.sleep(1000L);
			display.setCurrent(loading1);
			// Three blank lines start this text lower on the second loading screen than the first
			// one.
			secondLoadingLines[0] = "";
			secondLoadingLines[1] = "";
			secondLoadingLines[2] = "";
			secondLoadingLines[3] = new TextLoader().getText(778);
			secondLoadingLines[4] = new TextLoader().getText(779);
			secondLoadingLines[5] = new TextLoader().getText(780);
			secondLoadingLines[6] = new TextLoader().getText(781);
			secondLoadingLines[7] = new TextLoader().getText(782);
			loading2 = new AboutCanvas2("/imagenes/splash/carga2.png", secondLoadingLines);
			// Each loading screen stays for seven seconds.
			Thread.sleep(7000L);
			display.setCurrent(logo);
			Thread.sleep(1000L);
			display.setCurrent(loading2);
			Thread.sleep(7000L);
			display.setCurrent(logo);
			Thread.sleep(1000L);
			// Clears every splash canvas field before the game screen is made, so none of them
			// stays reachable from this object.
			logo = null;			
			screen1 = null;
			screen2 = null;
			presentation = null;
			brand = null;
			screen5 = null;
			loading1 = null;
			loading2 = null;
			OverworldCanvas intro = new OverworldCanvas(titleMenu, display, data);
			display.setCurrent(intro);
			// startGame is called after setCurrent, once the overworld is the displayed screen.
			intro.startGame(); 
		}
		catch (Exception exception)
		{
		}
	}	
}
