import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Es el menú para el diario. <br>
 * Muestra una entrada del diario por hoja. <br>
 * Si el diario no tiene entradas, muestra un mensaje por pantalla
 */

public final class DiaryCanvas extends Canvas {
	private GameplayCanvas nextScreen;
	private Hero game;
	private Image backgroundImage;
	private Image leftArrowImage;
	private Image rightArrowImage;
	private Display display;
	private int textX = 12;
	private int textY = 10;
	private int pageIndex = 0;
		
	public DiaryCanvas( GameplayCanvas nextScreen, Hero game, Display display ) {
		setFullScreenMode( true ); 
		try {
			backgroundImage = Image.createImage( "/imagenes/menu/fondo_diario.png" );
			leftArrowImage = Image.createImage( "/imagenes/menu/flecha_izquierda.png" );
			rightArrowImage = Image.createImage( "/imagenes/menu/flecha_derecha.png" );
		} catch( IOException ioe ) { }
		this.nextScreen = nextScreen;
		this.game = game;
		this.display = display;
	}
		
	// Imprime por pantalla el diario del jugador
	public final void paint( Graphics g ) {
		g.drawImage( backgroundImage, 0, 0, 0 );
		
		Enumeration enumeration;
		// Walks the enumeration to entry pageIndex; if pageIndex is beyond the last entry, the
		// last one is shown. An empty diary goes to the else branch.
		if( ( enumeration = game.diary.entries.elements( ) ).hasMoreElements( ) ) {
			StringPair entry = ( StringPair ) enumeration.nextElement( );
			for( int i = 0; enumeration.hasMoreElements( ) && i < pageIndex; i++ ) {
				entry = ( StringPair ) enumeration.nextElement( );
			}
			
			g.setColor( 0, 255, 0 );
			g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
			 
			g.drawString( entry.first+":", textX+50, textY+10, 0 );
	
			g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL ) );
	
			String wholeText = entry.second;
			int wholeTextIndex = 0;
			int index = 0;		// Cuantas líneas ya se imprimieron
			
			// Words are split on single spaces, and each line collects words while its count stays
			// under 22 characters; a longer word takes a line of its own. Lines are 15 px apart
			// from y 50. For "hola mundo", the first step adds "hola " and moves wholeTextIndex
			// from 0 to 5.
			while( wholeTextIndex < wholeText.length( ) ) {
				int acumulated = 0;
				String line = "";
				while( acumulated < 22 && wholeTextIndex < wholeText.length( )
				&& ( acumulated == 0 || acumulated+wordLength( wholeText, wholeTextIndex ) < 22 ) ) {
					line += wordAt( wholeText, wholeTextIndex ) + " ";
					acumulated += wordLength( wholeText, wholeTextIndex ) + 1;
					wholeTextIndex += wordLength( wholeText, wholeTextIndex ) + 1;
				}
				g.drawString( line, textX+5, 50+index*15, 0 );
				index++;
			}  
		} else {
			Font previousFont = g.getFont( );
			g.setColor( 0, 255, 0 );
			g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
			// For an empty diary, text 128 is the title and text 129 the body.
			g.drawString( game.texts.getText( 128 ), textX+50, textY+10, 0 );
			g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL ) );
			
			g.drawString( game.texts.getText( 129 ), textX+5, 65, 0 );
			g.setFont( previousFont );
		}

		// ¿Hay más hojas?
		if( pageIndex > 0 ) {
			g.drawImage( leftArrowImage, 0, 155, 0 );
		}
		// With an empty diary, size is 0 and the limit is -1, so neither arrow shows.
		if( pageIndex < game.diary.entries.size( )-1 ) {
			g.drawImage( rightArrowImage, 226, 155, 0 );
		}
	}
	
	/**
	 * LEFT and RIGHT keep pageIndex between 0 and entries.size()-1. FIRE releases the images,
	 * resets the menu and shows it.
	 */
	protected final void keyPressed( int i ){
		switch( getGameAction( i ) ) {
			case FIRE:
				staticClean( );
				nextScreen.resume( );
				display.setCurrent( nextScreen );
				break;
			case LEFT:
				if( pageIndex > 0 ) {
					pageIndex--;
				}
				repaint( );
				break;
			case RIGHT:
				if( pageIndex < game.diary.entries.size( )-1 ) {
					pageIndex++;
				}
				repaint( );
		}
	}
	// Retorna el tamaño en caracteres de la palabra que comienza en index. Es decir, el tamaño al siguiente espacio.
	private static int wordLength( String text, int index ) {
		// Counts characters from index up to the next space or the end. It returns 0 when index is
		// on a space or past the end; "ab cd" at 0 gives 2.
		int result = 0;
		for( int i = index; i < text.length( ) && text.charAt( i ) != ' ' ; i++ ) {
			result++;
		}
		return( result );
	}
	private String wordAt( String s, int i ) {
		// Returns the word starting at i; for example, "ab cd" at 3 gives "cd".
		String result = "";
		for( int j = i; j < i+wordLength( s, i ); j++ ) {
			result += s.charAt( j );
		}
		return( result ); 
	}
	
	private void staticClean( ) {
		backgroundImage = null;
		leftArrowImage = null;
		rightArrowImage = null;
	}
}
