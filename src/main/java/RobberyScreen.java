/*
 * Runs a memory minigame for stealing from a sprite and routes the outcome. The constructor picks
 * eight random arrows and seeds the allowed misses from the hero. paint and drawGrid show either
 * the arrows (phase 0) or the answer grid with a question mark on the current cell (phase 1). In
 * phase 1 each direction key fills the next cell, and FIRE gives up. finish_game then either
 * applies the reward flags for the sprite's type and opens an ItemPickCanvas, or shows a failure
 * message and returns to the gameplay canvas.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Arrow-memory minigame for a robbery. Phase 0 shows eight random arrows to memorise. Phase 1 has
 * the player repeat them with the direction keys, and each miss costs one of the hero's stealing
 * tries.
 */
public final class RobberyScreen extends Canvas {

	private Font fuente;
	private GameplayCanvas padre;
	private Hero estado_juego;
	private Image fondo, fondo2;

	private Image img_arriba;

	private Image img_derecha;

	private Image img_izquierda;

	private Image img_abajo;

	private Image img_pregunta;

	private Image img_vacio;

	private Image img_fallo;

	private boolean complete = false;

	/**
	 * 0 while the arrows are shown, 1 while the player repeats them; only FIRE in phase 0 changes
	 * it.
	 */
	private int fase = 0;

	/**
	 * Index of the next cell to answer in phase 1, from 0 to 8. Reaching 8 with a try left ends
	 * the round as complete.
	 */
	private int puntero = 0;
	/**
	 * The eight target arrows. They hold the same Image objects as the img_ fields, so keyPressed
	 * can compare them with ==.
	 */
	private Image vector_flecha[];
	/**
	 * What phase 1 shows per cell: img_vacio until answered, then the matching arrow or img_fallo.
	 */
	private Image vector_vacio[];

	private Image imagen;
	private InventoryItem objeto1, objeto2, objeto3, objeto4;

	private GameSprite gs;

	private Display display;

	/**
	 * Size of imagen, shared with the caller and the reward screen. A completed robbery of type
	 * 401 writes the mini car's size into it in place.
	 */
	private int[] tam_imagen;


	/**
	 * Misses still allowed, seeded from estado_juego.stealing. Reaching zero ends the round as
	 * failed.
	 */
	private int repeticiones;

	private String frase[];

	private TextLoader texts;

	public RobberyScreen(GameplayCanvas padre, Hero estado_juego, Display display,
			Image imagen, int[] tam_imagen, InventoryItem objeto1,
			InventoryItem objeto2, InventoryItem objeto3,
			InventoryItem objeto4, GameSprite gs) {
		super();
		setFullScreenMode(true);
		texts=new TextLoader();
		
		this.tam_imagen = tam_imagen;
		this.imagen = imagen;

		this.objeto1 = objeto1;

		// Only objeto1 is kept. The other item slots are set to null whatever is passed, so the
		// reward screen receives at most one item.
		this.objeto2 = null;

		this.objeto3 = null;

		this.objeto4 = null;

		this.padre = padre;
		this.estado_juego = estado_juego;
		this.display = display;
		this.gs = gs;

		try{
			this.fondo=Image.createImage("/imagenes/menu/fondo_robar1.png");
			this.fondo2=Image.createImage("/imagenes/menu/fondo_robar2.png");
			this.img_arriba=Image.createImage("/imagenes/menu/flecha_arriba.png");
			this.img_derecha=Image.createImage("/imagenes/menu/flecha_derecha_.png");
			this.img_izquierda=Image.createImage("/imagenes/menu/flecha_izquierda_.png");
			this.img_abajo=Image.createImage("/imagenes/menu/flecha_abajo.png");
			this.img_pregunta=Image.createImage("/imagenes/menu/interrogacion.png");
			this.img_vacio=Image.createImage("/imagenes/menu/cuadro_no_sel.png");
			this.img_fallo=Image.createImage("/imagenes/menu/cuadro_fallo.png");
		}catch(IOException ex){
			System.out.println("Error paint robar");
		}

		this.vector_flecha = new Image[8];
		this.vector_vacio = new Image[8];

		int salida;
		Random aleatorio = new Random();
		Image flecha;
		for (int i = 0; i < 8; i++) {
			// nextInt() % 4 lies in -3..3, so the absolute value picks 0..3, which maps to up,
			// right, left and down in that order.
			if ((salida = Math.abs(aleatorio.nextInt() % 4)) == 0)
				flecha = this.img_arriba;
			else if (salida == 1)
				flecha = this.img_derecha;
			else if (salida == 2)
				flecha = this.img_izquierda;
			else
				flecha = this.img_abajo;
			vector_flecha[i] = flecha;
			vector_vacio[i] = this.img_vacio;
		}
		
		
		this.repeticiones=this.estado_juego.stealing;
		
		// Index 0 is the title, 1 the phase 0 instruction, 2 the phase 1 instruction, and 3 the
		// bottom line shown in both phases.
		this.frase=new String[4];
		this.frase[0]=this.texts.getText(727);
		this.frase[1]=this.texts.getText(728);
		this.frase[2]=this.texts.getText(729);
		this.frase[3]=this.texts.getText(51);
	}

