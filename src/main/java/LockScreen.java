import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Unlocking system, cell guessing puzzle
 */
public final class LockScreen extends Canvas {
    /**
     * This controls the graphical state of the game
     */
    private GameplayCanvas game;
    /**
     * This controls the internal state of the in-game character
     */
    private Hero state;
    /**
     * Provides access to some minor features, such as controlling vibration
     */
    private Display display;
    private Image background;
    /**
     * Unvisited cell
     */
    private Image cellImage;
    /**
     * Solved cell
     */
    private Image cellHitImage;
    /**
     * Cell that was guessed wrong
     */
    private Image cellMissImage;
    /**
     * Cursor image
     */
    private Image cursorImage;
    /**
     * Player position during the puzzle selection
     */
    private int cursorIndex = 0;
    /**
     * Index of the correct cell, chosen at random
     */
    private int answerIndex;
    /**
     * When set to true, the puzzle was solved
     */
    private boolean solved = false;
    /**
     * Turns remaining
     */
    private int attemptsLeft;
    /**
     * Passed on to the pickup screen if solved
     */
    private InventoryItem item1;
    /**
     * Passed on to the pickup screen if solved
     */
    private InventoryItem item2;
    private InventoryItem item3;
    private InventoryItem item4;
    private GameSprite lock;
    /**
     * Passed on to the pickup screen if solved
     */
    private int imageSize[];
    private Image image;
    private String menuLabels[];
    /**
     * Translator engine
     */
    private TextLoader strings;
    // the most recently used font
    private Font font;

    /**
     * Creates the lock puzzle
     */
    public LockScreen(
        GameplayCanvas gameCanvas,
        Hero hero,
        Display display,
        Image image,
        int[] imageSize,
        InventoryItem firstItem,
        InventoryItem secondItem,
        InventoryItem thirdItem,
        InventoryItem fourthItem,
        GameSprite lock)
    {
        this.setFullScreenMode(true);
        this.strings = new TextLoader();
        this.imageSize = imageSize;
        this.image = image;
        item1 = firstItem;
        item2 = secondItem;
        // item3 and item4 are always null here. They fill the last two item slots passed to the
        // pickup screen.
        item3 = null;
        item4 = null;

        // A failed load is only logged, and construction continues with the images that did not
        // load left null.
        try
        {
            background = Image.createImage("/imagenes/menu/fondo_cerradura.png");
            cellImage = Image.createImage("/imagenes/menu/cuadro_no_sel.png");
            cellHitImage = Image.createImage("/imagenes/menu/cuadro_acierto.png");
            cellMissImage = Image.createImage("/imagenes/menu/cuadro_fallo.png");
            cursorImage = Image.createImage("/imagenes/menu/cursor.png");
        }
        catch (IOException exception)
        {
            System.out.println("######## Fallo al cargar imagenes constructor GUI_cerradura");
        }
        game = gameCanvas;
        state = hero;
        this.display = display;
        // nextInt() % 8 lies in -7..7, so the absolute value gives a cell index 0..7. The
        // remainder is taken before Math.abs, so Integer.MIN_VALUE cannot reach it.
        answerIndex = Math.abs(new Random().nextInt() % 8);
        // The hero's lockpicking sets how many wrong guesses are allowed. Lockpicking itself is not
        // changed by this screen.
        attemptsLeft = state.lockpicking;
        // One flag per cell, using the same 0..7 index as cursorIndex and answerIndex.
        wrongGuesses = (new boolean[] {
            false, false, false, false, false, false, false, false
        });
        this.lock = lock;
        // texts
        menuLabels = new String[3];
        menuLabels[0] = strings.getText(724);
        menuLabels[1] = strings.getText(725);
        menuLabels[2] = strings.getText(726);
        
    }

