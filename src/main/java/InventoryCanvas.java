/*
 * Shows the hero's inventory as pages of up to ten items in two columns of five, with a selector
 * box, paging arrows and a help screen that covers everything until the first key press. The
 * constructor loads five images. paint skips scrollOffset entries of gameState.inventory.items and
 * draws the next ten with their quantity and name. keyPressed turns row, column and scrollOffset
 * into an item index: # opens a DiaryScreen with that item's details, * uses the item and changes
 * hero stats or ending flags, FIRE makes it the selected item, and the arrow keys move the
 * selector or change pages. Using or selecting an item calls close, which resumes the game canvas
 * and shows it again.
 */
import java.io.IOException;
import java.util.Enumeration;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//
// * InventoryCanvas - Muestra el contenido del inventario
//

public final class InventoryCanvas extends Canvas {
  /**
   * Selector column, 0 or 1. Together with row (0 to 4) and scrollOffset it gives the item index
   * scrollOffset + row + 5·column.
   */
  private int column = 0;
  private Image backgroundImage;
  /**
   * True until the first key press; while it is set, paint draws the help screen over the
   * inventory.
   */
  private boolean showHelp = true;
  private Display display;
  /**
   * Cell width used only to place the selector. The item grid in paint steps by the same 120 and
   * 64, offset by a 10-pixel margin.
   */
  private int cellWidth = 120;
  private Hero gameState;
  private Image inventoryImage;
  private Font savedFont;
  private int row = 0;
  /**
   * Index of the first item on the current page. Paging moves it by 10, so it stays a multiple of
   * 10.
   */
  private int scrollOffset = 0;
  private Font listFont;
  private String countText;
  private Image selectorImage;
  private GameplayCanvas menu;
  private Image leftArrow;
  private Image rightArrow;
  private int cellHeight = 64;
  
  
  
	/**
	 * Leaves all images, the game state and the display unset.
	 */
	public InventoryCanvas() {
	  }

  // Carga las imágenes del inventario
  public InventoryCanvas(GameplayCanvas quest, Hero state, Display disp) {
    super();
    
    setFullScreenMode(true);

    try {
    	inventoryImage = Image.createImage("/imagenes/inventario/inventario.png");
    	backgroundImage = Image.createImage("/imagenes/menu/fondo_diario.png");
	    selectorImage = Image.createImage("/imagenes/inventario/inventario_cuadro_seleccionado.png");
	    leftArrow = Image.createImage("/imagenes/menu/flecha_izquierda.png");
      rightArrow = Image.createImage("/imagenes/menu/flecha_derecha.png");
    }
    catch(IOException e) {}

    menu = quest;
    gameState = state;
    display = disp;
  }

  public final void paint(Graphics g) {
    g.drawImage(inventoryImage, 0, 0, 0);
    g.drawImage(selectorImage, column * cellWidth, row * cellHeight, 0);

	int x = 10;
    int y = 10;

    
    InventoryItem item;
    Enumeration en = gameState.inventory.items.elements();

    // Skips the items on earlier pages. If the list is shorter than scrollOffset, the loop stops
    // at its end and no items are drawn.
    for(int j = 0; en.hasMoreElements() && (j < scrollOffset); ++j) {
      en.nextElement();
    }

    int k = 0;
    // Draws at most ten items, which is one page.
    while(en.hasMoreElements() && (k < 10)) {
      ++k;
	      item = (InventoryItem)en.nextElement();
	      g.drawImage(item.getImage(), x, y, 0);
	      
	      countText = (new Integer(item.quantity)).toString();
	      
	      // The font is saved and restored around each item's labels, so the help text drawn later
	      // starts from the same font.
	      savedFont = g.getFont();
	      listFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	      g.setFont(listFont);
	      
	      g.setColor(0, 255, 0);
	      
	      g.drawString(countText, x + 70, y + 32, 0);
	      
	      g.drawString(item.name, x + 13, y - 5, 0);
		  g.setFont(savedFont);
	      
	      // Rows run y = 10, 74, 138, 202, 266. After the fifth item of a column, the next item
	      // starts again at y = 10 one column to the right (x = 130). This matches the index row +
	      // 5·column used by the key handler.
	      if(y == 266) {
	          y = 10;
	          x += 120;
	      }
	      else { y += 64; }
    }

    // The left arrow shows when earlier pages exist, and the right arrow when hasMoreItems finds
    // items beyond this page.
    if(scrollOffset > 0) { g.drawImage(leftArrow, 0, 155, 0); }
    if(hasMoreItems()) { g.drawImage(rightArrow, 226, 155, 0); }

    // The help image and texts are drawn last, so they cover the inventory fully.
    if(showHelp) {
      g.drawImage(backgroundImage, 0, 0, 0);
      
      Font ol = g.getFont();
      g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
      g.setColor(0, 255, 0);                       
      g.drawString(gameState.texts.getText(141), 60, 20, 0);
	g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      
      g.drawString(gameState.texts.getText(132), 20, 70, 0);
      g.drawString(gameState.texts.getText(131), 20, 90, 0);
      g.drawString(gameState.texts.getText(133), 20, 110, 0);
      
      

      g.drawString(gameState.texts.getText(54), 20, 260, 0);
      g.drawString(gameState.texts.getText(55), 20, 280, 0);
      g.setFont(ol);
    }
  }

