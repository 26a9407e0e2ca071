/*
 * Shows a fixed credits screen: the constructor sets every text and loads a background image,
 * paint draws label lines in plain type and the names under them in italic type over that image,
 * and the FIRE game action hands the display back to the options screen it was built with.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AboutCanvas extends Canvas
{

    /**
     * Throws IOException when the background resource cannot be loaded, so no instance exists
     * without its image.
     */
    public AboutCanvas(OptionsCanvas previousScreen, Display display)
        throws IOException
    {
        techLabel = "\u6280\u672f\u652f\u6301:";
        supportCredit = "SUPPORTTEAM";
        translatorLabel = "\u6587\u672c\u7ffb\u8bd1: ";
        translatorCredit = "TRANSLATORTEAM";
        imageTranslatorLabel = "\u56fe\u7247\u6c49\u5316: ";
        imageTranslatorCredits = "ARTISTONE ARTISTTWO";
        versionText = "\u7248\u672c: 1.1";
        moreInfoText = "\u66f4\u591a\u7cbe\u5f69:\n\u624b\u673a\u8bbf\u95eegamesite.example";
        copyrightText = "GAMESITE\u2122 2010";
        this.display = display;
        this.previousScreen = previousScreen;
        background = Image.createImage("/imagenes/menu/fondo_acerca_de.png");
        setFullScreenMode(true);
    }

    public final void paint(Graphics g)
    {
        try
        {
            // Clearing to white first covers any part of the screen the background image does not
            // reach.
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(background, 0, 0, 0);
            // Each line sits 15 px below the previous one, from y 100 to 220, and the italic name
            // lines are indented 5 px further right than their labels.
            Font normalFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            Font italicFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);
            g.setColor(0, 0, 0);
            g.setFont(normalFont);
            g.drawString(techLabel, 10, 100, 0);
            g.setFont(italicFont);
            g.drawString(supportCredit, 15, 115, 0);
            g.setFont(normalFont);
            g.drawString(translatorLabel, 10, 130, 0);
            g.setFont(italicFont);
            g.drawString(translatorCredit, 15, 145, 0);
            g.setFont(normalFont);
            g.drawString(imageTranslatorLabel, 10, 160, 0);
            g.setFont(italicFont);
            g.drawString(imageTranslatorCredits, 15, 175, 0);
            g.setFont(normalFont);
            g.drawString(versionText, 10, 190, 0);
            g.setFont(normalFont);
            g.drawString(moreInfoText, 10, 205, 0);
            g.setFont(italicFont);
            g.drawString(copyrightText, 15, 220, 0);
        }
        catch(Exception exception)
        {
            System.err.println("error paint: " + exception);
        }
    }

    protected final void keyPressed(int keyCode)
    {
        switch(getGameAction(keyCode))
        {
        case FIRE:
            try
            {
                // Dropping the image reference before switching screens lets the image be garbage
                // collected once nothing else holds it.
                background = null;
                display.setCurrent(previousScreen);
            }
            catch(Exception exception)
            {
                return;
            }
            break;
        }
    }

    /**
     * The screen shown again on FIRE; it is kept as passed in, not recreated.
     */
    private OptionsCanvas previousScreen;
    private Display display;
    private Image background;
    private String techLabel;
    private String supportCredit;
    private String translatorLabel;
    private String translatorCredit;
    private String imageTranslatorLabel;
    private String imageTranslatorCredits;
    private String versionText;
    private String moreInfoText;
    private String copyrightText;
}
