/*
 * Shows a paged list of 12 races. Each page has a background, the race image, a bold title, a
 * wrapped description and arrows toward further pages. keyPressed keeps cont between 0 and 11, and
 * cont selects the image /imagenes/menu/<cont>.png, title text 278 + cont and description text 290
 * + cont. FIRE releases the resources and shows the extras menu again.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RaceScreen extends Canvas {

	private ExtrasMenu menu;

	private Image img_raza;
	private Image rafaga;
	private Image flecha_i;
	private Image flecha_d;


	private Display display;
	private int cont = 0;

	private int x_texto = 12;
	private int y_texto = 10;
	
	private TextLoader texts;

	public RaceScreen(ExtrasMenu menu, Display display) {
		super();

		setFullScreenMode(true);

		try {
			this.rafaga = Image.createImage("/imagenes/menu/fondo_diario.png");
			// Race 0's image, which stays on screen if the first reload in paint fails.
			this.img_raza = Image.createImage("/imagenes/menu/0.png");
			this.flecha_i = Image.createImage("/imagenes/menu/flecha_izquierda.png");
			this.flecha_d = Image.createImage("/imagenes/menu/flecha_derecha.png");
		} catch (Exception ex) {
			System.err
					.println("ERROR constructor Mostrar_razas: " + ex.toString());
		}

		this.menu = menu;
		this.display = display;
		
		this.texts=new TextLoader();
	}

	public final void paint(Graphics g) {

		g.drawImage(this.rafaga, 0, 0, Graphics.TOP | Graphics.LEFT);

		try {
			// A failed load is ignored and the previous race image is drawn again.
			this.img_raza = Image.createImage("/imagenes/menu/"
					+ Integer.toString(this.cont) + ".png");
		} catch (Exception e) {
		}

		g.drawImage(this.img_raza, 70, 195, Graphics.TOP | Graphics.LEFT);

		Font fuente = g.getFont();
		g.setColor(0, 255, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL));
		g.drawString(this.texts.getText(278+this.cont) + ":", this.x_texto + 20,
				this.y_texto + 10, Graphics.TOP | Graphics.LEFT);

		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		int i, j, k;
		String frase;
		// Pages 0..11 read descriptions 290..301, right after the titles 278..289.
		frase = this.texts.getText(290 + this.cont);
		// Greedy word wrap. A line takes words while j, the characters placed so far, is under 8,
		// and stops before j plus the next word length reaches 50; a longer word takes a line of
		// its own. Lines are 15 px apart from y = 50.
		for (i = 0, k = 0; i < frase.length();) {
			j = 0;
			String linea = "";

			while (j < 8 && i < frase.length()
					&& (j == 0 || j + wlength(frase, i) < 50)) {
				linea = linea + wword(frase, i) + " ";
				j = j + wlength(frase, i) + 1;
				i = i + wlength(frase, i) + 1;
			}

			g.drawString(linea, this.x_texto + 10, 50 + (k * 15),
					Graphics.TOP | Graphics.LEFT);

			k++;
		}

		g.setFont(fuente);

		// Each arrow appears only where a key press would still change the page, matching the
		// 0..11 bounds in keyPressed.
		if (this.cont > 0)
			g.drawImage(this.flecha_i, 0, 155, Graphics.TOP | Graphics.LEFT);
		if (this.cont < 11)
			g.drawImage(this.flecha_d, 226, 155, Graphics.TOP | Graphics.LEFT);

	}

	/**
	 * Counts characters from i to the next space or the end of the string; at a space it returns
	 * 0.
	 */
	private static int wlength(String frase, int i) {
		int l = 0;
		for (l = 0; i < frase.length() && frase.charAt(i) != ' '; i++)
			l++;
		return (l);
	}

	/**
	 * Copies the word that starts at i, of the length wlength reports.
	 */
	private String wword(String frase, int i) {
		String l = "";
		for (int w = i; w < i + wlength(frase, i); w++)
			l = l + frase.charAt(w);
		return (l);
	}

	protected final void keyPressed(int keyCode) {

		int action = this.getGameAction(keyCode);

		switch (action) {

		case UP:
			break;

		case DOWN:
			break;

		case LEFT:
			if (this.cont > 0)
				this.cont--;

			this.repaint();

			break;

		case RIGHT:
			if (this.cont < 11)
				this.cont++;

			this.repaint();

			break;

		case FIRE:
			this.texts=null;
			
			this.rafaga = null;
			this.img_raza = null;
			this.flecha_i = null;
			this.flecha_d = null;
			this.display.setCurrent(this.menu);
			break;
		}
	}
}
