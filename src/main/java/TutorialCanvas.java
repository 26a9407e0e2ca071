/*
 * Steps through full-screen tutorial pages before character creation. The first page offers two
 * choices with a marker image: the first walks through pages 1 to 4 one FIRE press at a time, the
 * second opens a new CharacterCreationCanvas at once; the press after page 4 opens it too.
 * keyPressed only updates step, menuIndex and the page path, and paint loads and draws images from
 * those paths.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class TutorialCanvas extends Canvas
{

    public TutorialCanvas(MainMenuCanvas2 menu, Display display)
    {
        texts = new TextLoader();
        this.display = display;
        step = 0;
        menuIndex = 0;
        this.menu = menu;
        setFullScreenMode(true);
        // Page files are named by texts.suffix, then tutorial_ and the page number; the bottom
        // strip path never changes.
        tutorialPath = "/imagenes/tutorial/" + texts.suffix + "tutorial_0.png";
        bottomPath = "/imagenes/tutorial/tutorial_abajo.png";
    }

    public final void paint(Graphics g)
    {
        try
        {
            // Every repaint loads the page, bottom strip and marker again; a resource that fails
            // to load stops drawing at that point and only logs the error.
            tutorialImage = Image.createImage(tutorialPath);
            g.drawImage(tutorialImage, 0, 0, 0);
            bottomImage = Image.createImage(bottomPath);
            g.drawImage(bottomImage, 0, 220, 0);
            buttonImage = Image.createImage("/imagenes/menu/b.png");
            // The marker shows only on the first page, at y 187 for the first choice and 207 for
            // the second.
            if(step == 0)
            {
                if(menuIndex != 0)
                {
                    g.drawImage(buttonImage, 131, 207, 0);
                } else
                {
                    g.drawImage(buttonImage, 131, 187, 0);
                }
            }
        }
        catch(Exception exception)
        {
            System.err.println("error paint mostrar tutorial: " + exception);
        }
    }

    protected final void keyPressed(int keyCode)
    {
        switch(getGameAction(keyCode))
        {
        case LEFT:
        default:
            break;

        case RIGHT:
            break;

        case UP:
            if(step == 0 && menuIndex > 0)
            {
                menuIndex--;
            }
            repaint();
            break;

        case DOWN:
            if(step == 0 && menuIndex < 1)
            {
                menuIndex++;
            }
            repaint();
            break;

        case FIRE:
            try
            {
                if(step == 0)
                {
                    switch(menuIndex)
                    {
                    case 0:
                        // With no break here, control falls into default's break and then into the
                        // page checks below, which load page 1 and leave step at 2.
                        step++;
                    default:
                        break;

                    case 1:
                        tutorialImage = null;
                        buttonImage = null;
                        bottomImage = null;
                        player = null;
                        nextScreen = new CharacterCreationCanvas(menu, display);
                        display.setCurrent(nextScreen);
                        return;
                    }
                }
                // Each press shows page number step and advances step by one: step 2 loads page 2
                // and becomes 3; at step 5 the else branch opens character creation instead.
                if(step == 1)
                {
                    tutorialPath = "/imagenes/tutorial/" + texts.suffix + "tutorial_1.png";
                } else
                if(step == 2)
                {
                    tutorialPath = "/imagenes/tutorial/" + texts.suffix + "tutorial_2.png";
                } else
                if(step == 3)
                {
                    tutorialPath = "/imagenes/tutorial/" + texts.suffix + "tutorial_3.png";
                } else
                if(step == 4)
                {
                    tutorialPath = "/imagenes/tutorial/" + texts.suffix + "tutorial_4.png";
                } else
                {
                    tutorialImage = null;
                    buttonImage = null;
                    bottomImage = null;
                    player = null;
                    nextScreen = new CharacterCreationCanvas(menu, display);
                    display.setCurrent(nextScreen);
                }
                step++;
                repaint();
            }
            catch(Exception exception)
            {
                return;
            }
            break;
        }
    }

    private Display display;
    private MainMenuCanvas2 menu;
    private CharacterCreationCanvas nextScreen;
    private Image tutorialImage;
    private Image bottomImage;
    private Image buttonImage;
    private String tutorialPath;
    private String bottomPath;
    private int step;
    private int menuIndex;
    private Player player;
    private TextLoader texts;
}
