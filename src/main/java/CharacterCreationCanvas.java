/*
 * Runs the new-character screen: the player moves a selector over six rows, picks a gender on the
 * first row and spreads three points over five skills on the other rows. keyPressed changes
 * selectedRow, gender, stats and remainingPoints and asks for a repaint, and paint reads those
 * same fields to draw the screen. Once every point is spent, FIRE builds a Hero from the avatar
 * folder chosen by gender, copies the skills onto it, stocks its merchant and starts a
 * SplashSequence2 on a new thread with the app, display and hero.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class CharacterCreationCanvas extends Canvas {

    private Display display;      // objeto display
    private MainMenuCanvas2 app;
    private Image backgroundImage, selectorImage;
    private Player music;
    // valores de los puntos a repartir para cada una de las 5 propiedades
    private int[] stats;
    /**
     * Ranges from 1 to 6. Row 1 is the gender row, and rows 2 to 6 index stats as selectedRow - 2,
     * so row 4 edits stats[2].
     */
    private int selectedRow;           // posicion fila
    /**
     * LEFT and RIGHT move one point at a time between this counter and stats, so remainingPoints
     * plus the sum of stats stays at 3.
     */
    private int remainingPoints = 3;
    /**
     * Holds 0 or 1 and is set only by LEFT or RIGHT on row 1; it picks both the gender text drawn
     * and the avatar folder used on FIRE.
     */
    private int gender;
    /**
     * Cleared on the first accepted FIRE, so pressing FIRE again cannot build a second hero or
     * start a second splash thread.
     */
    private boolean canStart = true;
    private String title;
    private TextLoader strings;
    private String[] labels;
    private Font font;

    public CharacterCreationCanvas(MainMenuCanvas2 app, Display display) {
        this.display = display; // referencia del display recibida por parámetro
        this.selectedRow = 1;   // fila seleccionada libre
        this.app = app;
        // The order matters: [0] is stealing, [1] lockpicking, [2] barter, [3] guns and [4] science, as
        // they are copied on FIRE.
        this.stats = new int[]{0, 0, 0, 0, 0};  // puntos iniciales de todos los datos del héroe

        setFullScreenMode(true); // en modo fullscreen para un máximo de 240x320 px
        this.strings = new TextLoader();

        // Drawn near the bottom of the screen with the count of remaining points appended after a
        // space.
        title = strings.getText(791);

        // Six labels, one per row: labels[0] sits beside the gender value and labels[1] to
        // labels[5] sit beside the five stat values.
        labels = new String[6];
        labels[0] = strings.getText(896);
        labels[1] = strings.getText(727);
        labels[2] = strings.getText(897);
        labels[3] = strings.getText(898);
        labels[4] = strings.getText(899);
        labels[5] = strings.getText(900);

    }

    public final void paint(Graphics g) {

        try {
            // Both images are loaded again on every paint. A failure here, or anywhere below, is
            // printed and the rest of that frame is not drawn.
            backgroundImage = Image.createImage("/imagenes/menu/fondo_especial.png");
            selectorImage = Image.createImage("/imagenes/menu/seleccion.png");
            g.drawImage(backgroundImage, 0, 0, g.TOP | g.LEFT);// pinto la imagen de fondo en pantalla  
            // Rows are 27 px apart, so row 1 puts the selector at y 52 and row 6 puts it at y 187.
            g.drawImage(selectorImage, 57, 25 + (this.selectedRow * 27), g.TOP | g.LEFT);// pinto el selector de la fila  

            g.setColor(255, 255, 255);  // cambiar el color usado para pintar
            this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
            g.setFont(font);
            String genderName;
            // Gender 0 shows text 11 and any other value shows text 12.
            if (this.gender == 0) {
                genderName = strings.getText(11);
            } else {
                genderName = strings.getText(12);
            }

            g.drawString(genderName, 167, 52, g.TOP | g.LEFT); // dibujo el gender (0 masc, 1 fem)
            for (int i = 0; i < 5; i++) {
                // Each value lines up one row below its own index, since stats[i] is drawn at y 78
                // + i*27 = 51 + (i+1)*27, level with labels[i+1].
                g.drawString(new Integer(this.stats[i]).toString(), 190, 78 + (i * 27), g.TOP | g.LEFT);
            }

            // After one point is spent this reads the title followed by " 2".
            g.drawString(this.title + " " + new Integer(remainingPoints).toString(), 50, 225, g.TOP | g.LEFT);
            g.setColor(255, 255, 255);  // cambiar el color usado para pintar

            this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            g.setFont(font);
            for (int i = 0; i < labels.length; i++) {
                g.drawString(labels[i], 51, 51 + (i * 27), g.TOP | g.LEFT);
            }

        } catch (Exception e) {
            System.err.println("#error paint: " + e);
        }
    }

    protected final void keyPressed(int keyCode) {

        // Es necesario convertir keyCode a manipulable según Game API:
        int gameAction = this.getGameAction(keyCode);
        // Only UP, DOWN, LEFT, RIGHT and FIRE game actions are handled; any other key changes
        // nothing and causes no repaint.
        switch (gameAction) {
            case Canvas.UP:
                // Row 1 is the top, so UP there leaves the selector where it is but still
                // repaints.
                if (this.selectedRow != 1) {// 
                    this.selectedRow--;
                }
                this.repaint();  // sustituir el repaint 
                break;

            case Canvas.LEFT:

                if (selectedRow == 1) {
                    this.gender = 0;
                } else if (this.stats[this.selectedRow - 2] > 0) { // si el valor es mayor que 0, se devuelve un punto
                    this.remainingPoints++;
                    this.stats[this.selectedRow - 2]--;
                }

                this.repaint();
                break;

            case Canvas.RIGHT:

                if (selectedRow == 1) {
                    this.gender = 1;
                } else if (remainingPoints != 0) {      // si todavía quedan puntos, se sube el valor
                    this.remainingPoints--;
                    this.stats[this.selectedRow - 2]++;
                }

                this.repaint();
                break;

            case Canvas.DOWN:
                // Row 6 is the last stat row, stats[4], so DOWN stops there.
                if (this.selectedRow != 6) {// 
                    this.selectedRow++;
                }

                this.repaint();
                break;  // hacia abajo hasta que no sea el último: 6

            case FIRE:

                try {
                    // The hero is built only once all three points are spent; with points left,
                    // FIRE does nothing and does not repaint.
                    if (remainingPoints == 0 && this.canStart) {
                        this.canStart = false;
                        // destruir recursos:
                        this.backgroundImage = null;
                        this.selectorImage = null;
                        this.music = null;

                        Hero avt = null;

                        // Gender 0 loads the avatar_h folder and gender 1 loads avatar_m.
                        if (this.gender == 0) {
                            avt = new Hero("/imagenes/avatar_h");
                        } else {
                            avt = new Hero("/imagenes/avatar_m");
                        }
                        avt.stealing = this.stats[0];
                        avt.lockpicking = this.stats[1];
                        avt.barter = this.stats[2];
                        avt.guns = this.stats[3];
                        avt.science = this.stats[4];

                        // objetos iniciales del inventario del mercader
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/chip_agua.png", avt.texts.getText(13), avt.texts.getText(14), 1000, 1));
                        // The stock goes into the merchant's inventory, not the hero's own.
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/motor.png", avt.texts.getText(15), avt.texts.getText(16), 2000, 20));
                        // Names and descriptions come from the new hero's own texts in pairs,
                        // followed by price and then weight as the constructor takes them; each
                        // item starts with quantity 1.
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/chip_misil.png", avt.texts.getText(17), avt.texts.getText(18), 1000, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/libro_medicina.png", avt.texts.getText(19), avt.texts.getText(20), 250, 1));
                        // The same jet item is passed in three separate calls, medicina in two and
                        // gasolina in five, and each call builds a fresh InventoryItem.
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/jet.png", avt.texts.getText(21), avt.texts.getText(22), 100, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/jet.png", avt.texts.getText(21), avt.texts.getText(22), 100, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/jet.png", avt.texts.getText(21), avt.texts.getText(22), 100, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/medicina.png", avt.texts.getText(23), avt.texts.getText(24), 100, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/medicina.png", avt.texts.getText(23), avt.texts.getText(24), 100, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/gasolina.png", avt.texts.getText(25), avt.texts.getText(26), 200, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/gasolina.png", avt.texts.getText(25), avt.texts.getText(26), 200, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/gasolina.png", avt.texts.getText(25), avt.texts.getText(26), 200, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/gasolina.png", avt.texts.getText(25), avt.texts.getText(26), 200, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/gasolina.png", avt.texts.getText(25), avt.texts.getText(26), 200, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/nuka_cola.png", avt.texts.getText(27), avt.texts.getText(28), 10, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/mentats.png", avt.texts.getText(29), avt.texts.getText(30), 60, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/libro_pistolas.png", avt.texts.getText(31), avt.texts.getText(32), 250, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/libro_aventurero.png", avt.texts.getText(33), avt.texts.getText(34), 250, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/gafas.png", avt.texts.getText(35), avt.texts.getText(36), 200, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/libro_ciencia.png", avt.texts.getText(37), avt.texts.getText(38), 250, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/condon.png", avt.texts.getText(39), avt.texts.getText(40), 50, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/ficha.png", avt.texts.getText(41), avt.texts.getText(42), 10, 1));
                        avt.merchant.inventory.addItemCopy(new InventoryItem("/imagenes/inventario/bomba.png", avt.texts.getText(43), avt.texts.getText(44), 2000, 1));


                        // The splash runs on its own thread, so keyPressed returns at once; this
                        // canvas keeps no reference to the splash or the hero afterwards.
                        SplashSequence2 splash = new SplashSequence2(this.app, this.display, avt);
                        new Thread(splash).start();
                    }
                } catch (Exception e) {
                    // Any exception during creation is only printed. By then canStart is already
                    // false, so later FIRE presses will not try again.
                    System.out.println("Error en elegir personaje al crear el avatar y pasar a sig pantalla :" + e.toString());
                }
        }

    }
}
