/*
 * Runs a card minigame in which the player draws cards against a computer opponent and can win
 * inventory items. keyPressed drives a two-phase state. In phase 0 the player picks among three
 * options and draws cards into playerCardPaths and playerScore. Choosing the second option with a
 * nonzero score deals the opponent's hand, fixes resultText and sets phase 1, after which FIRE
 * returns control through leaveGame. paint reads the same fields to draw the menu and the player's
 * cards in phase 0, or both hands and resultText in phase 1. A card is identified only by its
 * small-image resource path, which is also what the duplicate checks compare.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Card minigame
public final class CardGameCanvas2 extends Canvas
{

    /**
     * Canvas that leaveGame resumes and shows again.
     */
    private GameplayCanvas parent;
    /**
     * Supplies the inventory and the text source used when three items are awarded.
     */
    private Hero gameState;
    private Display display;
    
    private Image background1;
    private Image background2;
    private Image arrowsIcon;
    
    /**
     * Set only in the step that sets phase to 1, so it is null while phase is 0 and is drawn only
     * in phase 1.
     */
    private String resultText;
    
    /**
     * 0 while the player is choosing and drawing, 1 once the result is fixed; nothing in this
     * class sets it back to 0.
     */
    private int phase = 0;
    /**
     * Menu row under the arrow, kept within 0 to 2 by UP and DOWN; row 0 draws a card, row 1 deals
     * the opponent, row 2 leaves.
     */
    private int selectedOption = 0;
    
    /**
     * Number of filled slots in playerCardPaths; drawing stops at 5, which is also the array
     * length.
     */
    private int playerCardCount = 0;
    /**
     * Number of filled slots in opponentCardPaths; the dealing loop stops at 4.
     */
    private int opponentCardCount = 0;

    /**
     * Unused slots hold empty strings, which never equal a generated card path and so never count
     * as duplicates.
     */
    private String[] playerCardPaths;
    private String[] opponentCardPaths;
    
    /**
     * Large image of the card the player drew last; it is replaced on every draw and stays null if
     * loading fails.
     */
    private Image bigCard;
    
    /**
     * Running totals: a card valued 1 to 7 adds ten times its value, and a card valued 8 to 10
     * adds only 5.
     */
    private int playerScore = 0;
    private int opponentScore = 0;
    /**
     * Filled once by the constructor: entries 0 to 2 are the menu rows, 3 to 5 the phase 1
     * captions, and 6 and 7 the two result texts.
     */
    private String[] labels;
    private Font font;
    
    private TextLoader text;
    
    /**
     * Loads the images and label text up front. An IOException is only logged, which leaves the
     * failing image and every image after it null.
     */
    public CardGameCanvas2(GameplayCanvas parent, Hero hero, Display display)
    {
        super.setFullScreenMode(true);
        
        text = new TextLoader();
        
        this.parent = parent;
        this.gameState = hero;
        this.display = display;
        
        try
        {
            background1 = Image.createImage("/imagenes/menu/fondo_cartas1.png");
            background2 = Image.createImage("/imagenes/menu/fondo_cartas2.png");
            arrowsIcon = Image.createImage("/imagenes/menu/icono_flechas.png");
        }
        catch (IOException e)
        {
            System.out.println("Error paint jugar cartas");
        }
        
        opponentCardPaths = new String[5];
        playerCardPaths = new String[5];
        for (int i = 0; i < 5; i++)
        {
            playerCardPaths[i] = "";
            opponentCardPaths[i] = "";
        }
        
        labels = new String[8];
        labels[0] = text.getText(715);
        labels[1] = text.getText(716);
        labels[2] = text.getText(717);
        labels[3] = text.getText(718);
        labels[4] = text.getText(719);
        labels[5] = text.getText(51);
        labels[6] = text.getText(720);
        labels[7] = text.getText(721);
        
    } // Constructor

    /**
     * Clears the screen and redraws everything on each call. Each small card image is loaded again
     * from its path instead of being cached.
     */
    public final void paint(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        
        
        if (phase == 0)
        {
            g.drawImage(background1, 0, 0, 0);
            
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            g.setFont(font);
            g.setColor(255, 255, 255);
            
            for (int i = 0; i < 3; i++)
            {
                // Rows start at y 242 and sit 15 pixels apart, the same spacing the arrow uses, so
                // option 2 and its arrow are at y 272.
                g.drawString(labels[i], 75, 242 + 15 * i, 0);
            }
            
            g.drawImage(arrowsIcon, 50, 242 + selectedOption * 15, 0);
            
            if (bigCard != null)
            {
                g.drawImage(bigCard, 84, 34, 0);
            }
            
            // Cards run left to right 36 pixels apart from x 35, so the fifth card lands at x 179.
            for (int i = 0; i < playerCardCount; i++)
            {
                Image pCard = null;
                try
                {
                    pCard = Image.createImage(playerCardPaths[i]);
                }
                catch(Exception exception)
                {
                    System.out.println("Error crear carta pequeña" + new Integer(i).toString());
                }
                
                g.drawImage(pCard, 35 + 36*i, 165, 0);
            }   
        }
        else
        {
            g.drawImage(background2, 0,  0, 0);
            
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
            g.setFont(font);
            g.setColor(255, 255, 255);
            
            g.drawString(labels[3], 40, 25, 0);
            g.drawString(labels[4], 40, 135, 0);
            
            // labels[5] needs small type, so the font is switched between the large captions and
            // the large result text.
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
            g.setFont(font);
            g.drawString(labels[5], 20, 300, 0);
            
            for (int i = 0; i < playerCardCount; i++)
            {
                Image pCard = null;
                try
                {
                    pCard = Image.createImage(playerCardPaths[i]);
                }
                catch(Exception exception)
                {
                    System.out.println("Error crear carta pequeña" + new Integer(i).toString());
                }
                
                g.drawImage(pCard, 35 + 36*i, 169, 0);
            }   
            
            // Opponent cards use the same columns as the player's cards but sit near the top at y
            // 56.
            for (int i = 0; i < opponentCardCount; i++)
            {
                Image oCard = null;
                try
                {
                    oCard = Image.createImage(opponentCardPaths[i]);
                }
                catch(Exception exception)
                {
                    System.out.println("Error crear carta pequeña" + new Integer(i).toString());
                }
                
                g.drawImage(oCard, 35 + 36*i, 56, 0);
            }
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
            g.setFont(font);
            g.setColor(240, 230, 40);
            g.drawString(resultText, 36, 241, 0);
        }
    } // paint

    /**
     * Maps the key to a game action. UP and DOWN only move the selection in phase 0, and every key
     * ends with a repaint.
     */
    protected final void keyPressed(int keyCode)
    {
        int gameAction = getGameAction(keyCode);
        switch (gameAction)
        {
            
            case Canvas.UP:
                if (phase == 0)
                {
                    if (selectedOption > 0)
                    {
                        selectedOption--;
                    }
                }
            break;
                
            case Canvas.DOWN:
                if (phase == 0)
                {
                    if (selectedOption < 2)
                    {
                        selectedOption++;
                    }
                }
            break;
                
            case Canvas.FIRE:
            
                // Leaving after the result is presented
                if (phase == 1)
                {
                    leaveGame();
                }
                else
                {
                    // The dealing option acts only once the player holds a card, since every card
                    // adds at least 5 points; with a score of 0 the key does nothing.
                    if (phase == 0 && selectedOption == 1 && playerScore != 0)
                    {
                        // BANK: choosing the winner
                        
                        boolean selected = false;
                        
                        // The opponent draws one card per pass and stops once the player is above
                        // 75, the opponent is above 45, or four opponent cards are held. The test
                        // comes after the draw, so at least one card is always dealt. Example: a 3
                        // and then a 2 bring the opponent to 50, and dealing stops after two
                        // cards.
                        while (selected == false)
                        {
                            
                            phase = 1;

                            Random randomizer;
                            int cardValue;
                            int oCardColor;
                            String oCardColorString;
                            String oCardNumString;
                            String oCardPath;

                            // Draws again until the path is absent from both hands. There are 20
                            // value and colour pairs and at most nine cards are held, so a free
                            // card always exists.
                            do
                            {
                                randomizer = new Random();
                                // Math.abs of the remainder keeps the value in 1 to 10 even when
                                // nextInt returns a negative number.
                                cardValue = Math.abs(randomizer.nextInt() % 10) + 1;
                                oCardColor = Math.abs(randomizer.nextInt() % 2);
                                if (oCardColor == 0)
                                {
                                    oCardColorString = "negro";
                                }
                                else
                                {
                                    oCardColorString = "rojo";
                                }
                                
                                oCardNumString = new Integer(cardValue).toString();
                                oCardPath = "/imagenes/menu/cartas/" + oCardNumString + "_" + oCardColorString + "_mini.png";
                            }
                            while (isInAnyHand(oCardPath));
                            
                            // Example: a 7 adds 70, while an 8, 9 or 10 adds 5.
                            if (cardValue < 8)
                            {
                                opponentScore += cardValue * 10;
                            }
                            else
                            {
                                opponentScore += 5;
                            }
                            
                            opponentCardPaths[opponentCardCount] = oCardPath;
                            opponentCardCount++;
                            
                            if (playerScore > 75 || opponentScore > 45)
                            {
                                selected = true;
                            }
                            
                            if (opponentCardCount == 4)
                            {
                                selected = true;
                            }
                        }
                                
                        // Checked in this order: a player above 75 gives labels[7]; an opponent
                        // above 75 gives labels[6] and three items; an opponent at or above the
                        // player gives labels[7]; otherwise labels[6] and three items. Example:
                        // player 60 against opponent 50 reaches the last branch, and player 60
                        // against opponent 60 gives labels[7].
                        if (playerScore > 75)
                        {
                            resultText = labels[7];
                        }
                        else if (opponentScore > 75)
                        {
                            resultText = labels[6];
                            // Each call adds a separate new InventoryItem built from text ids 41
                            // and 42, so a win adds three of them.
                            gameState.inventory.addItem (new InventoryItem("/imagenes/inventario/ficha.png", gameState.texts.getText(41), gameState.texts.getText(42), 10, 1));
                            gameState.inventory.addItem (new InventoryItem("/imagenes/inventario/ficha.png", gameState.texts.getText(41), gameState.texts.getText(42), 10, 1));
                            gameState.inventory.addItem (new InventoryItem("/imagenes/inventario/ficha.png", gameState.texts.getText(41), gameState.texts.getText(42), 10, 1));
                        }
                        else if (opponentScore >= playerScore)
                        {
                            resultText = labels[7];
                        }
                        else
                        {
                            resultText = labels[6];
                            gameState.inventory.addItem (new InventoryItem("/imagenes/inventario/ficha.png", gameState.texts.getText(41), gameState.texts.getText(42), 10, 1));
                            gameState.inventory.addItem (new InventoryItem("/imagenes/inventario/ficha.png", gameState.texts.getText(41), gameState.texts.getText(42), 10, 1));
                            gameState.inventory.addItem (new InventoryItem("/imagenes/inventario/ficha.png", gameState.texts.getText(41), gameState.texts.getText(42), 10, 1));
                        }

                        repaint();
                    }
                    else
                    {
                        // Leaving through the third option skips dealing, so no result is set and
                        // no items are given.
                        if (phase == 0 && selectedOption == 2)
                        {
                            // FOLD, leaving ...
                            leaveGame();
                        }
                        else
                        {
                            // HIT: draw cards
                            if (phase == 0 && selectedOption == 0 && playerScore <= 75 && playerCardCount < 5)
                            {
                                // Drawing needs phase 0, the first option, a score of at most 75
                                // and fewer than five cards. A single draw can still push the
                                // score above 75.
                                Random randomizer;
                                int cardValue;
                                int selectedColor;
                                String colorString;
                                String cardNumsString;
                                String smallCardPath;
                                String bigCardPath;

                                // Builds both a large and a small path for the same card. Only the
                                // small path is stored and checked, and only against the player's
                                // own hand.
                                do
                                {
                                    randomizer = new Random();
                                    cardValue = Math.abs(randomizer.nextInt() % 10) + 1;
                                    selectedColor = Math.abs(randomizer.nextInt() % 2);
                                    if (selectedColor == 0)
                                    {
                                        colorString = "negro";
                                    }
                                    else
                                    {
                                        colorString = "rojo";
                                    }
                                    cardNumsString = new Integer(cardValue).toString();
                                    bigCardPath = "/imagenes/menu/cartas/" + cardNumsString + "_" + colorString + ".png";
                                    smallCardPath = "/imagenes/menu/cartas/" + cardNumsString + "_" + colorString + "_mini.png";    
                                }    
                                while(isInPlayerHand(smallCardPath));

                                if (cardValue < 8)
                                {
                                    playerScore += cardValue * 10;
                                }
                                else
                                {
                                    playerScore += 5;
                                }
                                
                                // The slot is filled before the count grows, so playerCardCount
                                // always equals the number of filled slots that paint walks
                                // through.
                                playerCardPaths[playerCardCount] = smallCardPath;
                                playerCardCount++;
                                
                                // Cleared before loading so that a failed load shows no card
                                // instead of the previous one.
                                bigCard = null;
                                try
                                {
                                    bigCard = Image.createImage(bigCardPath);
                                }
                                catch(Exception exception)
                                {
                                    System.out.println("Error crear carta grande");
                                }
                                
                                repaint();
                            }
                        }        
                        break;
                }
            }
            break;
        };
        
        repaint();
    }
    
    /**
     * Scans all five slots rather than only the counted ones; this works because empty slots hold
     * empty strings.
     */
    private boolean isInPlayerHand(String cardPath)
    {
        boolean repeated = false;
        
        for (int i = 0; i < 5; i++)
        {
            if (cardPath.equals(playerCardPaths[i]))
            {
                repeated = true;
            }
        }
        
        return repeated;
    }
    
    /**
     * Compares against both hands slot by slot, so the opponent can never draw a card the player
     * already holds.
     */
    private boolean isInAnyHand(String cardPath)
    {
        boolean repeated = false;
        
        for (int i = 0; i < 5; i++)
        {
            if (cardPath.equals(opponentCardPaths[i]) || cardPath.equals(playerCardPaths[i]))
            {
                repeated = true;
            }
        }
        
        return repeated;
    }

    
    /**
     * Drops the image and result references so they can be reclaimed, then resumes parent and
     * gives it the display. Scores, hands and phase are left as they are.
     */
    private void leaveGame()
    {
        background1 = null;
        background2 = null;
        arrowsIcon = null;
        resultText = null;
        bigCard = null;
        
        parent.resume();
        display.setCurrent(parent);
    }
}
