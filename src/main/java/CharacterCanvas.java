/*
 * Shows one character per page from a fixed list of 30 image names. paint draws the background,
 * the portrait for the current index, a name and a word-wrapped description read through
 * TextReader, plus arrows when a page lies on either side. keyPressed moves index within 0 to 29
 * and repaints. On FIRE it drops the images and reader and gives the display back to the previous
 * screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Muestra los personajes, uno por hoja, con su retrato, su nombre y su descripción.
 */
public final class CharacterCanvas extends Canvas {
	private TextReader textReader;
	private ExtrasMenu previousScreen;
	private Image portraitImage;
	private Image backgroundImage;
	private Image leftArrowImage;
	private Image rightArrowImage;
	private Display display;
	private int index = 0;
	private int textX = 12;
	private int textY = 10;
	/**
	 * Entry n gives the portrait file /imagenes/dialogo/<name>.png for index n, so order must stay
	 * aligned with the text numbers paint derives from index. The 30 entries match the limit of 29
	 * used in paint and keyPressed.
	 */
	private String characterNames[] = { "comandante", "viajero", "enano",
	"barry", "carol", "cintia", "jack", "sandra",
	"fatima", "hermitano", "boticaria", "hija",
	"jenny", "paul", "sam", "saul",
	"jefe_mutante", "jefe_goul", "marco",
	"randy", "el_amo", "vero", "vane",
	"brian", "saul", "jefazo", "chica_ligerita", "irvin", "carl", "marta" };
	
	public CharacterCanvas( ExtrasMenu previousScreen, Display display ) {
		textReader = new TextReader( );
		setFullScreenMode( true );
		try {
			backgroundImage = Image.createImage( "/imagenes/menu/fondo_diario.png" );
			portraitImage = Image.createImage( "/imagenes/dialogo/" + characterNames[0] + ".png" );
			leftArrowImage = Image.createImage( "/imagenes/menu/flecha_izquierda.png" );
			rightArrowImage = Image.createImage( "/imagenes/menu/flecha_derecha.png" );
		} catch( Exception exception ) {
			System.out.println( "Error constructor mostrar_personajes" );
		}
		this.previousScreen = previousScreen;
		this.display = display;
	}
		
	public final void paint( Graphics g ) {
		g.drawImage( backgroundImage, 0, 0, 0 );
		try {
			// Reloaded on every paint so it follows index; if loading fails, the previous portrait
			// stays in the field and is drawn again.
			portraitImage = Image.createImage( "/imagenes/dialogo/"+characterNames[index]+".png" );
		} catch( Exception ioe ) {
			System.out.println( "Error cargar imagen mostrar_personajes" );
		}
		g.drawImage( portraitImage, 35, 190, 0 );
		
		Font previousFont = g.getFont( );
		g.setColor( 0, 255, 0 );
		g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
		// 142 es donde comienza el texto del nombre de personajes
		g.drawString( textReader.getText( 142+index )+":", textX+20, textY+10, 0 );
	
		g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );

		// 251 es donde comienza el texto de las descripciones de personajes
		int descriptionIndex = 251+index;
		// Indexes 13 to 15 share text 263, and later indexes are shifted back by three, so index
		// 16 reads 264 rather than 267.
		if( index>12 && index<16)
			descriptionIndex = 263;
		else if( index > 15 )
			descriptionIndex = 251+index-3;
		String wholeText = textReader.getText( descriptionIndex );
		int lineIndex=0;
		int wholeTextIndex = 0;
		
		while( wholeTextIndex < wholeText.length( ) ) {
			int acum = 0;
			String line = "";

			// Adds words while the line stays under 27 characters, counting one space after each
			// word; the acum == 0 test lets a longer word fill a line alone. At acum 20, a
			// 7-letter word gives 27 and moves to the next line.
			while( acum < 27 && wholeTextIndex < wholeText.length( )
			&& ( acum == 0 || acum+wordLength( wholeText, wholeTextIndex ) < 27 ) ) {
				line += wordAt( wholeText, wholeTextIndex ) + " ";
				acum += wordLength( wholeText, wholeTextIndex ) + 1;
				wholeTextIndex += wordLength( wholeText, wholeTextIndex ) + 1;
			}
			g.drawString( line, textX+10, 50+lineIndex*15, 0 );
			lineIndex++;
		}  
		g.setFont( previousFont );  
			
		// Muestra las flechas izquierda y derecha, si no se está en el primero o el último personaje
		if( index>0 )
			g.drawImage( leftArrowImage, 0, 155, 0 );
		if( index<29 )
			g.drawImage( rightArrowImage, 226, 155, 0 );
	}

	private static int wordLength( String text, int index ) {
		int result = 0;
		for( int i = index; i < text.length( ) && text.charAt( i ) != ' ' ; i++ )
			result++;
		return( result );
	}
	private String wordAt( String s, int i ) {
		String result = "";
		for( int j = i; j < i+wordLength( s, i ); j++ )
			result += s.charAt( j );
		return( result ); 
	}
	
	/**
	 * LEFT and RIGHT keep index between 0 and 29, and repaint even when it did not change.
	 */
	protected final void keyPressed( int i ){
		switch( getGameAction( i ) ) {
			case FIRE:
				staticClean( );
				display.setCurrent( previousScreen );
				break;
				
			// Menos personaje
			case LEFT:
				if( index > 0 )
					index--;
				repaint( );
				break;
			
			//MAS
			case RIGHT:
				if( index<29 )
					index++;
				repaint( );
				break;
		}
	}
	
	private void staticClean( ) {
		textReader = null;
		backgroundImage = null;
		portraitImage = null;
		leftArrowImage = null;
		rightArrowImage = null;
	}
}
