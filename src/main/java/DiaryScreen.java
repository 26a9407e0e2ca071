import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Diary canvas when reading a note from the inventory
 */
public final class DiaryScreen extends Canvas
{

    /**
     * Which screen to return to on a key press (1, 2 or 3)
     */
    private int mode;
    /**
     * Background image of the diary
     */
    private Image background;
    private InventoryCanvas inventoryScreen;
    private InventoryCanvas3 sellScreen;
    private InventoryCanvas2 buyScreen;
    /**
     * Horizontal start position for the texts
     */
    private int textX;
    /**
     * Vertical start position for the title
     */
    private int textY;
    // text of the diary
    private String text;
    // title of the diary
    private String title;
    // image if any
    private Image picture;
    private TextLoader strings;
    private Display display;

    
    public DiaryScreen(
        int mode,
        InventoryCanvas inventoryScreen,
        InventoryCanvas3 sellScreen,
        InventoryCanvas2 buyScreen,
        Display display,
        String title,
        String text,
        Image picture)
    {
        textX = 12;
        textY = 10;
        this.setFullScreenMode(true);
        strings = new TextLoader();
        try {
            background = Image.createImage("/imagenes/menu/fondo_diario.png");
        } catch (IOException e) {
            
        }
        this.mode = mode;
        this.inventoryScreen = inventoryScreen;
        this.sellScreen = sellScreen;
        this.buyScreen = buyScreen;
        this.display = display;
        this.title = title;
        this.text = text;
        this.picture = picture;
    }

    public final void paint(Graphics g)
    {
        int k = 0;
        int ini = 0;
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        Font font = g.getFont();
        g.setColor(0, 255, 0);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString(title + ":", textX + 50, textY + 10, Graphics.TOP | Graphics.LEFT);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL));
        // k is the character position in the text. It is advanced past each word plus one
        // following space.
        while (k < text.length()) {
            String line = "";
            int width;
            int words;
            String word;
            // A line takes at most 8 words, and a word is added only if the running width plus the
            // word stays under 50 characters; a longer word takes a line of its own. With
            // 10-letter words the width goes 0, 11, 22, 33, 44, then 44 + 10 = 54 ends the line at
            // 4 words.
            for (width = 0, words = 0; words < 8 && k < text.length() && (width == 0 || width + wordLength(text, k) < 50); words++) {
            	word = wordAt(text, k);
                line = line + word + " ";
                width = (width + wordLength(text, k)) + 1;
                k = k + wordLength(text, k) + 1;
            }

            g.drawString(line, textX + 5, 50 + ini, Graphics.TOP | Graphics.LEFT);
            ini = ini + 15;
        }
        g.drawImage(picture, 70, 120, Graphics.TOP | Graphics.LEFT);
        g.drawString(strings.getText(54), 20, 260, Graphics.TOP | Graphics.LEFT);
        g.drawString(strings.getText(55), 20, 280, Graphics.TOP | Graphics.LEFT);
    }

    protected final void keyPressed(int keyCode)
    {
        // Any key closes the diary, and the text and images are released first.
        background = null;
        title = null;
        text = null;
        // Mode 1 returns to inventoryScreen, 2 to sellScreen, and 3 to buyScreen after setting its
        // busy flag. Any other value leaves this canvas current.
        if (mode == 1)
            display.setCurrent(inventoryScreen);
        else
            if (mode == 2)
                display.setCurrent(sellScreen);
            else
                if (mode == 3)
                {
                    buyScreen.busy = true;
                    display.setCurrent(buyScreen);
                }
    }

    /**
     * Returns the length of the word obtained from the position index within the text provided
     */
    private static int wordLength(String text, int i)
    {
        int j = 0;
        // Counts characters up to the next space or the end of the text. It returns 0 when
        // position i is itself a space, so consecutive spaces produce empty words.
        for (; i < text.length() && text.charAt(i) != ' '; i++)
            j++;

        return j;
    }

    /**
     * Returns the word obtained from the position j within the text provided
     */
    private String wordAt(String text, int j)
    {
        String s = "";
        for (int k = j; k < j + wordLength(text, j); k++)
            s = s + text.charAt(k);

        return s;
    }
}
