import java.io.InputStream;

/**
 * Lee los textos numerados del archivo de textos del idioma configurado.
 * La función principal, getText, acepta un número de línea a partir de 0.
 */

public final class TextReader {
	
	private String dataPath;
	private SaveManager settings = new SaveManager( );
	String languageSuffix = SaveManager.loadLanguage( );
	
	public TextReader( ) {
		dataPath = "/textos" + SaveManager.loadLanguage( ) + ".dat";
	}
	
	/**
	 * Returns the text on line number (counted from 0) without its leading number. It returns an
	 * empty string when number is negative, when the line does not exist, or when reading fails.
	 */
	public final String getText( int number ) {
		if( number < 0 ) { 
			return( "" );
		}
		// Each call opens a new stream, so every lookup reads from the start of the file, and
		// closes it when done. A missing resource gives null, whose read fails and lands in the
		// catch.
		InputStream inputStream = getClass( ).getResourceAsStream( dataPath );
			
		try {
            // Se salta las línea indicadas
			int character;
			// Each pass consumes one line up to and including its '\n'; for example, number 2
			// stops at the start of the third line.
			for( int i = 0; i < number; i++) {
                do {
                    character = inputStream.read( );
                    if( character == -1 ) {
                        System.out.println( "Error: Se le ha pasado un nº demasiado grande a manejador de textos" );
                        return( "" );
                    }	
                } while( ( char ) character != '\n' );
            }
			
            // Se salta los números; at the end of the file the text read below is empty
            while( ( character = inputStream.read( ) ) != ' ' && character != -1 ) { }
			
			String text = "";
    		do {
    			character = inputStream.read( );
    			
                // read returns a single byte, so the accented letters only match when the file
                // stores them as single Latin-1 bytes.
                char letter=( char ) character;
    
                //Estos signos representan los signos válidos. Los saltos de línea son representados por \n
    			if( ( letter >= 'a' && letter <= 'z' ) ||
    					( letter >= 'A' && letter <= 'Z' ) ||
    					( letter >= '0' && letter <= '9' ) ||
    					( letter == '.' ) ||
    					( letter == ',' ) ||
    					( letter == ' ' ) ||
    					( letter == '-' ) ||
    					( letter == '<' ) ||
    					( letter == '>' ) ||
    					( letter == '(' ) ||
    					( letter == ')' ) ||
    					( letter == '*' ) ||
    					( letter == '#' ) ||
    					( letter == '+' ) ||
    					( letter == 'á' ) ||
    					( letter == 'é' ) ||
    					( letter == 'í' ) ||
    					( letter == 'ó' ) ||
    					( letter == 'ú' ) ||
    					( letter == 'ñ' ) ||
    					( letter == ':' ) ||
                        ( letter == '!' ) ||
    					( letter == '¡' ) ||
    					( letter == '¿' ) ||
    					( letter == '?' ) ||
    					( letter == '[' ) ||
    					( letter == ']' ) ) {
                        text += new String( "" + letter );
                }
            } while( ( char ) character != '\n' && character != -1 );

    		return( text );
        } catch( Exception e ) {
    		System.out.println( "Error en getTexto: " + e.toString( ) );
    		return( "" );
		} finally {
			try { inputStream.close( ); } catch( Exception e ) { }
		}
	}
}
