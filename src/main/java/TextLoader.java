import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TextLoader {
  /**
   * Both fields are static, so the first instance that loads fills the table for every instance,
   * whatever language that instance read.
   */
  public static String[] strings;
  private String resourcePath;
  public static boolean loaded;
  private SaveManager helper = new SaveManager();
 String suffix = helper.loadLanguage();

  public TextLoader() {
    resourcePath = "/textos" + helper.loadLanguage() + ".dat";
  }

  // Carga todos los textos del juego de un archivo .dat
  // (si no se ha cargado antes)
  // Cada string o texto tiene un valor numérico:
  public final String getText(int index) {
    InputStream is = null;
    try {
    // Negative indexes return "" without loading. An index of 901 or more throws.
    if(index < 0) { return ""; }
    else if(loaded) { return strings[index]; }
    else { // si la lista de strings no se ha cargado, se carga de nuevo
      strings = null;
     
        // Tamaño de la lista de strings
        strings = new String[901];
        
        // Flujo de datos desde el archivo
        is = getClass().getResourceAsStream(resourcePath);
        DataInputStream s = new DataInputStream(is);

        // Skips a 4-byte header, then reads exactly 901 length-prefixed UTF strings in order.
        s.skip(4L);
        
        for(int i = 0; i < 901; ++i) { strings[i] = s.readUTF(); }

        is.close();

        // Set only after all reads succeed, so a failed load is retried on the next call.
        loaded = true;
        return strings[index];
      
    }
    }
    catch(IOException e) {
      try { is.close(); } catch(Exception notOpen) { }
      throw rethrow(e);
    }
  }

  public final String get(int index) { return getText(index); }

  // Relanza la excepción sin declararla
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
