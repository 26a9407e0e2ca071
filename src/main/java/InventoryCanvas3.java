/*
 * Shows the hero's inventory as pages of ten items, laid out in two columns of five, with a
 * movable selection box, and lets the player view or sell the selected item. The constructor loads
 * the images once. paint walks the inventory's items enumeration starting at scrollOffset.
 * keyPressed moves columnIndex, rowIndex and scrollOffset, which together give the selected item's
 * position as scrollOffset + rowIndex + 5 * columnIndex. A help overlay covers the screen until
 * the first key press, which only dismisses it, and FIRE releases the images, resumes the gameplay
 * canvas and makes it current again.
 */
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InventoryCanvas3 extends Canvas {
    private GameplayCanvas parent;
    private Hero gameState;
    private Image inventoryBackground;
    private Image panelBackground;
    private Image selectionHighlight;
    private Image arrowLeft;
    private Image arrowRight;
    private Display display;
    /**
     * Selection cell within the page: column 0 or 1 and row 0 to 4, kept in those ranges by
     * keyPressed.
     */
    private int columnIndex = 0;
    private int rowIndex = 0;
    /**
     * Pixel size of one cell, used only for the highlight; paint steps item positions with the
     * literals 120 and 64, so changing these alone moves the highlight but not the items.
     */
    private int columnWidth = 120;
    private int rowHeight = 64;
    /**
     * Index of the first item on the page; it only changes in steps of 10, one full page.
     */
    private int scrollOffset = 0;
    /**
     * Starts true so the help overlay is drawn over the first frame; dismissHelp clears it.
     */
    private boolean showHelp = true;

    /**
     * Leaves every reference field unset; paint and keyPressed read gameState, parent and display,
     * which only the three-argument constructor sets.
     */
    public InventoryCanvas3() {
    }

    public InventoryCanvas3(final GameplayCanvas parent, final Hero gameState, final Display display) {
        this.setFullScreenMode(true);
        
        // A failed load is ignored, leaving that image and the ones after it null.
        try {
            this.inventoryBackground = Image.createImage("/imagenes/inventario/inventario.png");
            this.panelBackground = Image.createImage("/imagenes/menu/fondo_diario.png");
            this.selectionHighlight = Image.createImage("/imagenes/inventario/inventario_cuadro_seleccionado.png");
            this.arrowLeft = Image.createImage("/imagenes/menu/flecha_izquierda.png");
            this.arrowRight = Image.createImage("/imagenes/menu/flecha_derecha.png");
        } catch (IOException e) {}
        
        this.parent = parent;
        this.gameState = gameState;
        this.display = display;
    }

    public final void paint(final Graphics g) {
        // Draw background
        g.drawImage(this.inventoryBackground, 0, 0, 0);
        
        // Draw selection highlight
        g.drawImage(this.selectionHighlight, this.columnIndex * this.columnWidth, this.rowIndex * this.rowHeight, 0);

        // Draw items
        Enumeration itemEnum = this.gameState.inventory.items.elements();
        // Items fill a column downwards in 64 px steps, y running 10, 74, 138, 202, 266; then x
        // moves 120 right and y returns to 10, which matches the row + 5 * column order used for
        // selection.
        int startX = 10;
        int startY = 10;

        // Skip to the first item on the current page
        int currentIndex = 0;
        // Stops early if the inventory holds fewer than scrollOffset items, leaving nothing to
        // draw.
        while (itemEnum.hasMoreElements() && currentIndex < this.scrollOffset) {
            itemEnum.nextElement();
            currentIndex++;
        }

        // Draw remaining items
        while (itemEnum.hasMoreElements()) {
            InventoryItem item = (InventoryItem)itemEnum.nextElement();
            
            // Draw item image
            g.drawImage(item.getImage(), startX, startY, 0);
            
            // Draw item information
            String quantityText = new Integer(item.quantity).toString();
            String priceText = new Integer(item.price).toString();
            
            // The font is saved and restored for each item so drawing after the loop keeps the
            // font that was set before it; the name sits 5 px above the image, the price below it
            // at the left and the quantity 70 px to the right.
            Font previousFont = g.getFont();
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.setColor(0, 255, 0);
            
            // Draw quantity
            g.drawString(quantityText, startX + 70, startY + 32, 0);
            
            // Draw name
            g.drawString(item.name, startX + 13, startY - 5, 0);
            
            // Draw price
            g.setColor(255, 0, 0);
            g.drawString(priceText, startX, startY + 32, 0);
            
            // Reset font
            g.setColor(0, 255, 0);
            g.setFont(previousFont);
            
            // Update position for next item
            if (startY == 266) {
                // 266 is the fifth row (10 + 4 * 64), so the next item starts a new column.
                startY = 10;
                startX += 120;
            } else {
                startY += 64;
            }
        }

        // Draw navigation arrows
        if (this.scrollOffset > 0) {
            // The left arrow appears whenever an earlier page exists.
            g.drawImage(this.arrowLeft, 0, 155, 0);
        }
        
        if (this.canScrollRight()) {
            g.drawImage(this.arrowRight, 226, 155, 0);
        }

        // Draw help overlay if needed
        if (this.showHelp) {
            // The overlay is drawn last so it covers the items and arrows; its strings are texts
            // 50 to 55.
            g.drawImage(this.panelBackground, 0, 0, 0);
            
            Font previousFont = g.getFont();
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
            g.setColor(0, 255, 0);
            g.drawString(this.gameState.texts.getText(50), 60, 20, 0);

            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString(this.gameState.texts.getText(51), 20, 70, 0);
            g.drawString(this.gameState.texts.getText(52), 20, 90, 0);
            g.drawString(this.gameState.texts.getText(53), 20, 110, 0);
            g.drawString(this.gameState.texts.getText(54), 20, 260, 0);
            g.drawString(this.gameState.texts.getText(55), 20, 280, 0);
            
            g.setFont(previousFont);
        }
    }

    /**
     * While help is showing, the first key press only hides it. Otherwise # opens the selected
     * item's details and * sells it, and the switch below runs after either branch, so the same
     * key code is also checked as a game action.
     */
    protected final void keyPressed(final int keyCode) {
        // Dismiss help if it's showing
        if (this.dismissHelp()) {
            return;
        }
        
        // Get selected index based on current position
        final int selectedIndex = this.scrollOffset + this.rowIndex + 5 * this.columnIndex;
        
        // View item details
        if (keyCode == KEY_POUND) {
            // Find the selected item
            Enumeration itemEnum = this.gameState.inventory.items.elements();
            InventoryItem selectedItem = null;
            int index = 0;
            
            // Walks the whole list and keeps the item at selectedIndex; for example, scrollOffset
            // 10, column 1 and row 2 give index 17, the eighth item on the second page. An index
            // past the end leaves selectedItem null, and nothing opens.
            while (itemEnum.hasMoreElements()) {
                InventoryItem item = (InventoryItem)itemEnum.nextElement();
                if (index == selectedIndex) {
                    selectedItem = item;
                }
                ++index;
            }
            
            // Show item details if an item is selected
            if (selectedItem != null) {
                // The details screen is built from two new canvases, this canvas, the display, and
                // the item's name, description and image, then made current.
                InventoryCanvas itemDetailsCanvas1 = new InventoryCanvas();
                InventoryCanvas2 itemDetailsCanvas2 = new InventoryCanvas2();
                DiaryScreen itemDetailsScreen = new DiaryScreen(
                        2,
                        itemDetailsCanvas1,
                        this,
                        itemDetailsCanvas2,
                        this.display,
                        selectedItem.name,
                        selectedItem.description,
                        selectedItem.getImage());
                this.display.setCurrent(itemDetailsScreen);
            }
            
            // Refresh the screen
            this.repaint();
        }
        // Drop item
        else if (keyCode == KEY_STAR) {
            // Find the selected item
            Enumeration itemEnum = this.gameState.inventory.items.elements();
            // Same lookup as for #, used here to find the item to sell.
            InventoryItem selectedItem = null;
            int index = 0;
            
            while (itemEnum.hasMoreElements()) {
                InventoryItem item = (InventoryItem)itemEnum.nextElement();
                if (index == selectedIndex) {
                    selectedItem = item;
                }
                ++index;
            }
            
            // Remove the item unless it is one of the two protected items
            if (selectedItem != null && 
                !selectedItem.name.equals(this.gameState.texts.getText(58)) && 
                !selectedItem.name.equals(this.gameState.texts.getText(56))) {
                
                // Convert to money
                this.gameState.inventory.addMoney(selectedItem.price);
                // The price has just been credited. Now the item is removed from the hero's
                // inventory by name, and a new item built from its fields is added to the
                // merchant's inventory.
                this.gameState.inventory.removeItem(selectedItem.name);
                this.gameState.merchant.inventory.addItemCopy(new InventoryItem(
                            selectedItem.imagePath, 
                            selectedItem.name, 
                            selectedItem.description, 
                            selectedItem.price, 
                            selectedItem.weight));
                
                // Unequip if equipped
                if (this.gameState.inventory.selectedItem != null && 
                    this.gameState.inventory.selectedItem.name == selectedItem.name) {
                    // The equipped item is cleared only when its name is the same String object as
                    // the sold item's name, since the test uses ==.
                    this.gameState.inventory.selectedItem = null;
                }
            }
            
            // Refresh the screen
            this.repaint();
        }

        // Navigation
        final int keyAction = this.getGameAction(keyCode);
        // Reached after # and * as well, so a key code that also maps to a game action is handled
        // here too.
        switch (keyAction) {
            case UP:
                this.dismissHelp();
                if (this.rowIndex > 0) {
                    --this.rowIndex;
                    this.repaint();
                }
                break;
                
            case LEFT:
                // On the first column of a later page, LEFT goes back ten items and resets the
                // selection to the top-left cell; otherwise it moves one column left, stopping at
                // column 0.
                if (this.columnIndex == 0 && this.scrollOffset > 0) { // scroll
                    this.columnIndex = 0;
                    this.rowIndex = 0;
                    this.scrollOffset -= 10;
                    this.repaint();
                } else if (this.columnIndex > 0) {
                    --this.columnIndex;
                    this.repaint();
                }
                break;
                
            case RIGHT:
                // On the second column, RIGHT advances a page only when canScrollRight finds more
                // items; on the first column it steps to column 1.
                if (this.columnIndex == 1 && this.canScrollRight()) {
                    this.columnIndex = 0;
                    this.rowIndex = 0;
                    this.scrollOffset += 10;
                    this.repaint();
                } else if (this.columnIndex < 1) {
                    ++this.columnIndex;
                    this.repaint();
                }
                break;
                
            case DOWN:
                this.dismissHelp();
                // Row stops at 4, the fifth and last row of a column.
                if (this.rowIndex < 4) {
                    ++this.rowIndex;
                    this.repaint();
                }
                break;
                
            case FIRE:
                // The five images are dropped before the gameplay canvas is shown; nothing in this
                // class reloads them.
                this.inventoryBackground = null;
                this.panelBackground = null;
                this.selectionHighlight = null;
                this.arrowLeft = null;
                this.arrowRight = null;
                this.parent.resume();
                this.display.setCurrent(this.parent);
                break;
        }
    }

    /**
     * Dismisses the help overlay if it's showing
     * @return true if help was dismissed, false otherwise
     */
    private boolean dismissHelp() {
        // Returns true only on the press that hides the overlay, which lets keyPressed swallow
        // that press.
        if (this.showHelp) {
            this.showHelp = false;
            this.repaint();
            return true;
        }
        return false;
    }

    /**
     * Determines if the inventory can be scrolled to the right
     * @return true if more items are available to the right, false otherwise
     */
    private boolean canScrollRight() {
        // Count total items in inventory
        Enumeration itemEnum = this.gameState.inventory.items.elements();
        // Counts by walking the whole enumeration; with 15 items, offset 0 gives 15 > 10, true,
        // and offset 10 gives 15 > 20, false.
        int totalItems = 0;
        
        while (itemEnum.hasMoreElements()) {
            itemEnum.nextElement();
            ++totalItems;
        }
        
        // Check if there are more items than can be displayed in current view
        return totalItems > this.scrollOffset + 10;
    }
}
