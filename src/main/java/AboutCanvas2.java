import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that shows a background image, the credits page,
 * a title with text lines, or a title with a subtitle.
 */
public final class AboutCanvas2 extends Canvas {
    /**
     * Holds the background image path, or the title text when the subtitle constructor is used.
     */
    private String imagePath;
    /**
     * A non-null subtitle selects the title-plus-subtitle layout unless lines or the credits path
     * take precedence.
     */
    private String subtitle = null;
    /**
     * A non-null array selects the text-lines layout in paint.
     */
    private String[] lines = null;

    private Image backgroundImage;
    private Font font;

    // Credits text elements
    private String mainProgrammerLabel = "Programación principal:";
    private String mainProgrammerName = "Carlos Ruiz Gómez";
    private String designLabel = "Diseño y programación:";
    private String designerName = "Marcos Ruiz Gómez";
    private String translationLabel = "Ayuda en la traducción:";
    private String translatorName = "Luis 'Toni' M";
    private String versionText = "Version: 1.1";
    private String thanksLabel = "Agradecimientos:";
    private String gameTitle = "Lost vault";

    /**
     * Constructor for a screen that shows only a background image.
     *
     * @param imagePath Path to the background image
     */
    public AboutCanvas2(final String imagePath) {
        this.imagePath = imagePath;
        // Full screen mode means the fixed drawing coordinates below are measured from the
        // top-left of the whole display.
        this.setFullScreenMode(true);
    }

    /**
     * Constructor for a screen with a title and a subtitle.
     *
     * @param imagePath Title text
     * @param subtitle Subtitle text below the title
     */
    public AboutCanvas2(final String imagePath, final String subtitle) {
        this.imagePath = imagePath;
        this.subtitle = subtitle;
        this.setFullScreenMode(true);
    }

    /**
     * Constructor for dialog with multiple lines.
     *
     * @param imagePath Path to the background image
     * @param lines Array of text lines to display
     */
    public AboutCanvas2(final String imagePath, final String[] lines) {
        this.lines = lines;
        this.imagePath = imagePath;
        this.setFullScreenMode(true);
    }

    /**
     * Paints the screen content.
     *
     * @param g Graphics object for drawing
     */
    public final void paint(final Graphics g) {
        // Clear screen with black background
        g.setColor(0, 0, 0);
        // The black fill comes first so any area the background image does not cover stays black.
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        // Special handling for the credits image (alternate layout)
        if (this.imagePath.equals("/imagenes/menu/fondo_acerca_de.png")) {
            // Load and draw the background image
            try {
                this.backgroundImage = Image.createImage(this.imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            g.drawImage(this.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            // The image is loaded on each paint and the reference is dropped right after drawing,
            // so no bitmap is held between repaints.
            this.backgroundImage = null;

            // Draw credits text with alternating font styles
            Font labelFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, 
                Font.SIZE_SMALL);
            Font valueFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, 
                Font.SIZE_SMALL);
            
            // Credits text is black, drawn over the credits background image.
            g.setColor(0, 0, 0); // Black text

            // Main Programmer
            g.setFont(labelFont);
            // Labels sit at x=10 and values are indented to x=15. Each row is 15 pixels below the
            // previous one, from y=100 down to y=220.
            g.drawString(this.mainProgrammerLabel, 10, 100, 
                Graphics.TOP | Graphics.LEFT);
            g.setFont(valueFont);
            g.drawString(this.mainProgrammerName, 15, 115, 
                Graphics.TOP | Graphics.LEFT);
            
            // Design and programming
            g.setFont(labelFont);
            g.drawString(this.designLabel, 10, 130, 
                Graphics.TOP | Graphics.LEFT);
            g.setFont(valueFont);
            g.drawString(this.designerName, 15, 145, 
                Graphics.TOP | Graphics.LEFT);
            
            // Translation help
            g.setFont(labelFont);
            g.drawString(this.translationLabel, 10, 160, 
                Graphics.TOP | Graphics.LEFT);
            g.setFont(valueFont);
            g.drawString(this.translatorName, 15, 175, 
                Graphics.TOP | Graphics.LEFT);
            
            // Version
            g.setFont(labelFont);
            g.drawString(this.versionText, 10, 190, 
                Graphics.TOP | Graphics.LEFT);
            
            // Thanks
            g.setFont(labelFont);
            g.drawString(this.thanksLabel, 10, 205, 
                Graphics.TOP | Graphics.LEFT);
            g.setFont(valueFont);
            g.drawString(this.gameTitle, 15, 220, 
                Graphics.TOP | Graphics.LEFT);
        }
        // Show lines of text
        else if (this.lines != null) {
            // Load and draw background image
            try {
                this.backgroundImage = Image.createImage(this.imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            g.drawImage(this.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            this.backgroundImage = null;

            // Draw dialog content
            this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, 
                Font.SIZE_LARGE);
            // Title is drawn in bold large white; the body lines switch to plain small.
            g.setFont(this.font);
            g.setColor(255, 255, 255);
            
            // Title
            g.drawString(this.lines[0], 80, 155, Graphics.TOP | Graphics.LEFT);
            
            // Content
            this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, 
                Font.SIZE_SMALL);
            g.setFont(this.font);
            // lines[0] is the title and entries 1 to 9 are the body, so the array must have at
            // least 10 slots. Null entries are skipped and leave their row blank. Row i is drawn
            // at y = 165 + i*14, so i=1 is at 179 and i=9 is at 291.
            for (int i = 1; i < 10; i++) {
                if (this.lines[i] != null) {
                    g.drawString(this.lines[i], 15, 165 + i * 14, 
                        Graphics.TOP | Graphics.LEFT);
                }
            }
        } 
        // Just show background image
        else if (this.subtitle == null) {
            try {
                this.backgroundImage = Image.createImage(this.imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            g.drawImage(this.backgroundImage, 0, 0, 
                Graphics.TOP | Graphics.LEFT);
            this.backgroundImage = null;
        } 
        // Show big title + subtitle
        else {
            
            g.setColor(255, 255, 255);
            
            // Large title
            this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, 
                Font.SIZE_LARGE);
            g.setFont(this.font);
            // In this branch imagePath holds the title text from the two-string constructor. It is
            // drawn as a string and no image is loaded, so the screen is the black fill plus white
            // text.
            g.drawString(this.imagePath, 100, 260, 
                Graphics.TOP | Graphics.LEFT);
            
            // Medium italic subtitle
            this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, 
                Font.SIZE_MEDIUM);
            g.setFont(this.font);
            g.drawString(this.subtitle, 100, 280, 
                Graphics.TOP | Graphics.LEFT);
        }
    }

}
