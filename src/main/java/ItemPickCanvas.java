/*
 * Shows up to four items found by digging, with their picture, quantities and names, and adds them
 * to the hero's inventory on FIRE. DigCanvas builds it with the same game canvas, hero, display
 * and items. The first paint vibrates the device once. FIRE passes every non-null item to
 * addItemCopy on gameState.inventory, then close resumes the game canvas and shows it. Other keys
 * do nothing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

//*************************************
//
// ItemPickCanvas
//
// Allows the player to pick an item
// after digging.
//
//*************************************

public final class ItemPickCanvas extends Canvas {
  private InventoryItem[] items;
  private Image itemImage;
  private Image backgroundImage;
  private Display display;
  private GameplayCanvas menu;
  /**
   * Only cleared in close; nothing in this class gives it a value.
   */
  private Player player;
  /**
   * Set so that the first paint vibrates once; later repaints skip the vibration.
   */
  private boolean vibratePending = true;
  private Hero gameState;
  private int[] itemSize;


  // Canvas constructor
  public ItemPickCanvas(GameplayCanvas quest, Hero state, Display disp, Image item, int size[], InventoryItem item1, InventoryItem item2, InventoryItem item3, InventoryItem item4) {
    super();
    
    

    setFullScreenMode(true);
    
    items = new InventoryItem[4];
    items[0] = item1; items[1] = item2; items[2] = item3; items[3] = item4;

    itemSize = size;

    // Set before the load, since a failed load closes the screen through them.
    menu = quest;
    gameState = state;
    display = disp;

    try {
    	backgroundImage = Image.createImage("/imagenes/menu/fondo_coger.png");
      itemImage = item;
    }
    catch(Exception ex) {
      close();
    }
  }


  public final void paint(Graphics g) {
	  
	  if(vibratePending) {
		    display.vibrate(100);
		    vibratePending = false;
		  }
    
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, getWidth(), getHeight());
    
    g.drawImage(backgroundImage, 0, 0, 0);
    // Centres the item picture on (120, 55); for example, a size of {40, 30} draws it at (100,
    // 40).
    g.drawImage(itemImage, 120 - (itemSize[0] / 2), 55 - (itemSize[1] / 2), 0);

    

  	String number;
  	Font olda;
  	InventoryItem it;
	int x = 10;
	int y = 115;
	for (int i = 0; i < 4; ++i) {
	    // Null entries are skipped and take no cell.
	    if (items[i] != null) {

	          g.drawImage(items[i].getImage(), x, y, 0);
	        
	        it = items[i];
	        number = (new Integer(it.quantity)).toString();
	        
	        
	        olda = g.getFont();
	        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	        g.setColor(0, 255, 0);
	        g.drawString(number, x + 70, y + 32, 0);
	        g.drawString(it.name, x + 13, y - 5, 0);
	        
	        g.setColor(0, 255, 0);
	        g.setFont(olda);

	        // Two items go in each column. The first is drawn at y = 115 and the next at y = 160;
	        // the third starts again at y = 115 one column to the right (x = 130).
	        if (y > (115)) {
	                y = 115;
	          x += 120;
	        }
	        else { y += 45; }
	      }
	    }
	
	Font ol = g.getFont();
	g.setColor(0, 255, 0);
	g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));                                

	g.drawString(gameState.texts.getText(48), 20, 265, 0);
	g.drawString(gameState.texts.getText(49), 20, 280, 0);
	g.setFont(ol);
  }


  // Al pulsar FIRE se recogen los objetos
  protected final void keyPressed(int keyCode) {
    int action = getGameAction(keyCode);

    switch(action) {
      case FIRE:
        // Add all items
        for(int i = 0; i < 4; ++i) {
          if(items[i] != null) { 
        	  gameState.inventory.addItemCopy(items[i]); }
        }

        close();
        break;

      default: break;
    }
  }


  // Done picking, close.
  private void close() {
    backgroundImage = null;
    itemImage = null;
    player = null;
    menu.resume();

    display.setCurrent(menu);
  }
}
