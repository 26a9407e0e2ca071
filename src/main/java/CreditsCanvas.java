/*
 * Draws a static credits page: paint fills the screen white, places the background image, then
 * writes each label in a plain font with its caption in italics 15 px below and slightly indented.
 * The only key handled is FIRE, which drops the background image and shows the options screen
 * passed to the constructor.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Créditos
 */
public final class CreditsCanvas extends Canvas {
	private Display display;
	private OptionsCanvas previousScreen;
	private Image backgroundImage;

	/**
	 * Label and caption strings drawn in fixed pairs by paint, from y 100 down to y 220 in 15 px
	 * steps; the version line has no caption.
	 */
	private String programmerLabel = "Programdor:";
	private String programmerName = "Mario Ruiz Ortega";
	private String designerLabel = "Diseñador:";
	private String designerName = "Luis Ruiz Ortega";
	private String translationLabel = "Ayuda en la traducción:";
	private String translatorName = "Carlos 'Kiko' M";
	private String versionText = "Version: 1.1";
	private String thanksLabel = "Agradecimientos:";
	private String gameTitle = "Lost vault";

	public CreditsCanvas( OptionsCanvas previousScreen, Display display ) {
		super( );
		try {
			this.display = display;
			this.previousScreen = previousScreen;
			backgroundImage = Image.createImage( "/imagenes/menu/fondo_acerca_de.png" );
			setFullScreenMode( true );
		} catch( Exception e ) {
			System.err.println( "error constructor: " + e );
		}
	}

	public final void paint( Graphics g ) {
		try {
			g.setColor( 255, 255, 255 );
			// The white fill covers any area the background image leaves uncovered.
			g.fillRect( 0, 0, getWidth( ), getHeight( ) );
			g.drawImage( backgroundImage, 0, 0, 0 );

			// Both fonts are small and proportional; only the style tells a label from its
			// caption.
			Font mainFont = Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL );			
			Font captionFont = Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL );

			g.setColor( 0, 0, 0 );

			// Programador
			g.setFont( mainFont );
			g.drawString( programmerLabel, 10, 100, 0 );
			g.setFont( captionFont );
			g.drawString( programmerName, 15, 115, 0 );
			
			// Diseñador
			g.setFont( mainFont );
			g.drawString( designerLabel, 10, 130, 0 );
			g.setFont( captionFont );
			g.drawString( designerName, 15, 145, 0 );			
			
			// Traductor
			g.setFont( mainFont );
			g.drawString( translationLabel, 10, 160, 0 );
			g.setFont( captionFont );
			g.drawString( translatorName, 15, 175, 0 );

			// Versión
			g.setFont( mainFont );
			g.drawString( versionText, 10, 190, 0 );
			
			// Agradecimientos
			g.setFont( mainFont );
			g.drawString( thanksLabel, 10, 205, 0 );
			g.setFont( captionFont );
			g.drawString( gameTitle, 15, 220, 0 );
						
		} catch( Exception e ) {
			System.err.println( "error paint: " + e );
		}
	}

	protected final void keyPressed( int keyCode ) {
		int action = getGameAction( keyCode );
		switch( action ) {
			case FIRE:
				// Any exception from switching screens is ignored, so the key press just ends.
				try {
					backgroundImage = null;
					display.setCurrent( previousScreen );
				} catch( Exception e ) { }
				break;
		}
	}
}
