/*
 * Runs a digging minigame. Each FIRE press vibrates the device and adds one bar to a progress
 * strip. Once nine bars are shown, the next FIRE press hands the four found items and their
 * picture to ItemPickCanvas. The constructor loads the bar image, the background image and two
 * label texts. paint draws the strip, the background and the labels, and keyPressed either
 * advances the progress or switches screens. The game canvas, hero state and display are kept only
 * to pass them on to the pick screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//************************************

//
// DigCanvas
//
// Displays a dig minigame.
//
//*************************************

public final class DigCanvas extends Canvas {
  private GameplayCanvas menu;
  private Hero gameState;
  private Image barImage;
  private Image backgroundImage;
  private Image itemImage;
  private Display display;
  private String[] labels;
  /**
   * Number of bars drawn, from 0 to 9; it only grows and is not reset on this canvas.
   */
  private int progress = 0;

  private InventoryItem firstItem;
  private InventoryItem secondItem;
  private InventoryItem thirdItem;
  private InventoryItem fourthItem;
  private int[] itemSize;

  private TextLoader texts = new TextLoader();

  private Font font;

  public DigCanvas(GameplayCanvas quest, Hero state, Display disp, Image item, int size[], InventoryItem item1, InventoryItem item2, InventoryItem item3, InventoryItem item4) {
    super();
    
    setFullScreenMode(true);
    
	
    firstItem = item1;
    secondItem = item2;
    thirdItem = item3;
    fourthItem = item4;

    itemSize = size;
    itemImage = item;

    try {
      barImage = Image.createImage("/imagenes/menu/barra.png");
      backgroundImage = Image.createImage("/imagenes/menu/fondo_cavar.png");
    }
    catch(IOException e) {}

    menu = quest;
    gameState = state;
    display = disp;

    labels = new String[2];
    labels[0] = texts.getText(722);
    labels[1] = texts.getText(723);
  }


  public final void paint(Graphics g) {
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, getWidth(), getHeight());
    
    // Bars are drawn before the background, so the background image is painted over them. Bar i
    // sits at x = 15 + 22·i, so the ninth bar (i = 8) lands at x = 191.
    for(int i = 0; i < progress; ++i) {
      g.drawImage(barImage, 15 + i * 22, 290, 0);
    }

    g.drawImage(backgroundImage, 0, 0, 0);

    g.setColor(255, 255, 255);
    font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    g.setFont(font);
    g.drawString(labels[0], 30, 20, 0);

    font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    g.setFont(font);
    g.drawString(labels[1], 10, 60, 0);
  }


  // Cada pulsación de FIRE avanza la barra; al llenarse se recogen los objetos
  protected final void keyPressed(int keyCode) {
    int action = getGameAction(keyCode);

    switch(action) {
      case FIRE:
        // Presses one to nine each add a bar; the tenth press, with progress already at 9, takes
        // the else branch.
        if(progress < 9) {
          display.vibrate(100);
          ++progress;
          repaint();
        }
        else {
          // The images are dropped before the screen change, so they can be collected once this
          // canvas is no longer shown.
          backgroundImage = null;
          barImage = null;
          
          ItemPickCanvas ipc =
            new ItemPickCanvas(menu, gameState, display, itemImage, itemSize, firstItem, secondItem, thirdItem, fourthItem);

          display.setCurrent(ipc);
        }
        break;

      default: break;
    }
  }
}
