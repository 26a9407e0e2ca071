/*
 * Runs a small card minigame against the device: the player draws distinct random cards from a
 * three-entry menu, then stands, which draws the opposing hand and picks a result text. keyPressed
 * changes all the game state (phase, cursor, both hands and scores) and paint only reads it,
 * showing the menu in phase 0 and both hands with the result in phase 1. resetState returns to an
 * empty phase 0 round.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CardGameCanvas extends Canvas
{

    /**
     * Images that fail to load stay null and only a console line is printed; labels 0 to 2 are the
     * menu entries, 3 to 5 the result-screen texts, and 6 and 7 the two possible outcomes.
     */
    public CardGameCanvas(MinigameMenuCanvas previousScreen, Display display)
    {
        phase = 0;
        menuIndex = 0;
        cardCount = 0;
        secondCardCount = 0;
        score = 0;
        secondScore = 0;
        setFullScreenMode(true);
        texts = new TextLoader();
        this.previousScreen = previousScreen;
        this.display = display;
        try
        {
            cardBackground = Image.createImage("/imagenes/menu/fondo_cartas1.png");
            cardBackground2 = Image.createImage("/imagenes/menu/fondo_cartas2.png");
            arrowIcon = Image.createImage("/imagenes/menu/icono_flechas.png");
        }
        catch(IOException ioexception)
        {
            System.out.println("Error paint jugar cartas");
        }
        labels = new String[8];
        labels[0] = texts.getText(715);
        labels[1] = texts.getText(716);
        labels[2] = texts.getText(717);
        labels[3] = texts.getText(718);
        labels[4] = texts.getText(719);
        labels[5] = texts.getText(51);
        labels[6] = texts.getText(720);
        labels[7] = texts.getText(721);
        resetState();
    }

    /**
     * Starts a new round with both hands and scores empty; each card array gets five slots, the
     * most cards the player may hold.
     */
    private void resetState()
    {
        phase = 0;
        menuIndex = 0;
        cardCount = 0;
        secondCardCount = 0;
        score = 0;
        secondScore = 0;
        secondCardPaths = new String[5];
        smallCardPaths = new String[5];
        for(int i = 0; i < 5; i++)
        {
            smallCardPaths[i] = "";
            secondCardPaths[i] = "";
        }

        bigCardImage = null;
        resultText = null;
    }

    public final void paint(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if(phase == 0)
        {
            g.drawImage(cardBackground, 0, 0, 0);
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            g.setFont(font);
            g.setColor(255, 255, 255);
            // The three entries sit 15 px apart from y 239, and the arrow follows menuIndex on the
            // same 15 px step.
            for(int i = 0; i < 3; i++)
            {
                g.drawString(labels[i], 75, 239 + i * 15, 0);
            }

            g.drawImage(arrowIcon, 50, 242 + menuIndex * 15, 0);
            if(bigCardImage != null)
            {
                g.drawImage(bigCardImage, 84, 34, 0);
            }
            // Each card in the player's hand is loaded from its stored path on every repaint and
            // placed 36 px right of the previous one, from x 35.
            for(int i = 0; i < cardCount; i++)
            {
                Image image = null;
                try
                {
                    image = Image.createImage(smallCardPaths[i]);
                }
                catch(Exception exception)
                {
                    System.out.println("Error crear carta pequeña" + new Integer(i).toString());
                }
                g.drawImage(image, 35 + i * 36, 165, 0);
            }

        } else
        {
            g.drawImage(cardBackground2, 0, 0, 0);
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
            g.setFont(font);
            g.setColor(255, 255, 255);
            g.drawString(labels[3], 40, 25, 0);
            g.drawString(labels[4], 40, 135, 0);
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
            g.setFont(font);
            g.drawString(labels[5], 20, 300, 0);
            for(int i = 0; i < cardCount; i++)
            {
                Image image = null;
                try
                {
                    image = Image.createImage(smallCardPaths[i]);
                }
                catch(Exception exception)
                {
                    System.out.println("Error crear carta pequeña" + new Integer(i).toString());
                }
                g.drawImage(image, 35 + i * 36, 169, 0);
            }

            // The opposing hand goes in the upper row at y 56, above the player's row at y 169.
            for(int i = 0; i < secondCardCount; i++)
            {
                Image image = null;
                try
                {
                    image = Image.createImage(secondCardPaths[i]);
                }
                catch(Exception exception)
                {
                    System.out.println("Error crear carta pequeña" + new Integer(i).toString());
                }
                g.drawImage(image, 35 + i * 36, 56, 0);
            }

            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
            g.setFont(font);
            g.setColor(240, 230, 40);
            g.drawString(resultText, 36, 241, 0);
        }
    }

    protected final void keyPressed(int keyCode)
    {
        switch(getGameAction(keyCode))
        {
        case UP:
            if(phase == 0 && menuIndex > 0)
            {
                menuIndex--;
            }
            break;

        case DOWN:
            if(phase == 0 && menuIndex < 2)
            {
                menuIndex++;
            }
            break;

        // In phase 1 FIRE starts a fresh round.
        case FIRE:
            if(phase == 1)
            {
                resetState();
                break;
            }
            // Standing needs at least one drawn card, since score stays 0 until the first draw
            // adds at least 5.
            if(phase == 0 && menuIndex == 1 && score != 0)
            {
                secondCardCount = 0;
                boolean done = false;
                // The opposing hand keeps drawing until the player is already over 75, its own
                // total passes 45, or it holds four cards; against a player at 70, an opening 5
                // gives 50 and ends the loop.
                while(!done) 
                {
                    phase = 1;
                    int value;
                    String secondCardPath;
                    do
                    {
                        // Math.abs of nextInt() % 10 is 0 to 9, so value is 1 to 10; with two
                        // suffixes there are 20 distinct paths and at most nine are ever in play,
                        // so this redraw loop, which rejects any path held by either hand, ends.
                        Random random = new Random();
                        value = Math.abs(random.nextInt() % 10) + 1;
                        String color = Math.abs(random.nextInt() % 2) != 0 ? "rojo" : "negro";
                        secondCardPath = "/imagenes/menu/cartas/" + new Integer(value).toString() + "_" + color + "_mini.png";
                    } while(containsAnyCard(secondCardPath));
                    // Values 1 to 7 count ten times their face and 8 to 10 count 5: a 3 adds 30, a
                    // 9 adds 5.
                    if(value < 8)
                    {
                        secondScore += value * 10;
                    } else
                    {
                        secondScore += 5;
                    }
                    secondCardPaths[secondCardCount] = secondCardPath;
                    secondCardCount++;
                    if(score > 75 || secondScore > 45)
                    {
                        done = true;
                    }
                    if(secondCardCount == 4)
                    {
                        done = true;
                    }
                }
                // A player over 75 always gets labels[7]; otherwise labels[6] is chosen when the
                // opposing total is over 75 or below the player's, else labels[7]: a player at 70
                // gets labels[6] against 50 and labels[7] against 70.
                if(score > 75)
                {
                    resultText = labels[7];
                } else
                if(secondScore > 75 || secondScore < score)
                {
                    resultText = labels[6];
                } else
                {
                    resultText = labels[7];
                }
                repaint();
                break;
            }
            // Exit drops the image references and shows the previous screen without resetting the
            // round.
            if(phase == 0 && menuIndex == 2)
            {
                cardBackground = null;
                cardBackground2 = null;
                arrowIcon = null;
                resultText = null;
                bigCardImage = null;
                display.setCurrent(previousScreen);
                break;
            }
            // A draw is allowed only while the player is at 75 or below and holds fewer than five
            // cards, the size of smallCardPaths.
            if(phase == 0 && menuIndex == 0 && score <= 75 && cardCount < 5)
            {
                int value;
                int miniIndex;
                String cardName;
                String miniName;
                // Only the player's hand is checked, because the opposing hand stays empty
                // throughout phase 0.
                do
                {
                    Random random = new Random();
                    value = Math.abs(random.nextInt() % 10) + 1;
                    miniIndex = Math.abs(random.nextInt() % 2);
                    String suffix = miniIndex != 0 ? "rojo" : "negro";
                    String numeric = new Integer(value).toString();
                    cardName = "/imagenes/menu/cartas/" + numeric + "_" + suffix + ".png";
                    miniName = "/imagenes/menu/cartas/" + numeric + "_" + suffix + "_mini.png";
                } while(containsSmallCard(miniName));
                // Same scoring as the opposing hand: a 7 adds 70, a 10 adds 5.
                if(value < 8)
                {
                    score += value * 10;
                } else
                {
                    score += 5;
                }
                // The small path is kept for paint, and the full-size image of the same card
                // replaces the previous one above the hand.
                smallCardPaths[cardCount] = miniName;
                cardCount++;
                bigCardImage = null;
                try
                {
                    bigCardImage = Image.createImage(cardName);
                }
                catch(Exception exception)
                {
                    System.out.println("Error crear carta grande");
                }
                repaint();
            }
            break;
        }
        // Every key press repaints, including keys that changed nothing.
        repaint();
    }

    private boolean containsSmallCard(String path)
    {
        boolean found = false;
        for(int i = 0; i < 5; i++)
        {
            if(path.equals(smallCardPaths[i]))
            {
                found = true;
            }
        }

        return found;
    }

    /**
     * Checks both hands slot by slot, so a path held by either one counts as taken.
     */
    private boolean containsAnyCard(String path)
    {
        boolean found = false;
        for(int i = 0; i < 5; i++)
        {
            if(path.equals(secondCardPaths[i]) || path.equals(smallCardPaths[i]))
            {
                found = true;
            }
        }

        return found;
    }

    private MinigameMenuCanvas previousScreen;
    private Display display;
    private Image cardBackground;
    private Image cardBackground2;
    private Image arrowIcon;
    private String resultText;
    private Image bigCardImage;
    private String smallCardPaths[];
    private String secondCardPaths[];
    /**
     * 0 while the menu is in use and cards are drawn, 1 while both hands and the result are shown.
     */
    private int phase;
    /**
     * Menu cursor from 0 to 2: 0 draws a card, 1 plays the opposing hand, 2 leaves.
     */
    private int menuIndex;
    private int cardCount;
    private int secondCardCount;
    private int score;
    private int secondScore;
    private String labels[];
    private Font font;
    private TextLoader texts;
}
