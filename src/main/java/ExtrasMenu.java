/*
 * Draws the extras menu and handles its keys: six text rows are painted, and four marker images
 * sit beside the last four rows, with the selected one using b.png and the others a.png. The
 * selected entry lives in selectedItem, which only keyPressed changes. UP and DOWN move it within
 * 1 to 4, swap the marker images and call repaint so paint shows the new highlight. FIRE opens the
 * screen for that entry, passing this canvas as its parent, or goes back to parentMenu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extras menu canvas
 */
public final class ExtrasMenu extends Canvas
{

    // Menu item ID
    private int selectedItem;
    private MainMenuCanvas2 parentMenu;
    private Image background;
    private Image raceMarker;
    private Image characterMarker;
    private Image minigameMarker;
    private Image backMarker;
    private TextLoader strings;
    /**
     * Six row labels drawn top to bottom at y = 18 + index * 26. Row 1 is left empty, so it shows
     * as a gap.
     */
    private String texts[];
    private Font font;
    private Display display;
    
    public ExtrasMenu(MainMenuCanvas2 parent, Display display)
    {
    	// The labels are filled in before the try block, so they are set even if an image fails to
    	// load.
    	strings = new TextLoader();
    	texts = new String[6];
    	// menu texts
    	texts[0] = strings.getText(795);
    	texts[1] = "";
    	texts[2] = strings.getText(800);
    	texts[3] = strings.getText(803);
    	texts[4] = strings.getText(797);
    	texts[5] = strings.getText(799);
        try
        {
            this.display = display;
            // Starting at 1 matches raceMarker being loaded as b.png below, so the first entry is
            // highlighted on entry.
            selectedItem = 1;
            parentMenu = parent;
            // Images load in order. If one throws, the ones after it and the full-screen call are
            // skipped, and the error is only logged.
            background = Image.createImage("/imagenes/menu/fondo_extras.png");
            raceMarker = Image.createImage("/imagenes/menu/b.png");
            characterMarker = Image.createImage("/imagenes/menu/a.png");
            minigameMarker = Image.createImage("/imagenes/menu/a.png");
            backMarker = Image.createImage("/imagenes/menu/a.png");
            setFullScreenMode(true);
        }
        catch (Exception exception)
        {
            System.err.println("error constructor: " + exception);
        }
    }

    public final void paint(Graphics g)
    {
        try {
            g.setColor(0xff, 0xff, 0xff);
            // Clearing to white first leaves white any area the background image does not cover.
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
            g.setColor(240, 240, 40);
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            g.setFont(font);
            // print the menu items
            for(int loop=0;loop<6;loop++) {
            	g.drawString(texts[loop], 22, 18 + loop * 26, Graphics.TOP | Graphics.LEFT);
            }
            
            // The marker y values line up with the label rows 2 to 5. For example, row 2 is at 18
            // + 2 * 26 = 70 and row 5 at 18 + 5 * 26 = 148.
            g.drawImage(raceMarker, 108, 70, Graphics.TOP | Graphics.LEFT);
            g.drawImage(characterMarker, 108, 96, Graphics.TOP | Graphics.LEFT);
            g.drawImage(minigameMarker, 108, 122, Graphics.TOP | Graphics.LEFT);
            g.drawImage(backMarker, 108, 148, Graphics.TOP | Graphics.LEFT);
        }
        catch (Exception e)
        {
            System.err.println("error paint: " + e);
        }
    }

    protected final void keyPressed(int keyCode)
    {
        switch (getGameAction(keyCode))
        {
        // up
        case UP:
            try
            {
                // At entry 1 the selection stays put, but repaint still runs.
                if (selectedItem != 1)
                {
                    selectedItem--;
                    // Each move loads all four markers again from resources, with b.png for the
                    // new entry only. For example, 3 then UP gives 2, so characterMarker becomes
                    // b.png.
                    if (selectedItem == 1)
                    {
                        raceMarker = Image.createImage("/imagenes/menu/b.png");
                        characterMarker = Image.createImage("/imagenes/menu/a.png");
                        minigameMarker = Image.createImage("/imagenes/menu/a.png");
                        backMarker = Image.createImage("/imagenes/menu/a.png");
                    }
                    else if (selectedItem == 2)
                    {
                        raceMarker = Image.createImage("/imagenes/menu/a.png");
                        characterMarker = Image.createImage("/imagenes/menu/b.png");
                        minigameMarker = Image.createImage("/imagenes/menu/a.png");
                        backMarker = Image.createImage("/imagenes/menu/a.png");
                    }
                    else if (selectedItem == 3)
                    {
                        raceMarker = Image.createImage("/imagenes/menu/a.png");
                        characterMarker = Image.createImage("/imagenes/menu/a.png");
                        minigameMarker = Image.createImage("/imagenes/menu/b.png");
                        backMarker = Image.createImage("/imagenes/menu/a.png");
                    }
                }
                repaint();
            }
            catch (Exception exception)
            {
                System.err.println("ERROR up" + exception.toString());
            }
            break;

        // left
        case LEFT:
            break;

        // right
        case RIGHT:
            break;

        // down
        case DOWN:
            try
            {
                // Entry 4 is the bottom limit. For example, 3 then DOWN gives 4 and moves the
                // b.png marker to backMarker.
                if (selectedItem != 4)
                {
                    selectedItem++;
                    if (selectedItem == 2)
                    {
                        raceMarker = Image.createImage("/imagenes/menu/a.png");
                        characterMarker = Image.createImage("/imagenes/menu/b.png");
                        minigameMarker = Image.createImage("/imagenes/menu/a.png");
                        backMarker = Image.createImage("/imagenes/menu/a.png");
                    }
                    else if (selectedItem == 3)
                    {
                        raceMarker = Image.createImage("/imagenes/menu/a.png");
                        characterMarker = Image.createImage("/imagenes/menu/a.png");
                        minigameMarker = Image.createImage("/imagenes/menu/b.png");
                        backMarker = Image.createImage("/imagenes/menu/a.png");
                    }
                    else if (selectedItem == 4)
                    {
                        raceMarker = Image.createImage("/imagenes/menu/a.png");
                        characterMarker = Image.createImage("/imagenes/menu/a.png");
                        minigameMarker = Image.createImage("/imagenes/menu/a.png");
                        backMarker = Image.createImage("/imagenes/menu/b.png");
                    }
                }
                repaint();
            }
            catch (Exception e1)
            {
                System.err.println("ERROR down" + e1.toString());
            }
            break;

        // fire
        case FIRE:
            try
            {
                if (selectedItem == 1)
                {
                    // Each sub-screen is built fresh on every FIRE and gets this menu and the
                    // display so it can come back here.
                    RaceScreen raceScreen = new RaceScreen(this, display);
                    display.setCurrent(raceScreen);
                }
                else if (selectedItem == 2)
                {
                    CharacterScreen characterScreen = new CharacterScreen(this, display);
                    display.setCurrent(characterScreen);
                }
                else if (selectedItem == 3)
                {
                	MinigameMenuCanvas minigameMenu = new MinigameMenuCanvas(this, display);
                    
                    display.setCurrent(minigameMenu);
                }
                else
                    if (selectedItem == 4)
                    {
                        // The background is released before control returns to the parent menu.
                        background = null;
                        display.setCurrent(parentMenu);
                    }
            }
            catch (Exception e2)
            {
            }
            break;
        } 
    }
}