    /**
     * Paints the puzzle graphically
     */
    public final void paint(Graphics g)
    {
        int row;
        int column;
        // black bg
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        // 2 x 4 locks
        for (row = 0; row < 2; row++)
            for (column = 0; column < 4; column++)
                g.drawImage(cellImage, 25 + column * 50, 110 + row * 60, Graphics.TOP | Graphics.LEFT);

        // if solved, colors the unlocked position
        if (solved)
        {
            // Every layer uses the same layout: cell n sits at x = 25 + (n % 4) * 50, y = 110 + (n
            // / 4) * 60. For example, cell 6 is at (125, 170). Layers are drawn as base, hit,
            // miss, then cursor, so later ones cover earlier ones.
            for (row = 0; row < 2; row++)
                for (column = 0; column < 4; column++)
                    if (row * 4 + column == answerIndex)
                        g.drawImage(cellHitImage, 25 + column * 50, 110 + row * 60, Graphics.TOP | Graphics.LEFT);

        }
        // marks the wrong guesses
        for (row = 0; row < 2; row++)
        {
            for (column = 0; column < 4; column++)
            {
                if (wrongGuesses[row * 4 + column])
                    g.drawImage(cellMissImage, 25 + column * 50, 110 + row * 60, Graphics.TOP | Graphics.LEFT);
            }
        }

        // prints the cursor
        row = 0;
        // The cursor is drawn 20 px right of and below its cell's origin. Cursor 5 is in row 1,
        // column 1, drawn at (115, 210).
        column = cursorIndex;
        if (cursorIndex > 3)
        {
            row = 1;
            column = cursorIndex % 4;
        }
        g.drawImage(cursorImage, 45 + column * 50, 130 + row * 60, Graphics.TOP | Graphics.LEFT);
        // prints the remaining attempts
        Font previousFont = g.getFont();
        g.setColor(0xff, 0xff, 0xff);
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);
        g.drawString(state.texts.getText(45),  22, 230, 0);
        g.drawString(state.texts.getText(46), 22, 245, 0);
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        g.setFont(font);
        g.drawString((new Integer(attemptsLeft)).toString(), 85, 265, Graphics.TOP | Graphics.LEFT);
        // texts
        g.setColor(255, 255, 255);
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        g.setFont(font);
        g.drawString(menuLabels[0], 15, 10, Graphics.TOP | Graphics.LEFT);
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);
        g.drawString(menuLabels[1], 10, 40, Graphics.TOP | Graphics.LEFT);
        g.drawString(menuLabels[2], 10, 55, Graphics.TOP | Graphics.LEFT);
        g.setFont(previousFont);
        g.setColor(0, 255, 0);
    }
    /**
     * List of wrong guessed cells
     */
    private boolean wrongGuesses[];

    protected final void keyPressed(int keyCode)
    {
        switch (getGameAction(keyCode))
        {
        // up
        case UP:
            // Movement stays inside the 2 x 4 grid without wrapping. UP and DOWN jump by 4 between
            // the rows. LEFT stops at column 0 (cells 0 and 4), and RIGHT stops at column 3 (cells
            // 3 and 7).
            if (cursorIndex > 3)
                cursorIndex -= 4;
            break;

        // left
        case LEFT:
            if (cursorIndex != 0 && cursorIndex != 4)
                cursorIndex--;
            break;

        // right
        case RIGHT:
            if (cursorIndex != 3 && cursorIndex != 7)
                cursorIndex++;
            break;

        // down
        case DOWN:
            if (cursorIndex < 4)
                cursorIndex += 4;
            break;

        // fire
        case FIRE:
            if (cursorIndex == answerIndex)
            {
                solved = true;
                finish();
            }
            else
            {
            	// if the guess is wrong, vibrates and reduces the guesses left
                display.vibrate(100);
                // The puzzle ends only when the count reaches exactly 0 after a miss. A cell can
                // be picked again, and each miss still costs a turn.
                attemptsLeft--;
                // the wrong guesses list is updated

                wrongGuesses[cursorIndex] = true;
                // it ends the game if there are no guesses left
                if (attemptsLeft == 0)
                    finish();
                repaint();
            }
            break;

        default:
            break;

        }
        repaint();
    }

    /**
     * This method ends the minigame, and displays a pickup canvas if the puzzle was
     * solved, or a message box if unsolved
     */
    private void finish()
    {
        // release the images
    	background = null;
        cellImage = null;
        cellHitImage = null;
        cellMissImage = null;
        cursorImage = null;
        // if the puzzle was solved
        if (cursorIndex == answerIndex)
        {
        	// sets the flag for the item type obtained
            if (lock.getType() == 503)
                state.stats.libroMedicinaTaken = true;
            if (lock.getType() == 504)
                state.stats.medicinaTaken = true;
            if (lock.getType() == 505)
                state.stats.katanaTaken = true;
            if (lock.getType() == 501)
                state.stats.pistolaTaken = true;
            if (lock.getType() == 507)
                state.stats.libroPistolasTaken = true;
            if (lock.getType() == 506)
                state.stats.pastillasTaken = true;
            // displays a screen showing the item obtained
            ItemPickCanvas p = new ItemPickCanvas(game, state, display, image, imageSize, item1, item2, item3, item4);
            // The pickup screen is shown for any unlock type, including types that set none of the
            // flags above.
            display.setCurrent(p);
            return;
        }
        // if unsolved, shows a message and returns to the game
        state.messageBox.show(state.texts.getText(47));
        // On failure the message is queued, the game is resumed, and the game canvas becomes
        // current again.
        game.resume();
        display.setCurrent(game);
    }
}