  // Handles arrow keys, OK, # and *
 protected final void keyPressed(int keyCode) {
    
    // The first key press only hides the help; nothing else happens on that press.
    if(!dismissHelp()) {
	    if(keyCode == KEY_POUND) {
	      // Item index under the selector; for example, scrollOffset 10, row 2 and column 1 give
	      // 10 + 2 + 5 = 17.
	      int index = scrollOffset + row + 5 * column;
	      
	      Enumeration en = gameState.inventory.listItems();
		  InventoryItem it = null;
		  InventoryItem item;

		  // Walks the whole list and keeps the element at index. If the index is past the end, it
		  // stays null and no screen opens.
		  for(int i = 0; en.hasMoreElements(); ++i) {
			    item = (InventoryItem)en.nextElement();

			    if(i == index)
			      it = item;
			  }
		    
		  if (it != null) {
			    DiaryScreen pm;
			    // The diary screen receives this canvas and two new inventory canvases, along with
			    // the item's name, description and image.
			    pm = new DiaryScreen(1, this, new InventoryCanvas3(), new InventoryCanvas2(), display,
			    							it.getName(),it.getDescription(),it.getImage());
			    
			    display.setCurrent(pm);	
		  }
		  repaint();
	 }
	    
	  else if(keyCode == KEY_STAR) {
	    // Same index and lookup as the # branch.
	    int index = scrollOffset + row + 5 * column;
	    InventoryItem it = null;
	    InventoryItem item;
	    
	    Enumeration en = this.gameState.inventory.listItems();

	    for(int i = 0; en.hasMoreElements(); ++i) {
	      item = (InventoryItem)en.nextElement();

	      if(i == index) { it = item; }
	    }

	    if(it != null) {
		      Inventory gameS = this.gameState.inventory;
		      String id = it.getName();

		      // hasItem and getItem look the item up again by its name in the inventory.
		      if(gameS.hasItem(id)) {
		    	  
		        // Consumir el item
		        InventoryItem iterador = gameS.getItem(id);

		        
		        // Items are recognised by comparing their name with a loaded text, so a name must
		        // equal that text exactly. The item matching text 23 restores health to maxHealth
		        // and is used up.
		        if( ((iterador.getName()).equals(gameS.game.texts.getText(23)))) {
		            gameS.game.health = gameS.game.maxHealth;
		            gameS.removeItem(iterador.getName());  
	 		        gameS.game.messageBox.show(gameS.game.texts.getText(70));
		          }
		          else if((iterador.getName()).equals(gameS.game.texts.getText(37))) {
		        	  gameS.removeItem(iterador.getName());      
		        	  // The item is removed before the cap check, so it is used up even when the
		        	  // stat is already at its cap of 3. The same holds for the guns, stealing
		        	  // and lockpicking items below.
		        	  if(gameS.game.science < 3) {
		                  gameS.game.science += 1;
		                  gameS.game.messageBox.show(gameS.game.texts.getText(71));
		              }
		              else {
		                  gameS.game.messageBox.show(gameS.game.texts.getText(72));
		              }
		          }
		        else if((iterador.getName()).equals(gameS.game.texts.getText(31))) { 
		        	  gameS.removeItem(iterador.getName());      
		              if(gameS.game.guns < 3) {
		            	  gameS.game.guns += 1;
		                  gameS.game.messageBox.show(gameS.game.texts.getText(32));  
		              }
		              else {
		                  gameS.game.messageBox.show(gameS.game.texts.getText(72));
		              }
		          }
		          
		          else if((iterador.getName()).equals(gameS.game.texts.getText(33))) {
		        	  
		        	  // Texts 33 and 19 both give 100 experience and are used up, each with its
		        	  // own message.
		        	  gameS.game.addExperience(100);                      
		        	  gameS.removeItem(iterador.getName());       
		        	  gameS.game.messageBox.show(gameS.game.texts.getText(73));
		        	  
		          }
		          
		          else if((iterador.getName()).equals(gameS.game.texts.getText(74))) {
		        	  
		        	  gameS.removeItem(iterador.getName());       
		              if(gameS.game.stealing < 3) {
		            	  gameS.game.stealing += 1;
		                  gameS.game.messageBox.show(gameS.game.texts.getText(75));
		              }
		              else {
		                  gameS.game.messageBox.show(gameS.game.texts.getText(72));
		              }
		          }
		          
		          else if((iterador.getName()).equals(gameS.game.texts.getText(76))) {
		        	  
		        	  gameS.removeItem(iterador.getName());       
		              if(gameS.game.lockpicking < 3) {
		            	  gameS.game.lockpicking += 1;
		            	  gameS.game.messageBox.show(gameS.game.texts.getText(77));
		              }
		              else {
		            	  gameS.game.messageBox.show(gameS.game.texts.getText(72));
		              }
		          }
		          
		          else if((iterador.getName()).equals(gameS.game.texts.getText(19))) {
		        	  
		        	  gameS.game.addExperience(100);
		        	  gameS.removeItem(iterador.getName());  
		        	  gameS.game.messageBox.show(gameS.game.texts.getText(78));
		        	  
		          }
		          
		          else if((iterador.getName()).equals(gameS.game.texts.getText(79))) {
		        	  
		        	  gameS.removeItem(iterador.getName());
		        	  gameS.game.messageBox.show(gameS.game.texts.getText(86));
		        	  // Text 79 is used up and sets stats.infoKnown.
		        	  gameS.game.stats.infoKnown = true;
		        	  
		          }
		          
		          else if(!(iterador.getName()).equals(gameS.game.texts.getText(81))
			        && !(iterador.getName()).equals(gameS.game.texts.getText(82))
			        && !(iterador.getName()).equals(gameS.game.texts.getText(83))
			        && !(iterador.getName()).equals(gameS.game.texts.getText(84))) {
			                
			            	// Reached only for names other than texts 81 to 84. Those four take
			            	// the final else below: they are removed, show text 85 and set
			            	// stats.reported.
			            	if((iterador.getName()).equals(gameS.game.texts.getText(87))) { 
			                    gameS.game.messageBox.show(gameS.game.texts.getText(89));
			                  }

			                  else if((iterador.getName()).equals(gameS.game.texts.getText(90))) {
			                      // Texts 87 and 90 only show a message and stay in the inventory.
			                      gameS.game.messageBox.show(gameS.game.texts.getText(92));
			                  }
			                   
			                  else if((iterador.getName()).equals(gameS.game.texts.getText(93))) {
			                	  
			                      // Text 93 is used up and sets mutanteEnding only while
			                      // bombEnding is false. Otherwise the item stays and text 96 is
			                      // shown.
			                      if(!gameS.game.stats.bombEnding) {
			                    	  gameS.removeItem(iterador.getName());                
			                          gameS.game.messageBox.show(gameS.game.texts.getText(95));
			                          gameS.game.stats.mutanteEnding = true;
			                      }
			                      else {
			                    	  gameS.game.messageBox.show(gameS.game.texts.getText(96));
			                      }
			                  }
			                
			            	else if(!(iterador.getName()).equals(gameS.game.texts.getText(97))
			            		&& !(iterador.getName()).equals(gameS.game.texts.getText(21))
			            		&& !(iterador.getName()).equals(gameS.game.texts.getText(99))) {
			              			            		  // Any other name shows text 106, and the item is
			              			            		  // kept.
			              			            		  gameS.game.messageBox.show(gameS.game.texts.getText(106));
			                        }
			            			else {	
			            			  // El objeto se consume y se quita del inventario
	                      gameS.removeItem(iterador.getName());
                          // Texts 97, 21 and 99 give 10 experience, show one of five messages and
                          // count one drug use.
                          gameS.game.addExperience(10);
                          Random random = new Random();
                          int i = 0;

                          // nextInt can be negative, so % 5 gives -4 to 4, and abs folds that to 0
                          // to 4. For example, -7 % 5 = -2 becomes 2 and shows text 103.
                          i = random.nextInt() % 5;
                          if((i = Math.abs(i)) == 0) {
                              gameS.game.messageBox.show(gameS.game.texts.getText(101));
                          }
                          else if(i == 1) {
                        	  gameS.game.messageBox.show(gameS.game.texts.getText(102));
                          }
                          else if(i == 2) {
                              gameS.game.messageBox.show(gameS.game.texts.getText(103));
                          }
                          else if(i == 3) {
                        	  gameS.game.messageBox.show(gameS.game.texts.getText(104));
                          }
                          else {
                        	  gameS.game.messageBox.show(gameS.game.texts.getText(105));
                          }

                          gameS.game.stats.drugUses += 1;
			            		}
				              }
			            	else {
			            		gameS.removeItem(iterador.getName());       
			            		gameS.game.messageBox.show(gameS.game.texts.getText(85));
			              
			            		gameS.game.stats.reported = true;
			            	}
		          }
		          

	      // Clears the inventory's selected item when its name is the same String object as the
	      // used item's name; == compares references, not text.
	      if(this.gameState.inventory.getSelectedItem() != null) { 
	        if(this.gameState.inventory.getSelectedItem().getName() == it.getName()) {
	          this.gameState.inventory.setSelectedItem(null);
	        }
	      }

	      // Closes whenever an item was found at the index, even when the item was kept.
	      close();
	    }
	    
	    repaint();
	    }
	  

    // This game-action switch also runs after the # and * branches, inside the same check that the
    // help is already hidden.
    switch(getGameAction(keyCode)) {
      case UP:
        dismissHelp();

        if(row > 0) {
          --row;
          repaint();
        }

        break;

      case DOWN:
        dismissHelp();

        // The row stops at 4, the fifth cell of a column.
        if(row < 4) {
          ++row;
          repaint();
        }

        break;

      case RIGHT:
        // In the right column with items beyond this page, moves to the next page and resets the
        // selector to its top-left cell; otherwise steps to column 1.
        if((column == 1) && hasMoreItems()) {
          column = 0;
          row = 0;
          scrollOffset += 10;
          repaint();
        }
        else if(column < 1) {
          ++column;
          repaint();
        }

        break;

      case LEFT:
        // In the left column with an earlier page, goes back ten items and resets the selector to
        // its top-left cell.
        if((column == 0) && (scrollOffset > 0)) {
          column = 0;
          row = 0;
          scrollOffset -= 10;
          repaint();
        }
        else if(column > 0) {
          --column;
          repaint();
        }

        break;

      case FIRE:
        // An index past the end sets the selected item to null, which clears any previous
        // selection.
        int index = scrollOffset + row + 5 * column;
        
        Enumeration en = this.gameState.inventory.listItems();
        InventoryItem it = null;
        InventoryItem item;

        for(int i = 0 ; en.hasMoreElements() ; ++i) {
          item = (InventoryItem)en.nextElement();

          if(i == index) { it = item; }
        }

        this.gameState.inventory.setSelectedItem(it);
        
        close();
        break;

      default: break;
    }
    }
  }

  // Done dismissing the inventory, close.
  private void close() {
    // Images are dropped before the game canvas is resumed and shown again.
    inventoryImage = null;
    backgroundImage = null;
    selectorImage = null;
    leftArrow = null;
    rightArrow = null;

    menu.resume();
    display.setCurrent(menu);
  }

  /**
   * Returns true only on the call that hides the help, so callers treat that press as used up.
   */
  private boolean dismissHelp() {
    if(showHelp) {
      showHelp = false;
      repaint();

      return true;
    }

    return false;
  }

  // Devuelve TRUE si hay más objetos en el inventario que no puedan mostrarse
  private boolean hasMoreItems() {
    // Counts every item and reports whether any lie past this page; for example, 21 items at
    // scrollOffset 10 gives 21 > 20, which is true.
    int count = 0;
    Enumeration en = (this.gameState.inventory).items.elements();

    while(en.hasMoreElements()) {
      en.nextElement();
      ++count;
    }

    return (count > scrollOffset + 10);
  }
}
