/*
 * Shows a help page of three texts on the diary background, and moves to the given MainMenuCanvas2
 * screen on any key press.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas {
  private MainMenuCanvas2 nextScreen;
  private Display display;
  private Image background;
  private TextLoader texts = new TextLoader();


 public MenuCanvas(MainMenuCanvas2 screen, Display disp) {
    super();

    setFullScreenMode(true);
    
    try { background = Image.createImage("/imagenes/menu/fondo_diario.png"); }
    catch(IOException e) {}

    nextScreen = screen;
    display = disp;
  }


  public final void paint(Graphics g) {
    // Dibuja los elementos del menú

    g.drawImage(background, 0, 0, 0);

    g.setColor(0, 255, 0);
    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    
    g.drawString(texts.getText(130), 20, 50, 0);
    g.drawString(texts.getText(54), 20, 260, 0);
    g.drawString(texts.getText(55), 20, 280, 0);
  }

  // Cuando se pulsa una tecla, muestra la siguiente pantalla
  protected final void keyPressed(int keyCode) {
    // Every key leaves this screen, not only a game action. The background is dropped before the
    // switch.
    background = null;

    display.setCurrent(nextScreen);
  }
}
