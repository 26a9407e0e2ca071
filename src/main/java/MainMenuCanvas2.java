/*
 * Draws the five-entry main menu and sends the player to the chosen screen. option holds the
 * selected row from 1 to 5. UP and DOWN move it within that range, reload the five marker images
 * so only the selected row shows /imagenes/menu/b.png and the others a.png, then repaint. FIRE
 * acts on option: new game opens TutorialCanvas, and continue shows a loading screen, builds a
 * Hero and loads the save before starting OverworldCanvas. Options and extras open their own
 * canvases, and exit ends the MIDlet. paint draws the loading image while state is 2 and the menu
 * otherwise.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Pantalla principal de menu 2
 **/
public final class MainMenuCanvas2 extends Canvas {

    private Display display;
    private Main midlet;
    private Image background;
    private Image newGameMarker;
    private Image continueMarker;
    private Image optionsMarker;
    private Image extrasMarker;
    private Image exitMarker;
    /**
     * The selected row, counted from 1; it starts at 1, the first entry.
     */
    private int option;
    private String[] options;
    private TextLoader texts;
    private Font font;
    private String loading;
    /**
     * Set to 2 while continue is loading so paint shows the loading screen, then set to 1.
     */
    private int state = 0;

    public MainMenuCanvas2(Main parent, Display disp) {
        display = disp;
        option = 1;
        midlet = parent;
        this.setFullScreenMode(true);

        texts = new TextLoader();
        // Text ids 792 to 796 give the five menu labels in display order, and 737 gives the
        // loading caption.
        loading = texts.getText(737);

        options = new String[5];
        options[0] = texts.getText(792);
        options[1] = texts.getText(793);
        options[2] = texts.getText(794);
        options[3] = texts.getText(795);
        options[4] = texts.getText(796);

        try { // cargar imagenes
            newGameMarker = Image.createImage("/imagenes/menu/b.png");
            continueMarker = Image.createImage("/imagenes/menu/a.png");
            optionsMarker = Image.createImage("/imagenes/menu/a.png");
            extrasMarker = Image.createImage("/imagenes/menu/a.png");
            exitMarker = Image.createImage("/imagenes/menu/a.png");
        } catch (Exception e) {
            System.err.println("error cargar recursos menu principal: " + e);
        }
    }

    /**
     * The background image is read from resources on every repaint. Any exception while painting
     * is printed, and the frame stays as drawn up to that point.
     */
    public final void paint(Graphics gf) {
        try {

            gf.setColor(255, 255, 255);
            gf.fillRect(0, 0, this.getWidth(), this.getHeight());
            if (state == 2) {
                background = Image.createImage("/imagenes/cargando.png");
                gf.drawImage(background, 0, 0, 0);
                font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
                gf.setFont(font);
                gf.setColor(240, 240, 30);
                gf.drawString(loading, 30, 100, 0);
            } else {
                background = Image.createImage("/imagenes/menu/fondo_menu.png");
                gf.drawImage(background, 0, 0, 0);
                gf.setColor(240, 240, 40);
                font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                gf.setFont(font);
                int i = 0;
                // Labels sit 26 pixels apart starting at y 18: 18, 44, 70, 96 and 122. Each marker
                // is drawn at x 108 on the same row, with the last one lower at 123.
                for (i = 0; i < 5; i++) {
                    gf.drawString(options[i], 22, 18 + i * 26, 0);
                }
                gf.drawImage(newGameMarker, 108, 18, 0);
                gf.drawImage(continueMarker, 108, 44, 0);
                gf.drawImage(optionsMarker, 108, 70, 0);
                gf.drawImage(extrasMarker, 108, 96, 0);
                gf.drawImage(exitMarker, 108, 123, 0);
            }
        } catch (Exception e) {
            System.err.println("error paint menu principal: " + e);
        }
    }

    protected final void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case Canvas.UP:

                try {
                    // Stops at the first row, so at option 1 UP only repaints. After the decrement
                    // option is 1 to 4, so the final else highlights row 4.
                    if (option != 1) {
                        option--;
                        if (option == 1) {
                            newGameMarker = Image.createImage("/imagenes/menu/b.png");
                            continueMarker = Image.createImage("/imagenes/menu/a.png");
                            optionsMarker = Image.createImage("/imagenes/menu/a.png");
                            extrasMarker = Image.createImage("/imagenes/menu/a.png");
                            exitMarker = Image.createImage("/imagenes/menu/a.png");
                        } else if (option == 2) {
                            newGameMarker = Image.createImage("/imagenes/menu/a.png");
                            continueMarker = Image.createImage("/imagenes/menu/b.png");
                            optionsMarker = Image.createImage("/imagenes/menu/a.png");
                            extrasMarker = Image.createImage("/imagenes/menu/a.png");
                            exitMarker = Image.createImage("/imagenes/menu/a.png");
                        } else if (option == 3) {
                            newGameMarker = Image.createImage("/imagenes/menu/a.png");
                            continueMarker = Image.createImage("/imagenes/menu/a.png");
                            optionsMarker = Image.createImage("/imagenes/menu/b.png");
                            extrasMarker = Image.createImage("/imagenes/menu/a.png");
                            exitMarker = Image.createImage("/imagenes/menu/a.png");
                        } else {
                            newGameMarker = Image.createImage("/imagenes/menu/a.png");
                            continueMarker = Image.createImage("/imagenes/menu/a.png");
                            optionsMarker = Image.createImage("/imagenes/menu/a.png");
                            extrasMarker = Image.createImage("/imagenes/menu/b.png");
                            exitMarker = Image.createImage("/imagenes/menu/a.png");
                        }
                    }
                    repaint();
                } catch (Exception ex) {
                    System.err.println("ERROR up" + ex.toString());
                }
                break;
            case Canvas.DOWN:

