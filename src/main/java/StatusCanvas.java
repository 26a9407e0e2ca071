/*
 * Shows the hero's status once. While step is 1, paint draws the status background, a frame, the
 * selected inventory item's image, the level, experience, health and skill values read from the
 * Hero, and a male or female portrait. FIRE at step 1 releases the images, resumes the gameplay
 * canvas and makes it current, then moves step to 2. After that, paint draws nothing and FIRE only
 * repaints. The arrow keys move selection between 1 and 2.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**A canvas that shows the player's status. <br>
 * Al pulsar el botón de disparo vuelve a MainMenu.
 */

public final class StatusCanvas extends Canvas {
	private GameplayCanvas nextScreen;
	private Hero game;
	private Image statusImage;
	private Image frameImage;
	private Display display;
	private int step = 1;
	private int selection = 2;
	/**
	 * Scratch field reused for every label and value string that paint draws.
	 */
	private String text = "";
	private Image avatarImage;
	
	
	public StatusCanvas( GameplayCanvas nextScreen, Hero game, Display display ) {
		setFullScreenMode( true ); 
		this.nextScreen = nextScreen;
		this.game = game;
		this.display = display;
		try {
			statusImage = Image.createImage( "/imagenes/menu/estado_personaje.png" );
			frameImage = Image.createImage( "/imagenes/menu/b.png" );
		} catch( IOException ioe ) { }
	}

	public final void paint( Graphics g ) {
			
		if( step == 1 ) {
			g.drawImage( statusImage, 0, 0, 0 );
			
			g.drawImage( frameImage, 152, 277, 0 );

			// The item image is drawn only when an item is selected; a null selection leaves that
			// spot empty.
			InventoryItem avatar = game.inventory.selectedItem;
			if( avatar != null )
				g.drawImage( avatar.getImage( ), 30, 250, 0 );
			
			Font previousFont = g.getFont( );
			g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );
			g.setColor( 0, 255, 0 );
			// Labels sit at x 120 in rows 15 px apart from y 50; the first three values start at x
			// 165 and the skill values at x 175.
			text = "Level:";		g.drawString( text, 120, 50, 0 );
			text = new Integer( game.level ).toString( );			g.drawString( text, 165, 50, 0 );
			text = "Px:";			g.drawString( text, 120, 65, 0 );
			text = new Integer( game.experience ).toString( );				g.drawString( text, 165, 65, 0 );
			text = "Life:";			g.drawString( text, 120, 80, 0 );
			text = new Integer( game.health ).toString( );			g.drawString( text, 165, 80, 0 );
			text = "-----------------";						g.drawString( text, 120, 95, 0 );
			text = "Steal:";		g.drawString( text, 120, 110, 0 );
			text = new Integer( game.stealing ).toString( );			g.drawString( text, 175, 110, 0 );
			text = "Lock.:";		g.drawString( text, 120, 125, 0 );
			text = new Integer( game.lockpicking ).toString( );			g.drawString( text, 175, 125, 0 );
			text = "Bart.:";		g.drawString( text, 120, 140, 0 );
			text = new Integer( game.barter ).toString( );			g.drawString( text, 175, 140, 0 );
			text = "Guns:";			g.drawString( text, 120, 155, 0 );
			text = new Integer( game.guns ).toString( );			g.drawString( text, 175, 155, 0 );
			text = "Scie.:";		g.drawString( text, 120, 170, 0 );
			text = new Integer( game.science ).toString( );				g.drawString( text, 175, 170, 0 );
			g.setFont( previousFont );
			
			try {
				String avatarGender;
				// Only an exact match with "/imagenes/avatar_h" picks the male portrait, and any
				// other path gives the female one. The portrait is loaded on every paint, and a
				// failed load skips drawing it.
				if( game.avatarPath.equals( "/imagenes/avatar_h" ) )
					avatarGender = "Masculino";
				else
					avatarGender = "Femenino";
				
				if( avatarGender.equals( "Masculino" ) )
					avatarImage = Image.createImage( "/imagenes/menu/hombre.png" );
				else
					avatarImage = Image.createImage( "/imagenes/menu/mujer.png" );
				g.drawImage( avatarImage, 45, 40, 0 );
			} catch( Exception exception ) {
			}
		}
	}
	
	protected final void keyPressed( int i ){

		switch( getGameAction( i ) ) {
			case UP:
				if( selection > 1 )
					selection--;
				repaint( );
				break;
			case DOWN:
				if( selection < 2 )
					selection++;
				repaint( );
				break;			
			case LEFT:
				if( selection > 1 )
					selection--;
				repaint( );
				break;
			case RIGHT:
				if( selection < 2 )
					selection++;
				repaint( );
				break;
			case FIRE:
				if( step == 1 ) {
					// Salir del estado y volver al menú
					staticClean( );
					nextScreen.resume( );
					display.setCurrent( nextScreen );
					// Advancing step makes later presses skip this branch, so the screen switch
					// happens once.
					step++;
				}
				repaint( );
				break;
		}
	}
	private void staticClean( ) {
		statusImage = null;
		frameImage = null;
		avatarImage = null;
	}
}
