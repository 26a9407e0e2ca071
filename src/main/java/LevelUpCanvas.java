/*
 * Shows a level-up screen where the player spends one point on one of five hero skills, then
 * writes the result back to the hero and returns to gameplay. The constructor copies the hero's
 * skills into a local array. keyPressed moves the cursor and raises or undoes a raise in that
 * copy. paint redraws the labels, values and a per-row image from the current cursor and point
 * state. Only FIRE, once the point is spent, copies the array into the hero and switches the
 * display back to the gameplay canvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelUpCanvas
extends Canvas
{
	private Image background;
	private Image selection;
	private Image specialImage;
	private Hero hero;
	private GameplayCanvas gameplay;
	private int selected;
	/**
	 * Row of the stat raised last, or -1 when nothing is raised; LEFT can only take back a point
	 * from this row.
	 */
	private int lastRaised = -1;	//indice del ultimo atributo subido, solo ese se puede deshacer
	private int points;
	private int[] stats;
	private boolean canConfirm;
	private Display display;
	private TextLoader texts;		//Referencia para los textos en comun
	private String[] labels;				//tabla con los labels de las opciones de subir nivel
	
	public LevelUpCanvas(GameplayCanvas gameplayCanvas, Hero levelHero, Display t_display){
		display = t_display;	canConfirm = true;	selected = 2;	gameplay = gameplayCanvas;	texts = new TextLoader();	hero = levelHero;	points = 1;	
		// Works on a copy, so the hero is untouched until FIRE confirms; index order here must
		// match the assignments in the FIRE case.
		stats = new int[] {hero.stealing, hero.lockpicking, hero.barter, hero.guns, hero.science };	this.setFullScreenMode(true);
		// Slot 0 is an empty heading row, so label i is drawn on the same row as cursor value i+1.
		labels= new String[6];
		labels[0] = "";
		labels[1] = texts.getText(727);
		labels[2] = texts.getText(897);
		labels[3] = texts.getText(898);
		labels[4] = texts.getText(899);
		labels[5] = texts.getText(900);
	}
	
	public final void paint(Graphics g)
	{
		try
		{
			background = (selection = specialImage = null);
			background = Image.createImage("/imagenes/menu/fondo_especial2.png");
			selection = Image.createImage("/imagenes/menu/seleccion.png");
			specialImage = createSpecialImage();	
			g.drawImage(background, 0, 0, 0);
			// selected runs from 2 to 6, so the highlight sits at y 105 to 213, in line with the
			// stat values drawn at 105 + i*27.
			g.drawImage(selection, 57, 51 + 27 * selected, 0);
			g.drawImage(specialImage, 0, 241, 0);	
		    g.setColor(255, 255, 255);
		    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
			for( int i = 0; i < 5; i++){
				String s = new Integer(stats[i]).toString();
				// Cursor value i+2 marks stat i; the pending points are shown beside it in green.
				if (selected == i + 2) {
					g.setColor(0, 255, 0);
					s = s + " +" + new Integer(points).toString();		        
				}
				g.drawString(s, 190, 105 + i*27, 0);
				g.setColor(255, 255, 255);
			}
			g.setColor(255, 255, 255);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));	
			for( int i = 0; i < 6; i++)			g.drawString(labels[i], 52, 80 + i * 27, 0);
		}
		catch (Exception paintException)
		{
			System.err.println ("error paint: " + paintException);
		}
	}	
	
	protected final void keyPressed(int i)
	{
		switch (getGameAction(i))
		{
		case Canvas.UP: 
			if(selected!=2)selected--; 
			repaint();	
			break;
			
		case Canvas.DOWN: 
			if(selected!=6)selected++; 			
			repaint();
			break;
			
		case Canvas.LEFT: 
			// Example: with one point, RIGHT on barter (selected 4) at 2 makes it 3, points 0,
			// lastRaised 2; LEFT there restores 2 and one point, while LEFT on any other row does
			// nothing.
			if( stats[selected-2] > 0 && (selected-2) == lastRaised ) {
				points++;
				stats[selected-2] -= 1;
				lastRaised=-1;
			}
			repaint();		
			break;
			
		case Canvas.RIGHT:
			// Each stat is capped at 3 through this screen.
			if( points != 0 && stats[selected-2] < 3 ){ 
				points--;
				stats[selected-2] += 1;
				lastRaised = selected-2;
			}
			repaint();
			break;
			
		case Canvas.FIRE: 
			try
			{	
				// canConfirm makes a second FIRE press do nothing once the screen has handed back
				// control.
				if(points==0 && canConfirm)
				{
					canConfirm = false;			background = (selection = specialImage = null);
					hero.stealing = stats[0];			hero.lockpicking = stats[1];			hero.barter = stats[2];
					hero.guns = stats[3];		hero.science = stats[4];			hero.leveledUp = false;
					gameplay.resume();
					display.setCurrent(gameplay);
				}
			}
			catch(Exception fire_Exception)
			{ 
				System.out.println("Error en subir nivel y pasar a sig pantalla ");
			}
			break;				
		}
	}

	private Image createSpecialImage()
	{
		Image image = null;
		// The file name joins the text suffix, "special" and the cursor value, e.g. selected 3
		// gives "/imagenes/menu/" + suffix + "special3.png".
		String imageName = "/imagenes/menu/"+ texts.suffix +"special";
		imageName = imageName + new Integer(selected).toString() + ".png";
		try
		{
			image = Image.createImage(imageName); 
		}
		catch (Exception exception)
		{	
			System.out.println("Error en imagen_especial GUI_subir_nivel");
		}
		return image;
	}	

}
