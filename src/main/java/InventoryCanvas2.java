import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// canvas para mostrar el inventario
public final class InventoryCanvas2 extends Canvas {

    private GameplayCanvas game;
    private Hero character; // heroe jugador
    /**
     * Merchant stock shown and sold on this screen. A bought item moves from here to character.
     */
    private Hero merchant; // el inventario del mercante
    private Image inventoryImage,  infoImage,  diaryImage,  selectorImage,  leftArrow,  rightArrow;
    private Display display;
    /**
     * The grid is 2 columns (0..1) by 4 rows (1..4), so 8 items fit per page. The selector sits at
     * (column * 120, row * 64).
     */
    private int column = 0,  row = 1,  columnWidth = 120,  rowHeight = 64;
    private String message = "";
    /**
     * Changes only in steps of 8, one page at a time.
     */
    private int scrollOffset = 0; // número de items a no mostrar por el scroll 
    /**
     * Re-entry guard: a handler clears it while working and sets it back when done.
     */
    public boolean busy = true;
    private boolean showHelp = true; // permitir ocultar la ayuda
    
    /**
     * Leaves every reference null; paint and keyPressed need the full constructor.
     */
    public InventoryCanvas2(){}
    
    public InventoryCanvas2(GameplayCanvas game, Hero character, Display display) {
        this.setFullScreenMode(true);


        try {
            this.inventoryImage = Image.createImage("/imagenes/inventario/inventario.png");
            this.infoImage = Image.createImage("/imagenes/menu/fondo_info_inventario.png");
            this.diaryImage = Image.createImage("/imagenes/menu/fondo_diario.png");
            this.selectorImage = Image.createImage("/imagenes/inventario/inventario_cuadro_seleccionado.png");
            leftArrow = Image.createImage("/imagenes/menu/flecha_izquierda.png");
            rightArrow = Image.createImage("/imagenes/menu/flecha_derecha.png");
        } catch (IOException e) {
        }

        this.display = display;
        this.game = game;
        this.character = character; // heroe jugador
        // merchant is the hero's merchant, the same list that hasMoreItems counts.
        this.merchant = this.character.merchant;

    }

