import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudPanel
{
	public HudPanel(Hero hero)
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
		game = hero;
	}

	public final void showMessage(String s)
	{
		// Messages are dropped for a hero with no avatar, such as the merchant.
		if(game.avatarPath == null)return;
		messageVisible = true;
		// Each new message restarts at y 240.
		messageY = 240;
		message = s;
	}

	public final void show(String s)
	{
		showMessage(s);
	}

	/**
	 * Draws the visor at offsets (top bar, bottom panel), the hero's health, level and
	 * experience, and each visible message, which rises 2 px a frame and is hidden once it
	 * leaves the top bar.
	 */
	public final void paint(Graphics g)
	{
		if(topImage != null) g.drawImage(topImage, 0, offsets[0], 0);
		if(bottomImage != null) g.drawImage(bottomImage, 0, offsets[1], 0);
		if(topFrameImage != null) g.drawImage(topFrameImage, 0, offsets[0], 0);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(0, 255, 0);
		g.drawString(game.health + "/" + game.maxHealth, 10, offsets[1] + 8, 0);
		g.drawString("Lv " + game.level, 180, offsets[1] + 8, 0);
		if(expBarImage != null)
		{
			// One pixel of the bar per 50 experience points; 5000, the last threshold, fills it.
			int width = Math.min(expBarImage.getWidth(), game.experience / 50);
			if(width > 0)
			{
				g.setClip(70, offsets[1] + 30, width, expBarImage.getHeight());
				g.drawImage(expBarImage, 70, offsets[1] + 30, 0);
				g.setClip(0, 0, 240, 320);
			}
		}
		g.drawString(game.experience + " exp.", 10, offsets[1] + 26, 0);
		if(messageVisible)
		{
			g.setColor(255, 255, 255);
			g.drawString(message, 5, messageY, 0);
			messageY -= 2;
			if(messageY < offsets[0] + 30) messageVisible = false;
		}
		if(message2Visible)
		{
			g.setColor(255, 255, 0);
			g.drawString(message2, 150, message2Y, 0);
			message2Y -= 2;
			if(message2Y < offsets[0] + 30) message2Visible = false;
		}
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