	public final void paint(Graphics g1) {

		g1.setColor(0, 0, 0);
		g1.fillRect(0, 0, this.getWidth(), this.getHeight());

		if (this.fase == 0) {
			g1.drawImage(this.fondo, 0, 0, g1.TOP | g1.LEFT);

			g1.setColor(255, 255, 255);

			this.fuente=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
			g1.setFont(this.fuente);
			g1.drawString(this.frase[0], 100, 10, g1.TOP
					| g1.LEFT);
			this.fuente=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g1.setFont(this.fuente);
			g1.drawString(this.frase[1], 10, 40, g1.TOP
					| g1.LEFT);
			g1.drawString(this.frase[3], 10, 290, g1.TOP
					| g1.LEFT);
		} else
		{
			g1.drawImage(this.fondo2, 0, 0, g1.TOP | g1.LEFT);

			Font fuente = g1.getFont();
			g1.setColor(255, 255, 255);
			
			this.fuente=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g1.setFont(this.fuente);
			// Texts 65 and 66 come from the hero's own loader, and the misses still allowed are
			// drawn below them.
			g1.drawString(this.estado_juego.texts.getText(65), 22, 220,
					g1.TOP | g1.LEFT);

			g1.drawString(this.estado_juego.texts.getText(66), 22, 235,
					g1.TOP | g1.LEFT);
			
			this.fuente=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
			g1.setFont(this.fuente);
			g1.drawString(new Integer(this.repeticiones).toString(), 85, 250,
					g1.TOP | g1.LEFT);
			
			
			g1.setColor(255, 255, 255);
			
			this.fuente=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
			g1.setFont(this.fuente);
			g1.drawString(this.frase[0], 100, 10, g1.TOP
					| g1.LEFT);
			this.fuente=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g1.setFont(this.fuente);
			g1.drawString(this.frase[2], 10, 40, g1.TOP
					| g1.LEFT);
			
			g1.drawString(this.frase[3], 10, 290, g1.TOP
					| g1.LEFT);

			// Restores the font the Graphics had before phase 1's text was drawn.
			g1.setFont(fuente);
			g1.setColor(0, 255, 0);

		}
		this.drawGrid(g1);
	}

	protected final void keyPressed(int keyCode) {

		int action = this.getGameAction(keyCode);

		switch (action) {

		case RIGHT:
			if (this.fase == 1) {
				// The key's arrow is compared by reference with the target at puntero. A match
				// copies it into the answer grid; a miss vibrates, marks the cell as failed and
				// spends a try.
				if (this.vector_flecha[this.puntero] == this.img_derecha)
					this.vector_vacio[this.puntero] = this.img_derecha;
				else {
					this.display.vibrate(100);
					this.vector_vacio[this.puntero] = this.img_fallo;
					this.repeticiones--;
					if (this.repeticiones == 0)
						this.finish_game();
				}
				// The pointer advances on a miss as well as a hit, so complete means eight answers
				// were given with a try still left; a miss that spent the last one has already
				// ended the round as failed.
				this.puntero++;
				if (this.puntero == 8 && this.repeticiones > 0) {
					this.complete = true;
					this.finish_game();
				}
			}
			break;

		case LEFT:
			if (this.fase == 1) {
				if (this.vector_flecha[this.puntero] == this.img_izquierda)
					this.vector_vacio[this.puntero] = this.img_izquierda;
				else {
					this.display.vibrate(100);
					this.vector_vacio[this.puntero] = this.img_fallo;
					this.repeticiones--;
					if (this.repeticiones == 0)
						this.finish_game();
				}
				this.puntero++;
				if (this.puntero == 8 && this.repeticiones > 0) {
					this.complete = true;
					this.finish_game();
				}
			}
			break;

		case UP:
			if (this.fase == 1) {
				if (this.vector_flecha[this.puntero] == this.img_arriba)
					this.vector_vacio[this.puntero] = this.img_arriba;
				else {
					this.display.vibrate(100);
					this.vector_vacio[this.puntero] = this.img_fallo;
					this.repeticiones--;
					if (this.repeticiones == 0)
						this.finish_game();
				}
				this.puntero++;
				if (this.puntero == 8 && this.repeticiones > 0) {
					this.complete = true;
					this.finish_game();
				}
			}
			break;

		case DOWN:
			if (this.fase == 1) {
				if (this.vector_flecha[this.puntero] == this.img_abajo)
					this.vector_vacio[this.puntero] = this.img_abajo;
				else {
					this.display.vibrate(100);
					this.vector_vacio[this.puntero] = this.img_fallo;
					this.repeticiones--;
					if (this.repeticiones == 0)
						this.finish_game();
				}
				this.puntero++;
				if (this.puntero == 8 && this.repeticiones > 0) {
					this.complete = true;
					this.finish_game();
				}

			}
			break;

		case FIRE:
			// In phase 0 this hides the arrows and starts the answers. In phase 1 it ends the
			// round, and since complete is only set after eight answers, this takes the failure
			// path.
			if (this.fase == 0)
				this.fase++;
			else {
				this.finish_game();
			}
			break;

		}

		// Every key press repaints, including keys that phase 0 ignores.
		this.repaint();
	}