    public final void paint(Graphics g) {
        // dibujamos el fondo:
        g.drawImage(this.inventoryImage, 0, 0, g.LEFT | g.TOP);
        
        g.drawImage(this.selectorImage, (this.column * this.columnWidth), (this.row * this.rowHeight), g.LEFT | g.TOP);

        // dibujamos los objetos en sus respectivos espacios
        Enumeration enumer = this.merchant.inventory.items.elements(); // obtener items
        InventoryItem currentNode;
        int xPos = 10, yPos = 10 + (this.rowHeight);


        // avanzar por la lista según el valor del offset (si es que lo hay)
        int cntr = 0;
        // Skips the items of earlier pages.
        while (enumer.hasMoreElements() && cntr < this.scrollOffset) {
            enumer.nextElement();
            cntr++;
        }

        while (enumer.hasMoreElements()) {
            currentNode = (InventoryItem) enumer.nextElement();
            // por cada cosa, dibujar su Imagen y su Nombre
            g.drawImage(currentNode.getImage(), xPos, yPos, g.LEFT | g.TOP);

            // escribir los textos de encima de cada objeto
            String cantidad = new Integer(currentNode.quantity).toString();
            // Sale price is the base plus 30%, minus 10% per barter point, using integer math. A
            // price of 1000 with barter 2 gives 1000 + 300 - 200 = 1100.
            String precio = new Integer((currentNode.price + (currentNode.price * 30) / 100) - ((10 * this.character.barter) * (currentNode.price) / 100)).toString();
            Font tempFont = g.getFont();
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.setColor(0, 255, 0);
            g.drawString(cantidad, xPos + 70, yPos + 32, g.LEFT | g.TOP);
            g.drawString(currentNode.name, xPos + 13, yPos - 5, g.LEFT | g.TOP);
            g.setColor(255, 0, 0);
            g.drawString(precio, xPos, yPos + 32, g.LEFT | g.TOP);
            g.setColor(0, 255, 0);
            g.setFont(tempFont);

            // comprobar si debe saltar de fila o columna
            if (yPos == 266) {// si llegó a la última posición
                yPos = 10 + (this.rowHeight);
                xPos += 120;
            } else {// bajar a la siguiente fila
                yPos += 64;
            }
        }

        // comprobar si hay más items a la izq o a la drcha:

        if (this.scrollOffset > 0) {
            g.drawImage(this.leftArrow, 0, 155, g.LEFT | g.TOP);
        }
        if (hasMoreItems()) {
            g.drawImage(this.rightArrow, 226, 155, g.LEFT | g.TOP);
        }



        // dibujar el fondo de informacion del inventario

        g.drawImage(this.infoImage, 0, 0, g.LEFT | g.TOP);



        // extraer la cantidad de dinero ( si hay )
        String money = "0";
        // Money is the quantity of the hero's item named by text 56, shown as 0 when the hero has
        // none.
        if (this.character.inventory.hasItem(this.character.texts.getText(56))) {

            InventoryItem moneyItem = this.character.inventory.getItem(this.character.texts.getText(56));
            money = new Integer(moneyItem.quantity).toString();

        }
        // dibujar pasta en la parte superior
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setColor(0, 255, 0);
        g.drawString(this.character.texts.getText(60) + money, 20, 10, g.LEFT | g.TOP);

        // dibujar mensaje de error
        g.setColor(255, 0, 0);
        g.drawString(message, 20, 30, g.LEFT | g.TOP);
        g.setColor(0, 255, 0);


        // comprobar si la ayuda está visible
        if (this.showHelp) {

            // The help overlay is drawn last, so it covers the whole inventory until it is
            // dismissed.
            g.drawImage(this.diaryImage, 0, 0, g.LEFT | g.TOP);


            Font temp = g.getFont();

            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
            g.setColor(0, 255, 0);
            g.drawString(this.character.texts.getText(61), 60, 20, g.LEFT | g.TOP);

            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString(this.character.texts.getText(51), 20, 70, g.LEFT | g.TOP);
            g.drawString(this.character.texts.getText(63), 20, 90, g.LEFT | g.TOP);
            g.drawString(this.character.texts.getText(64), 20, 110, g.LEFT | g.TOP);

            g.drawString(this.character.texts.getText(54), 20, 260, g.LEFT | g.TOP);
            g.drawString(this.character.texts.getText(45), 20, 280, g.LEFT | g.TOP);
            g.setFont(temp);



        } // fin de la ayuda


    }

