/*
 * Draws a minigame menu over a background, with five text rows and four marker icons, and moves a
 * selection among three entries numbered 1 to 3. The selected entry is shown by loading the b
 * image into its icon and the a image into the others, so each move reloads the icons from
 * resources. FIRE on entry 1 opens the card game canvas with this menu as its parent, entry 2 does
 * nothing, and entry 3 drops the background and shows the parent screen again.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MinigameMenuCanvas extends Canvas {
    private Display display;
    private ExtrasMenu parentScreen;
    private Image background;
    private Image optionIcon1;
    private Image optionIcon2;
    private Image optionIcon3;
    private Image optionIcon4;
    /**
     * Ranges over 1 to 3; optionIcon1 to optionIcon3 mark entries 1 to 3, and optionIcon4 always
     * holds the a image.
     */
    private int selectedIndex;
    private TextLoader textResources = new TextLoader();
    private Font font;
    /**
     * Rows 1 and 3 are blank strings, so the three labels land on rows 0, 2 and 4, at y 18, 70 and
     * 122.
     */
    private String[] menuLabels = new String[5];

    public MinigameMenuCanvas(final ExtrasMenu parent, final Display display) {
        this.menuLabels[0] = this.textResources.getText(797);
        this.menuLabels[1] = "";
        this.menuLabels[2] = this.textResources.getText(798);
        this.menuLabels[3] = "";
        this.menuLabels[4] = this.textResources.getText(799);

        // A failure here is printed and the rest of the block is skipped, so the fields set after
        // the failing step, and full-screen mode, stay unset.
        try {
            this.display = display;
            // Entry 1 is selected at start, which is why optionIcon1 is loaded with the b image
            // below.
            this.selectedIndex = 1;
            this.parentScreen = parent;
            this.background = Image.createImage("/imagenes/menu/fondo_minijuegos.png");
            this.optionIcon1 = Image.createImage("/imagenes/menu/b.png");
            this.optionIcon2 = Image.createImage("/imagenes/menu/a.png");
            this.optionIcon3 = Image.createImage("/imagenes/menu/a.png");
            this.optionIcon4 = Image.createImage("/imagenes/menu/a.png");
            this.setFullScreenMode(true);
        } catch (final Exception e) {
            System.err.println("error constructor: " + e);
        }
    }

    public final void paint(final Graphics g) {
        try {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.drawImage(this.background, 0, 0, 0);
            // Icons are stacked 26 px apart, the same spacing as the label rows.
            g.drawImage(this.optionIcon1, 108, 70, 0);
            g.drawImage(this.optionIcon2, 108, 96, 0);
            g.drawImage(this.optionIcon3, 108, 122, 0);
            g.drawImage(this.optionIcon4, 108, 148, 0);
            g.setColor(240, 240, 40);
            this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

            g.setFont(this.font);
            // Row i is drawn at y 18 + 26 * i, so the five rows end at y 122.
            for (int i = 0; i < 5; ++i) {
                g.drawString(this.menuLabels[i], 22, 18 + i * 26, 0);
            }
        } catch (final Exception e) {
            System.err.println("error paint: " + e);
        }
    }

    protected final void keyPressed(final int keyCode) {
        final int gameAction = this.getGameAction(keyCode);
        switch (gameAction) {
            // UP stops at entry 1.
            case UP:
                try {
                    // At entry 1 nothing changes, but the screen is still repainted.
                    if (this.selectedIndex != 1) {
                        --this.selectedIndex;
                        // Only the newly selected entry's icon gets the b image; the other three
                        // get a.
                        if (this.selectedIndex == 1) {
                            this.optionIcon1 = Image.createImage("/imagenes/menu/b.png");
                            this.optionIcon2 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon3 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon4 = Image.createImage("/imagenes/menu/a.png");
                        } else if (this.selectedIndex == 2) {
                            this.optionIcon1 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon2 = Image.createImage("/imagenes/menu/b.png");
                            this.optionIcon3 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon4 = Image.createImage("/imagenes/menu/a.png");
                        } else if (this.selectedIndex == 3) {
                            this.optionIcon1 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon2 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon3 = Image.createImage("/imagenes/menu/b.png");
                            this.optionIcon4 = Image.createImage("/imagenes/menu/a.png");
                        }
                    }
                    this.repaint();
                    break;
                } catch (final Exception ie) {
                    System.err.println("ERROR up" + ie.toString());
                    break;
                }
            case DOWN:
                try {
                    // DOWN stops at entry 3; from 1 it lands on 2 and from 2 on 3.
                    if (this.selectedIndex != 3) {
                        ++this.selectedIndex;
                        if (this.selectedIndex == 2) {
                            this.optionIcon1 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon2 = Image.createImage("/imagenes/menu/b.png");
                            this.optionIcon3 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon4 = Image.createImage("/imagenes/menu/a.png");
                        } else if (this.selectedIndex == 3) {
                            this.optionIcon1 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon2 = Image.createImage("/imagenes/menu/a.png");
                            this.optionIcon3 = Image.createImage("/imagenes/menu/b.png");
                            this.optionIcon4 = Image.createImage("/imagenes/menu/a.png");
                        }
                    }
                    this.repaint();
                    break;
                } catch (final Exception ie) {
                    System.err.println("ERROR down" + ie.toString());
                    break;
                }
            case FIRE:
                try {
                    if (this.selectedIndex == 1) {
                        // The card game canvas is built with this menu and the display, then made
                        // current.
                        final CardGameCanvas card_canvas = new CardGameCanvas(this, this.display);
                        this.display.setCurrent(card_canvas);
                    } else if (this.selectedIndex == 2) {
                        // No action for this option
                    } else if (this.selectedIndex == 3) {
                        // Only the background is dropped; the icons stay loaded.
                        this.background = null;
                        this.display.setCurrent(this.parentScreen);
                    }
                    break;
                } catch (final Exception ie) {
                    // A failure while switching screens is ignored without being printed.
                    break;
                }
        }
    }
}
