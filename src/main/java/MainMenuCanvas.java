/*
 * Draws the in-game menu and moves a cursor over six options. UP and DOWN change selectedIndex
 * between 1 and 6. FIRE opens the map, the status or level-up screen, the inventory or the diary
 * on the shared display; it can also save and leave, or simply go back. Leaving goes through
 * returnToGame, which drops the menu images, resumes the GameplayCanvas and makes it the current
 * screen again.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuCanvas extends Canvas {

    private Display display;
    private GameplayCanvas game;
    private Image cursorImage;
    private Image menuImage;
    /**
     * Values 1 to 5 are the options listed from top to bottom, and 6 is the option drawn on its
     * own lower down.
     */
    private int selectedIndex = 1; // indice de la opcion seleccionada
    private Hero character;
    private String[] labels;
    private Font font;
    private TextLoader strings;

    public MainMenuCanvas(GameplayCanvas game, Hero character, Display display) {
        setFullScreenMode(true); // fullscreen de 240x320 píxeles máximo
        this.strings = new TextLoader();
        this.game = game;
        this.character = character;
        this.display = display;

        try {
            this.cursorImage = Image.createImage("/imagenes/menu/b.png");
            this.menuImage = Image.createImage("/imagenes/menu/menu.png");

        } catch (Exception e) {
            // A failed image load is only printed, and construction goes on to the labels.
            System.out.println("Error al reproducir musica" + e.toString());
        }

        // labels[0] is the bold line at the bottom, labels[1] to labels[5] are the five listed
        // options, and labels[6] is option 6.
        labels = new String[7];
        labels[0] = strings.getText(730);
        labels[1] = strings.getText(731);
        labels[2] = strings.getText(732);
        labels[3] = strings.getText(733);
        labels[4] = strings.getText(734);
        labels[5] = strings.getText(735);
        labels[6] = strings.getText(736);

    }

    public final void paint(Graphics g) {

        // ponemos a negro lo que no cubra el fondo:
        Hero.fillBlackTopLeft(g, 240, 320);

        // imagen del menu:
        g.drawImage(this.menuImage, 20, 20, Graphics.TOP | Graphics.LEFT);


        // cursor
        if (this.selectedIndex == 1) {
            // For options 1 to 5 the cursor sits at y = 80 + 20 * index, just above each label at
            // 82 + 20 * index. Option 6 has a spot of its own beside labels[6].
            g.drawImage(this.cursorImage, 45, 100, Graphics.TOP | Graphics.LEFT);
        } else if (this.selectedIndex == 2) {
            g.drawImage(this.cursorImage, 45, 120, Graphics.TOP | Graphics.LEFT);
        } else if (this.selectedIndex == 3) {
            g.drawImage(this.cursorImage, 45, 140, Graphics.TOP | Graphics.LEFT);
        } else if (this.selectedIndex == 4) {
            g.drawImage(this.cursorImage, 45, 160, Graphics.TOP | Graphics.LEFT);
        } else if (this.selectedIndex == 5) {
            g.drawImage(this.cursorImage, 45, 180, Graphics.TOP | Graphics.LEFT);
        } else if (this.selectedIndex == 6) {
            g.drawImage(this.cursorImage, 105, 219, Graphics.TOP | Graphics.LEFT);
        }




        // dibujar los textos

        g.setColor(240, 240, 40);
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        g.setFont(font);

        g.drawString(labels[0], 40, 280, Graphics.TOP | Graphics.LEFT);

        // opciones
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        g.setFont(font);
        for (int i = 1; i < 6; i++) {
            g.drawString(labels[i], 70, 82 + (i * 20), Graphics.TOP | Graphics.LEFT);
        }

        g.drawString(labels[6], 125, 218, Graphics.TOP | Graphics.LEFT);

    }

    protected final void keyPressed(int keyCode) {

        // Es necesario convertir keyCode a manipulable según Game API:
        int gameAction = this.getGameAction(keyCode);
        // LEFT and RIGHT are accepted but change nothing.
        switch (gameAction) {


            case Canvas.UP:
                // UP repaints only when the index actually moves, while DOWN repaints on every
                // press, even at 6.
                if (this.selectedIndex > 1) {// 
                    this.selectedIndex--;
                    this.repaint();  // sustituir el repaint
                }
                break;

            case Canvas.LEFT:

                break;

            case Canvas.RIGHT:

                break;

            case Canvas.DOWN:

                if (this.selectedIndex < 6) {
                    this.selectedIndex++;
                }
                this.repaint();
                break;


            case Canvas.FIRE:




                if (this.selectedIndex == 1) { // MAP

                    // The minimap receives the map id and world from the game and the coordinates
                    // from the hero.
                    Canvas minimapCanvas = new MinimapCanvas(game, this.display, game.world.mapId, game.world, this.character.coordinates);
                    this.display.setCurrent(minimapCanvas);


                } else if (this.selectedIndex == 2) { // STATUS
                    // Any exception while building the status or level-up screen is swallowed, and
                    // the menu stays on screen.
                    try {
                        int stealing = this.character.stealing,
                                lockpicking = this.character.lockpicking,
                                barter = this.character.barter,
                                guns = this.character.guns,
                                science = this.character.science,
                                acum = stealing + lockpicking + barter + guns + science;


                        // Level-up is offered only while leveledUp is set and the five skills
                        // total 14 or less. For example, 3+3+3+3+2 = 14 opens LevelUpCanvas, while
                        // 3+3+3+3+3 = 15 falls through to StatusCanvas.
                        if (this.character.leveledUp && acum <= 14) {

                            LevelUpCanvas levelUp = new LevelUpCanvas(this.game, this.character, this.display);
                            this.display.setCurrent(levelUp);

                        } else {
                            StatusCanvas status = new StatusCanvas(this.game, this.character, this.display);
                            this.display.setCurrent(status);
                        }

                    } catch (Exception e) {
                    }




                } else if (this.selectedIndex == 3) { // INVENTORY
                    try {

                        // Opens InventoryCanvas with the game, hero and display; any failure is
                        // dropped, as in the status branch.
                        InventoryCanvas inventario = new InventoryCanvas(this.game, this.character, this.display);
                        this.display.setCurrent(inventario);

                    } catch (Exception e) {
                    }






                } else if (this.selectedIndex == 4) { // QUESTS

                    DiaryCanvas diariocanvas = new DiaryCanvas(this.game, this.character, this.display);
                    this.display.setCurrent(diariocanvas);





                } else if (this.selectedIndex == 5) { // GUARDAR PARTIDA






                    SaveManager save = new SaveManager(this.character);
                    save.saveAll();




                    // Both game flags are set after saveAll returns and before control goes back
                    // to the game through returnToGame.
                    this.game.returnToWorld = false;
                    this.game.stopped = true;
                    // salir al menu:
                    returnToGame();

                } else if (this.selectedIndex == 6) { // VOLVER AL JUEGO
                    returnToGame();
                }


                // Runs after every FIRE, including the ones that have already switched the display
                // to another screen.
                this.repaint();


                break;

        }
    }

    /**
     * Shared by options 5 and 6. It clears both menu images before resuming the game and handing
     * it the display.
     */
    private void returnToGame() {
        // destruir recursos:
        this.menuImage = null;
        this.cursorImage = null;

        this.game.resume();

        // volvemos al GamePlayCanvas
        this.display.setCurrent(this.game);
    }
}
