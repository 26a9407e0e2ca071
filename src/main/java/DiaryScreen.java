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
    private InventoryCanvas menuScreen;
    private InventoryCanvas3 backScreen;
    private InventoryCanvas2 journalScreen;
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
        int i1,
        InventoryCanvas menuItemCanvas,
        InventoryCanvas3 menuItemCanvas3,
        InventoryCanvas2 menuItemCanvas2,
        Display temp,
        String s1,
        String tx,
        Image pic)
    {
        textX = 12;
        textY = 10;
        this.setFullScreenMode(true);
        strings = new TextLoader();
        try {
            background = Image.createImage("/imagenes/menu/fondo_diario.png");
        } catch (IOException e) {
            
        }
        mode = i1;
        menuScreen = menuItemCanvas;
        backScreen = menuItemCanvas3;
        journalScreen = menuItemCanvas2;
        display = temp;
        title = s1;
        text = tx;
        picture = pic;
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
        for(String nteT = text; k < nteT.length();) {
            String line = "";
            int index_actual;
            int words;
            String word;
            // A line takes at most 8 words, and a word is added only if the running width plus the
            // word stays under 50 characters; a longer word takes a line of its own. With
            // 10-letter words the width goes 0, 11, 22, 33, 44, then 44 + 10 = 54 ends the line at
            // 4 words.
            for (index_actual = 0, words = 0; words < 8 && k < nteT.length() && (index_actual == 0 || index_actual + wordLength(nteT, k) < 50); words++) {
            	word = wordAt(nteT, k);
                line = line + word + " ";
                index_actual = (index_actual + wordLength(nteT, k)) + 1;
                k = k + wordLength(nteT, k) + 1;
            }

            g.drawString(line, textX + 5, 50 + ini, Graphics.TOP | Graphics.LEFT);
            ini = ini + 15;
        }
        g.drawImage(picture, 70, 120, Graphics.TOP | Graphics.LEFT);
        g.drawString(strings.getText(54), 20, 260, Graphics.TOP | Graphics.LEFT);
        g.drawString(strings.getText(55), 20, 280, Graphics.TOP | Graphics.LEFT);
    }

    protected final void keyPressed(int j)
    {
        // Any key closes the diary, and the text and images are released first.
        background = null;
        title = null;
        text = null;
        // Mode 1 returns to menuScreen, 2 to backScreen, and 3 to journalScreen after setting its
        // busy flag. Any other value leaves this canvas current.
        if (mode == 1)
            display.setCurrent(menuScreen);
        else
            if (mode == 2)
                display.setCurrent(backScreen);
            else
                if (mode == 3)
                {
                    journalScreen.busy = true;
                    display.setCurrent(journalScreen);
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
