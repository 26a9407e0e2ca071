/*
 * Shows the options menu with three selectable entries, 0 to 2, marked by swapping the a and b
 * images among three icons. The auto-save flag is read through SaveManager when the canvas is
 * built and again on each toggle. Its state is shown as text 126 or 127 while entry 0 is selected.
 * FIRE on entry 0 flips and stores the flag, on entry 1 it opens the about screen, and on entry 2
 * it drops the images and shows the parent menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas for the game options menu.
 * Allows toggling auto-save, viewing the about screen, and returning to the previous screen.
 */
public final class OptionsCanvas extends Canvas {
    private Display display;
    private MainMenuCanvas2 parentMenu;
    private Image background;
    private Image optionIcon1;
    private Image optionIcon2;
    private Image optionIcon3;
    /**
     * Range 0 to 2. Entry 0 is marked by optionIcon3, entry 1 by optionIcon1 and entry 2 by
     * optionIcon2, matching the rows where paint draws each icon.
     */
    private int selectedOption = 0;  // Currently selected menu item
    /**
     * Holds text 126 when auto-save is on and text 127 when it is off; it is drawn only while
     * entry 0 is selected.
     */
    private String statusText = "";
    private TextLoader textResources = new TextLoader();
    private Font font;
    /**
     * Blank rows 1 and 2 push the last three labels to rows 3, 4 and 5, at y 96, 122 and 148, the
     * same heights as the three icons.
     */
    private String[] optionLabels = new String[6];

    /**
     * Creates a new OptionsCanvas.
     *
     * @param parent The parent menu
     * @param display The display instance
     */
    public OptionsCanvas(final MainMenuCanvas2 parent, final Display display) {
        this.optionLabels[0] = this.textResources.getText(794);
        this.optionLabels[1] = "";
        this.optionLabels[2] = "";
        this.optionLabels[3] = this.textResources.getText(801);
        this.optionLabels[4] = this.textResources.getText(802);
        this.optionLabels[5] = this.textResources.getText(799);

        // A failure is printed and skips the remaining steps, so later images or full-screen mode
        // may be left unset.
        try {
            this.display = display;
            this.selectedOption = 0;
            this.parentMenu = parent;
            this.background = Image.createImage("/imagenes/menu/fondo_opciones.png");

            // Load auto-save setting and set status text
            final SaveManager saveManager = new SaveManager();
            // The status text is set from the stored flag so the first frame matches what is
            // saved.
            final boolean autoSaveEnabled = saveManager.loadAutoSave();
            
            if (autoSaveEnabled) {
                this.statusText = this.textResources.getText(126);
            } else {
                this.statusText = this.textResources.getText(127);
            }

            // Selection cursor icons
            this.optionIcon1 = Image.createImage("/imagenes/menu/a.png");
            this.optionIcon2 = Image.createImage("/imagenes/menu/a.png");
            // optionIcon3 is drawn on the top row at y 96, so loading b into it marks entry 0, the
            // initial selection.
            this.optionIcon3 = Image.createImage("/imagenes/menu/b.png");
            
            this.setFullScreenMode(true);
        } catch (final Exception e) {
            System.err.println("error constructor: " + e);
        }
    }

    /**
     * Renders the options menu screen.
     *
     * @param g Graphics object for drawing
     */
    public final void paint(final Graphics g) {
        try {
            // Clear screen
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.drawImage(this.background, 0, 0, 0);

            // Draw menu options
            g.setColor(240, 240, 40);
            this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            g.setFont(this.font);
            for (int i = 0; i < 6; ++i) {
                g.drawString(this.optionLabels[i], 22, 18 + i * 26, 0);
            }

            // Draw selection cursor icons
            g.drawImage(this.optionIcon3, 110, 96, 0);
            g.drawImage(this.optionIcon1, 110, 122, 0);
            g.drawImage(this.optionIcon2, 110, 148, 0);

            // Show auto-save status when first option is selected
            if (this.selectedOption == 0) {
                // The status is drawn at y 50, between label rows 1 and 2, which are blank.
                g.setColor(0, 255, 0);  // Green text for status
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString(this.statusText, 10, 50, 0);
            }
        } catch (final Exception e) {
            System.err.println("error paint: " + e);
        }
    }

    /**
     * Handles keyboard input for menu navigation.
     *
     * @param keyCode The pressed key code
     */
    protected final void keyPressed(final int keyCode) {
        final int keyAction = this.getGameAction(keyCode);
        switch (keyAction) {
            case UP:
                try {
                    // At entry 0 nothing moves, but the screen is still repainted.
                    if (this.selectedOption != 0) {
                        --this.selectedOption;
                        
                        // Update selection indicators
                        if (this.selectedOption == 1) {
                            this.optionIcon1 = Image.createImage("/imagenes/menu/b.png");
                            this.optionIcon2 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon3 = Image.createImage("/imagenes/menu/a.png");
                        } else {
                            this.optionIcon1 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon2 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon3 = Image.createImage("/imagenes/menu/b.png");
                        }
                    }
                    this.repaint();
                } catch (final Exception ie) {
                    System.err.println("ERROR up" + ie.toString());
                }
                break;
                
            case DOWN:
                try {
                    // DOWN stops at entry 2.
                    if (this.selectedOption != 2) {
                        ++this.selectedOption;
                        
                        // Update selection indicators
                        if (this.selectedOption == 2) {
                            this.optionIcon1 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon2 = Image.createImage("/imagenes/menu/b.png");
                            this.optionIcon3 = Image.createImage("/imagenes/menu/a.png");
                        } else {
                            this.optionIcon1 = Image.createImage("/imagenes/menu/b.png");
                            this.optionIcon2 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon3 = Image.createImage("/imagenes/menu/a.png");
                        }
                    }
                    this.repaint();
                } catch (final Exception ie) {
                    System.err.println("ERROR down" + ie.toString());
                }
                break;

            case FIRE:
                try {
                    if (this.selectedOption == 0) {
                        // Toggle auto-save
                        final SaveManager saveManager = new SaveManager();
                        // The flag is read fresh from storage rather than from statusText, then
                        // its negation is written back through the autoSave field and
                        // saveAutoSave.
                        final boolean currentAutoSave = saveManager.loadAutoSave();
                        saveManager.autoSave = !currentAutoSave;
                        saveManager.saveAutoSave();
                        
                        // Update status text
                        final boolean newAutoSave = !currentAutoSave;
                        // newAutoSave equals the value just stored, so the status text follows the
                        // saved state.
                        if (newAutoSave) {
                            this.statusText = this.textResources.getText(126);
                        } else {
                            this.statusText = this.textResources.getText(127);
                        }
                        this.repaint();
                    } else if (this.selectedOption == 1) {
                        // Show about screen
                        final AboutCanvas aboutScreen = new AboutCanvas(this, this.display);
                        // The about screen is built with this canvas and the display, then made
                        // current.
                        this.display.setCurrent(aboutScreen);
                    } else if (this.selectedOption == 2) {
                        // Return to main menu
                        this.background = null;
                        // The background and all three icons are dropped before the parent menu is
                        // shown again.
                        this.optionIcon1 = null;
                        this.optionIcon2 = null;
                        this.optionIcon3 = null;
                        this.display.setCurrent(this.parentMenu);
                    }
                } catch (final Exception ge) {
                    // Ignored
                }
                break;
        }
    }
}
