import javax.microedition.lcdui.Image;

public final class HudPanel
{
	public HudPanel(Hero hero1)
	{
		message = "";
		messageY = 240;
		message2Y = 240;
		messageVisible = false;
		message2Visible = false;
		message2 = "";
		lives = 3;
		// Load failures are ignored and leave the affected image null.
		try
		{
			bottomImage = Image.createImage("/imagenes/visor/visor_abajo_g.png");
			topImage = Image.createImage("/imagenes/visor/visor_arriba.png");
			topFrameImage = Image.createImage("/imagenes/visor/visor_arriba_marco.png");
			expBarImage = Image.createImage("/imagenes/visor/visor_experiencia.png");
		}
		catch(Exception exception)
		{
		}
		game = hero1;
	}

	public final void showMessage(String s)
	{
		// Messages are dropped until the hero has a name.
		if(game.heroName == null)return;
		messageVisible = true;
		// Each new message restarts at y 240.
		messageY = 240;
		message = s;
	}

	public final void showMessage2(String s)
	{
		message2Visible = true;
		message2Y = 240;
		message2 = s;
	}

	/**
	 * Estimates width at 6 pixels per character, so 10 characters give 60.
	 */
	public static int measureText(String s)
	{
		return s.length() * 6;
	}

	Image topImage;
	Image topFrameImage;
	Image bottomImage;
	Image expBarImage;
	Hero game;
	final int offsets[] = {
			0, 270
	};
	String message;
	int messageY;
	boolean messageVisible;
	String message2;
	int message2Y;
	boolean message2Visible;
	int lives;
}
