/*
 * Shows one race per page, with twelve pages numbered 0 to 11. paint draws the background, the
 * image /imagenes/menu/<index>.png, the race name from text 278+index and its wrapped description
 * from text 290+index, plus arrows when a neighbouring page exists. keyPressed changes index
 * within those bounds and repaints, and FIRE releases the images and reader before showing the
 * previous screen. For index 3 that gives the file 3.png and texts 281 and 293.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Muestra las razas, una por hoja, con su imagen, su nombre y su descripción
 */
public final class RaceCanvas extends Canvas {
	private ExtrasMenu previousScreen;
	private Image raceImage;
	private Image backgroundImage;
	private Image leftArrowImage;
	private Image rightArrowImage;
	private Display display;
	private int index = 0;
	private int textX = 12;
	private int textY = 10;
	private TextReader textReader = new TextReader( );
	
	public RaceCanvas( ExtrasMenu previousScreen, Display display ) {
		setFullScreenMode( true ); 
		try {
			backgroundImage = Image.createImage( "/imagenes/menu/fondo_diario.png" );
			// Only a first image for index 0; paint loads the image for the current index each
			// time.
			raceImage = Image.createImage( "/imagenes/menu/0.png" );
			leftArrowImage = Image.createImage( "/imagenes/menu/flecha_izquierda.png" );
			rightArrowImage = Image.createImage( "/imagenes/menu/flecha_derecha.png" );
		} catch( Exception e ) {
			System.err.println( "ERROR constructor Mostrar_razas: " + e.toString( ) );
		}
		this.previousScreen = previousScreen;
		this.display = display;
	}
		
	public final void paint( Graphics g ) {
		g.drawImage( backgroundImage, 0, 0, 0 );

		try {
			// If this load fails, the exception is ignored and the image from the last page shown
			// is drawn instead.
			raceImage = Image.createImage( "/imagenes/menu/" + Integer.toString( index ) + ".png" );
		} catch( Exception ioe ) { }
		g.drawImage( raceImage, 70, 195, 0 );
		
		Font previousFont = g.getFont( );
		g.setColor( 0, 255, 0 );
		g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
		g.drawString( textReader.getText( 278+index )+":", textX+20, textY+10, 0 );
	
		g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );

		String wholeText = textReader.getText( 290+index );
		int lineIndex=0;
		int wholeTextIndex = 0;
		while( wholeTextIndex < wholeText.length( ) ) {
			int acum = 0;
			String line = "";

			// Lines are kept under 23 characters and drawn 15 px apart from y 50, with words split
			// on single spaces; a longer word takes a line of its own.
			while( acum < 23 && wholeTextIndex < wholeText.length( ) && ( acum == 0 || acum+wordLength( wholeText, wholeTextIndex ) < 23 ) ) {
				line += wordAt( wholeText, wholeTextIndex ) + " ";
				acum += wordLength( wholeText, wholeTextIndex ) + 1;
				wholeTextIndex += wordLength( wholeText, wholeTextIndex ) + 1;
			}
			g.drawString( line, textX+10, 50+lineIndex*15, 0 );
			lineIndex++;
		}  
		g.setFont( previousFont );  
			
		if( index > 0 )
			g.drawImage( leftArrowImage, 0, 155, 0 );
		
		// 11 is the last page, the same bound keyPressed uses for RIGHT.
		if( index < 11 )
			g.drawImage( rightArrowImage, 226, 155, 0 );
	}
	/**
	 * Length of the word starting at index, up to the next space or the end. It is 0 when index
	 * sits on a space, which makes the wrap loop add an empty word and step over that space.
	 */
	private static int wordLength( String text, int index ) {
		int result = 0;
		for( int i = index; i < text.length( ) && text.charAt( i ) != ' '; i++ ) {
			result++;
		}
		return( result );
	}
	private String wordAt( String s, int i ) {
		String result = "";
		for( int j = i; j < i+wordLength( s, i ); j++ ) {
			result += s.charAt( j );
		}
		return( result ); 
	}
	/**
	 * LEFT and RIGHT repaint even at the ends, where index does not change.
	 */
	protected final void keyPressed( int i ){
		switch( getGameAction( i ) ) {
			case FIRE:
				staticClean( );
				display.setCurrent( previousScreen );
				break;
			case LEFT:
				if( index > 0 ) {
					index--;
				}
				repaint( );
				break;
			case RIGHT:
				if( index < 11 ) {
					index++;
				}
				repaint( );
				break;
		}
	}
	
	private void staticClean( ) {
		textReader = null;
		backgroundImage = null;
		raceImage = null;
		leftArrowImage = null;
		rightArrowImage = null;
	}
}