    protected final void keyPressed(int keyCode) {
        // While the help is shown, the first key only hides it and is consumed.
        if (dismissHelp()) {
            return; //si está mostrando la ayuda y se pulsa una tecla, se oculta de nuevo
        }

        // #: mostrar la descripcion del objeto seleccionado
        if (keyCode == KEY_POUND) {
            if (this.busy) {
                this.busy = false;
                message = "";// #
                // ahora comprobar la posición de la sección y scrollOffset
                int index = this.scrollOffset + this.row + (5 * this.column) - this.column - 1;

                Enumeration enumer = this.merchant.inventory.items.elements(); // obtener items
                InventoryItem currentNode = null;

                int cntr = 0;
                // Walks the whole list. An index past the end leaves currentNode null, and nothing
                // opens.
                while (enumer.hasMoreElements()) {
                    InventoryItem node = (InventoryItem) enumer.nextElement();
                    if (cntr == index) {
                        currentNode = node;
                    }
                    cntr++;
                }

                if (currentNode != null) {

                    // mostrar la descripcion del objeto en pantalla
                    DiaryScreen description = new DiaryScreen(3, new InventoryCanvas(), new InventoryCanvas3(), this, this.display, currentNode.name, currentNode.description, currentNode.getImage());
                    this.display.setCurrent(description);
                }



                this.repaint();
                this.busy = true;
            }
        } else if (keyCode == KEY_STAR) { // *: comprar el objeto seleccionado
            if (this.busy) {
                this.busy = false;
                message = "";// #
                // ahora comprobar la posición de la sección y scrollOffset
                int index = this.scrollOffset + this.row + (5 * this.column) - this.column - 1;


                Enumeration enumer = this.merchant.inventory.items.elements(); // obtener items
                InventoryItem currentNode = null;

                int cntr = 0;
                while (enumer.hasMoreElements()) {
                    InventoryItem node = (InventoryItem) enumer.nextElement();
                    if (cntr == index) {
                        currentNode = node;
                    }
                    cntr++;
                }

                // comprobar si hay pasta suficiente
                if (currentNode != null) {
                    // Charges the same marked-up price that paint shows. On success the item moves
                    // to the hero with its base price, not the price paid.
                    if (this.character.inventory.spendMoney(currentNode.price + (currentNode.price * 30) / 100 - ((10 * this.character.barter) * (currentNode.price) / 100))) {

                        // si se pudo pagar, quitarle el objeto al mercader y añadirlo al inventario  
                        this.merchant.inventory.removeItem(currentNode.name);
                        this.character.inventory.addItem(currentNode.imagePath, currentNode.name, currentNode.description, currentNode.price, currentNode.weight);

                    } else {
                        // Not enough money: a red message appears under the money line and is
                        // cleared by the next handled key.
                        this.message = this.character.texts.getText(62);
                    }
                }



                this.repaint();
                this.busy = true;
            }
        }





        int gameAction = this.getGameAction(keyCode);
        switch (gameAction) {


            case Canvas.UP:
                if (this.busy) {
                    this.busy = false;
                    message = "";// #

                    dismissHelp();

                    if (this.row > 1) {// 
                        this.row--;
                        this.repaint();  // sustituir el repaint
                    }
                    this.busy = true;
                }
                break;

            case Canvas.LEFT:
                if (this.busy) {
                    this.busy = false;
                    message = "";// #
                    // si col=0 y hay ítems a la izquierda, ir a la otra página
                    if (this.column == 0 && this.scrollOffset > 0) {
                        this.column = 0;
                        this.row = 1;// porque irá a la nueva
                        this.scrollOffset -= 8;
                        this.repaint();
                    } else if (this.column > 0) {
                        this.column--;
                        this.repaint();
                    }

                    this.busy = true;
                }
                break;

            case Canvas.RIGHT:
                if (this.busy) {
                    this.busy = false;
                    message = "";// #

                    // From the right column, RIGHT pages forward only when items remain past this
                    // page, landing on the top-left cell.
                    if (this.column == 1 && hasMoreItems()) { // paso a la siguiente pantalla arriba del todo
                        
                        this.column = 0;
            
                        this.row = 1;// porque irá a la nueva
                        this.scrollOffset += 8;
                        this.repaint();
                    } else if (this.column < 1) {
                        this.column++;

                        this.repaint();
                    }
                    this.busy = true;
                }
                break;

            case Canvas.DOWN:
                if (this.busy) {
                    this.busy = false;
                    message = "";// #


                    dismissHelp();

                    if (this.row < 4) {// 
                        this.row++;
                        this.repaint();
                    }

                    this.busy = true;
                }
                break;

            case FIRE:




                // Drops every image and returns to the game, so this instance is not painted
                // again.
                if (this.busy) {
                    this.busy = false;

                    // destruir todo y recuperar el buen juego
                    this.inventoryImage = null;
                    this.diaryImage = null;
                    this.selectorImage = null;
                    this.leftArrow = null;
                    this.rightArrow = null;
                    this.infoImage = null;

                    this.game.resume();
                    // volvemos al GamePlayCanvas
                    this.display.setCurrent(this.game);

                    this.busy = true;
                }

                break;
        }
    }

    // para ocultar la ayuda si se pulsa una tecla
    private boolean dismissHelp() {
        if (this.showHelp) {
            this.showHelp = false;
            this.repaint();
            return true;
        } else {
            return false;
        }

    }

    // comprueba si hay mas items despues de la pagina actual
    private boolean hasMoreItems() {
        boolean ans = false;

        int cntr = 0;
        Enumeration enumer = character.merchant.inventory.items.elements(); // obtener items

        while (enumer.hasMoreElements()) {
            cntr++;
            enumer.nextElement();
        }

        // Another page exists when the count exceeds offset + 8. For example, 9 items at offset 0
        // gives true.
        if (cntr > this.scrollOffset + 8) {
            ans = true;
        }


        return ans;
    }
}