                try {
                    // Stops at the last row. After the increment option is 2 to 5, so the final
                    // else highlights exit.
                    if (option != 5) {
                        option++;
                        if (option == 2) {
                            newGameMarker = Image.createImage("/imagenes/menu/a.png");
                            continueMarker = Image.createImage("/imagenes/menu/b.png");
                            optionsMarker = Image.createImage("/imagenes/menu/a.png");
                            extrasMarker = Image.createImage("/imagenes/menu/a.png");
                            exitMarker = Image.createImage("/imagenes/menu/a.png");
                        } else if (option == 3) {
                            newGameMarker = Image.createImage("/imagenes/menu/a.png");
                            continueMarker = Image.createImage("/imagenes/menu/a.png");
                            optionsMarker = Image.createImage("/imagenes/menu/b.png");
                            extrasMarker = Image.createImage("/imagenes/menu/a.png");
                            exitMarker = Image.createImage("/imagenes/menu/a.png");
                        } else if (option == 4) {
                            newGameMarker = Image.createImage("/imagenes/menu/a.png");
                            continueMarker = Image.createImage("/imagenes/menu/a.png");
                            optionsMarker = Image.createImage("/imagenes/menu/a.png");
                            extrasMarker = Image.createImage("/imagenes/menu/b.png");
                            exitMarker = Image.createImage("/imagenes/menu/a.png");
                        } else {
                            newGameMarker = Image.createImage("/imagenes/menu/a.png");
                            continueMarker = Image.createImage("/imagenes/menu/a.png");
                            optionsMarker = Image.createImage("/imagenes/menu/a.png");
                            extrasMarker = Image.createImage("/imagenes/menu/a.png");
                            exitMarker = Image.createImage("/imagenes/menu/b.png");
                        }
                    }
                    repaint();
                } catch (Exception ex) {
                    System.err.println("ERROR down" + ex.toString());
                }
                break;
            case Canvas.FIRE:

                // Exceptions from any choice are discarded, so the menu stays current unless
                // setCurrent has already run.
                try {
                    if (option == 1) {
                        background = null;
                        TutorialCanvas gameplayTutorial = new TutorialCanvas(this, display);
                        display.setCurrent(gameplayTutorial);
                    } else if (option == 2) {
                        // Setting state 2 and then calling repaint and serviceRepaints draws the
                        // loading screen before the Hero construction and save loading that follow
                        // run on this thread.
                        state = 2;
                        repaint();
                        serviceRepaints();
                        background = null;
                        state = 1;

                        Hero h = new Hero("/imagenes/avatar_h");
                        SaveManager rms = new SaveManager(h);
                        // If checkDatabase reports no save, a MenuCanvas is shown and nothing is
                        // loaded.
                        if (!SaveManager.checkDatabase()) {
                            MenuCanvas noSaveScreen = new MenuCanvas(this, display);
                            display.setCurrent(noSaveScreen);
                            return;
                        }
                        // Loads the stored data into h through the SaveManager built around it, so
                        // the overworld starts from the saved state.
                        rms.loadAll();
                        OverworldCanvas overworld = new OverworldCanvas(this, display, h);
                        display.setCurrent(overworld);
                        overworld.startGame();
                    } else if (option == 3) {
                        background = null;
                        optionsScreen = new OptionsCanvas(this, display);
                        display.setCurrent(optionsScreen);
                    } else if (option == 4) {
                        background = null;
                        ExtrasMenu extras = new ExtrasMenu(this, display);
                        display.setCurrent(extras);
                    } else if (option == 5) {
                        this.exitGame();
                    }
                } catch (Exception ex) {
                }
                break;
            case Canvas.RIGHT:
            case Canvas.LEFT:
            default:
        }
    }

    /**
     * Calls destroyApp(false) before notifyDestroyed, the MIDP order for a MIDlet that ends
     * itself.
     */
    public final void exitGame() {
        background = null;
        midlet.destroyApp(false);
        midlet.notifyDestroyed();
    }
    /**
     * Kept as a field, while the other screens opened from the menu are local variables.
     */
    private OptionsCanvas optionsScreen;
}