	private void finish_game() {

		// Images are released before either branch runs; imagen is kept because the reward screen
		// needs it.
		this.fondo = null;
		this.fondo2 = null;

		this.img_arriba = null;
		this.img_derecha = null;
		this.img_izquierda = null;
		this.img_abajo = null;

		this.img_pregunta = null;
		this.img_vacio = null;
		this.img_fallo = null;

		if (this.complete) {

			// Types 101..199 are stored as item states in robbed. Types 401, 402 and 404 set
			// unlock flags in stats.
			if (this.gs.getType() > 100 && this.gs.getType() < 200)
				this.estado_juego.robbed.setFlag(this.gs.getType(), true);

			if (this.gs.getType() == 401) {
				this.estado_juego.stats.motorTaken = true;

				// If the mini car image fails to load, the previous image is kept.
				try {
					this.imagen = Image.createImage("/imagenes/menu/coche_mini.png");
				} catch (IOException ex) {
				}

				// Written into the caller's array, so the new size shows wherever tam_imagen is
				// shared.
				this.tam_imagen[0] = 70;
				this.tam_imagen[1] = 38;
			}

			if (this.gs.getType() == 402) {
				this.estado_juego.stats.relojTaken = true;
			}

			if (this.gs.getType() == 404) {
				this.estado_juego.stats.chipMisilTaken = true;
			}

			// The reward screen gets imagen and tam_imagen, both updated above for type 401, and
			// the single item kept in objeto1.
			ItemPickCanvas recompensa = new ItemPickCanvas(this.padre,
					this.estado_juego, this.display, this.imagen, this.tam_imagen,
					this.objeto1, this.objeto2, this.objeto3, this.objeto4);
			this.display.setCurrent(recompensa);
		} else {
			// Failure path: text 67 is shown through the hero's message box, the gameplay canvas's
			// resume is called three times, and that canvas becomes current again.
			this.estado_juego.messageBox.showMessage(this.estado_juego.texts.getText(67));
			this.padre.resume();
			this.padre.resume();
			this.padre.resume();
			this.display.setCurrent(this.padre);
		}
	}

	/**
	 * Lays out the eight cells as two rows of four, with cell 4*i + j at x = 25 + 50j and y = 110
	 * + 60i. For example, cell 5 (i = 1, j = 1) lands at (75, 170).
	 */
	private void drawGrid(Graphics grafico) {
		int i, j;

		if (this.fase == 0)
			for (i = 0; i < 2; i++) {
				for (j = 0; j < 4; j++) {
					grafico
							.drawImage(
									this.vector_flecha[(4 * i) + j],
									25 + (50 * j),
									110 + (60 * i),
									Graphics.TOP | Graphics.LEFT);
				}
			}
		else {
			for (i = 0; i < 2; i++) {
				for (j = 0; j < 4; j++) {
					grafico.drawImage(this.vector_vacio[(4 * i) + j],
							25 + (50 * j), 110 + (60 * i), Graphics.TOP
									| Graphics.LEFT);
				}
			}

			// Draws the question mark over the cell at puntero. Once puntero is 8 no cell matches,
			// and no question mark is drawn.
			for (i = 0; i < 2; i++)
				for (j = 0; j < 4; j++)
					if ((4 * i) + j == this.puntero)
						grafico.drawImage(this.img_pregunta, 25 + (50 * j),
								110 + (60 * i), Graphics.TOP | Graphics.LEFT);

		}

	}
}
