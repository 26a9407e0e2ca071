/*
 * Shows a paged gallery of 30 characters. Each page draws a background, the character's portrait,
 * a bold title and a wrapped description, with arrows toward further pages. cont is the only state
 * that changes: keyPressed keeps it between 0 and 29 and repaints, and paint derives every image
 * path and text index from it. FIRE drops the loaded resources and returns the display to the
 * extras menu passed at construction.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CharacterScreen extends Canvas {

	private TextLoader texts;
	
	/**
	 * Portrait file names under /imagenes/dialogo/, indexed by cont; the 30 entries cover the
	 * 0..29 range that keyPressed allows.
	 */
	private String nom_pers[] = {"comandante", "viajero", "enano", "barry",
			"carol", "cintia", "jack", "sandra", "fatima", "hermitano",
			"boticaria", "hija", "jenny", "paul", "sam", "saul",
			"jefe_mutante", "jefe_goul", "marco", "randy", "el_amo", "vero",
			"vane", "brian", "saul", "jefazo", "chica_ligerita", "irvin",
			"carl", "marta" };
	
	private ExtrasMenu menu;

	private Image img_personaje;
	private Image rafaga;
	private Image flecha_i;
	private Image flecha_d;


	private Display display;
	private int cont = 0;

	private int x_texto = 12;
	private int y_texto = 10;

	public CharacterScreen(ExtrasMenu menu, Display display) {
		super();
		
		this.texts=new TextLoader();

		setFullScreenMode(true);

		try {
			this.rafaga = Image.createImage("/imagenes/menu/fondo_diario.png");
			this.img_personaje = Image.createImage("/imagenes/dialogo/"
					+ this.nom_pers[0] + ".png");
			this.flecha_i = Image.createImage("/imagenes/menu/flecha_izquierda.png");
			this.flecha_d = Image.createImage("/imagenes/menu/flecha_derecha.png");
		} catch (Exception ex) {
			System.out.println("Error constructor mostrar_personajes");
		}

		this.menu = menu;
		this.display = display;
	}

	public final void paint(Graphics g) {

		g.drawImage(this.rafaga, 0, 0, Graphics.TOP | Graphics.LEFT);

		try {
			// Reloaded from the resource on every paint. If loading fails the assignment is
			// skipped, and the previously loaded portrait is drawn instead.
			this.img_personaje = Image.createImage("/imagenes/dialogo/"
					+ this.nom_pers[this.cont] + ".png");
		} catch (Exception e) {
			System.out.println("Error cargar imagen mostrar_personajes");
		}

		g.drawImage(this.img_personaje, 35, 190, Graphics.TOP | Graphics.LEFT);

		Font fuente = g.getFont();
		g.setColor(0, 255, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL));
		// Title texts sit at 142 + cont, so pages 0..29 read texts 142..171.
		g.drawString(this.texts.getText(142+this.cont) + ":", this.x_texto + 20, this.y_texto + 10,
				Graphics.TOP | Graphics.LEFT);

		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		int i, j, k;
		String frase;
		int indice;
		// Maps the page to a description text. Pages 12 to 15 all resolve to 263, page 12 through
		// the last branch as 251 + 12. From page 16 the index is shifted down by 3, so page 16
		// reads 264 and page 29 reads 277.
		if(this.cont>12 && this.cont<16)
			indice=263;
		else if(this.cont>15)
			indice=251+this.cont-3;
		else
			indice=251+this.cont;
		frase = this.texts.getText(indice);
		// Greedy word wrap. A line takes words while j, the characters placed so far, is under 8,
		// and stops before j plus the next word length reaches 50; a longer word takes a line of
		// its own. Lines are 15 px apart, starting at y = 50.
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

		if (this.cont > 0)
			g.drawImage(this.flecha_i, 0, 155, Graphics.TOP | Graphics.LEFT);
		if (this.cont < 29)
			g.drawImage(this.flecha_d, 226, 155, Graphics.TOP | Graphics.LEFT);

	}

	/**
	 * Counts characters from i up to the next space or the end of the string. For "hola mundo"
	 * with i = 0 it returns 4, and at a space it returns 0.
	 */
	private static int wlength(String frase, int i) {
		int l = 0;
		for (l = 0; i < frase.length() && frase.charAt(i) != ' '; i++)
			l++;
		return (l);
	}

	/**
	 * Copies the word that starts at i, using the length wlength reports; the paint loop then
	 * skips that word plus one separator.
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
			if (this.cont < 29)
				this.cont++;

			this.repaint();

			break;

		// Releases the text loader and images before handing the display back to the menu.
		case FIRE:
			this.texts=null;
			
			this.rafaga = null;
			this.img_personaje = null;
			this.flecha_i = null;
			this.flecha_d = null;
			this.display.setCurrent(this.menu);
			break;
		}
	}
}
