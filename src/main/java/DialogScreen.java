/*
 * Runs one conversation with a non-player character on a full-screen MIDP canvas, then gives the
 * display back to the gameplay canvas. The character's getType() value drives it: the constructor
 * picks the portrait, and getSpeakerName, getPrompt, getChoices and applyAction pick texts through
 * parallel if-else ladders over quest flags, diary keys and inventory items held by the shared
 * Hero. keyPressed moves mode from prompt (0) to choices (1) to result (2), and paint draws the
 * current mode. drawWrappedText calls applyAction once per choice and caches its text in outcome,
 * so game state changes while the screen is painted, not when a key is pressed.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends Canvas to get the paint and keyPressed callbacks. The Hero passed to the constructor is
 * shared with the rest of the game and changed in place by getPrompt and applyAction, so the
 * effects of a talk outlive this screen.
 */
public final class DialogScreen extends Canvas {
    /**
     * Index of the highlighted choice. The UP and DOWN handlers keep it in 0..2 and act only in
     * mode 1, and applyAction branches on it. It starts at 0 and is not reset when mode -1 sends
     * the player back to the choices, so the last highlight is kept between rounds.
     */
    private int selectedOption;
    /**
     * Step of the talk: 0 draws the prompt, 1 the three choices and 2 the result. getPrompt may
     * jump straight to 2 for a closing line, which skips the choices, and applyAction may set -1
     * so that the next FIRE goes back to the choices. paint draws no text while mode is -1.
     * Example: choose an option, the mode-2 paint runs applyAction, which sets -1, and one FIRE
     * later the choices show again.
     */
    private int mode;
    /**
     * The text shown in mode 2: applyAction's result for the choice made, or the prompt that
     * closes the talk. Later paints of mode 2 draw it again instead of repeating the action.
     */
    private String outcome;
    /**
     * Gameplay canvas this talk returns to. keyPressed calls resume() on it and makes it current
     * when the talk closes, and several outcomes in applyAction first call stop() on it and write
     * its nextAction field.
     */
    private GameplayCanvas menuScreen;
    /**
     * Shared player state. texts supplies the strings by number, stats holds the quest flags,
     * diary and inventory are matched by text, messageBox shows extra messages, and science and
     * addExperience feed the outcomes in applyAction.
     */
    private Hero gameState;
    /**
     * Frame drawn over the portrait on every paint; keyPressed sets it and portraitImage to null
     * when the talk closes.
     */
    private Image frameImage;
    private Image portraitImage;
    /**
     * Used by keyPressed to return to menuScreen and by applyAction to make InventoryCanvas2,
     * InventoryCanvas3 or CardGameCanvas2 current.
     */
    private Display display;
    /**
     * The character spoken to. Its getType() value is the key tested by the constructor and by
     * getSpeakerName, getPrompt, getChoices and applyAction.
     */
    private GameSprite character;
    /**
     * Experience amounts passed to addExperience for smaller and larger completed tasks. They are
     * set in the constructor and not assigned anywhere else.
     */
    private int smallReward, largeReward;
    
    /**
     * Stores the shared objects, starts the talk at the prompt, and loads the frame and the
     * portrait for the character's type. Nothing is drawn here; the first paint does that once the
     * canvas is made current.
     */
    public DialogScreen(GameplayCanvas menuScreen, Hero gameState, GameSprite character, Display display)
    {
        // 75 and 150 are used across applyAction and by the type-110 closing branch of getPrompt.
        // A few branches pass literals instead: 10 at the first meetings with types 101 and 105,
        // and 15 for type 165.
        this.smallReward = 75;
        this.largeReward = 150;
        // Full-screen mode gives paint the whole display, so its fixed coordinates, such as the
        // name at (60,103) and the text from y = 160, are laid out over the entire screen.
        this.setFullScreenMode(true);
        this.menuScreen = menuScreen;
        this.gameState = gameState;
        this.display = display;
        this.character = character;
        
        // A new talk opens on the prompt with the first of the three choices highlighted.
        selectedOption = 0;
        mode = 0;
        
        try
        {
            // The path is a resource name inside the application package. If loading throws
            // IOException, the exception is swallowed and frameImage stays null.
            frameImage = Image.createImage("/imagenes/dialogo/conversacion.png");
        }
        catch (IOException e) {}
        
        // Set by the first type test below that matches. The chain stops at its first match, so a
        // type listed twice keeps the earlier file: 164 takes the file chosen together with 109.
        // Several types share a file, such as 113, 114 and 115, or 124 and 155. Types that are not
        // listed, including 106, 160 to 163 and 601 to 603, end on "default".
        String fileName = "";
        
        if (this.character.getType() == 101) fileName = "comandante";
        else if (this.character.getType() == 102) fileName = "viajero";
        else if (this.character.getType() == 103) fileName = "enano";
        else if (this.character.getType() == 105) fileName = "cintia";
        else if (this.character.getType() == 107) fileName = "carol";
        else if (this.character.getType() == 108) fileName = "sandra";
        else if (this.character.getType() == 110) fileName = "jack";
        else if (this.character.getType() == 109 || this.character.getType() == 164) fileName = "barry";
        else if (this.character.getType() == 104) fileName = "cara_vaca";
        else if (this.character.getType() == 111 || this.character.getType() == 133) fileName = "vendedor_coches";
        else if (this.character.getType() == 112)  fileName = "fatima";
        else if (this.character.getType() == 113 || this.character.getType() == 114 || this.character.getType() == 115)  fileName = "cara_mendigo";
        else if (this.character.getType() == 119)  fileName = "tom";
        else if (this.character.getType() == 122)  fileName = "hermitano";
        else if (this.character.getType() == 118)  fileName = "jenny";
        else if (this.character.getType() == 117)  fileName = "paul";
        else if (this.character.getType() == 116)  fileName = "sam";
        else if (this.character.getType() == 120)  fileName = "boticaria";
        else if (this.character.getType() == 121)  fileName = "hija";
        else if (this.character.getType() == 123)  fileName = "cara_mutante4";
        else if (this.character.getType() == 124)  fileName = "cara_mutante3";
        else if (this.character.getType() == 125)  fileName = "cara_mutante2";
        else if (this.character.getType() == 126)  fileName = "jefe_mutante";
        else if (this.character.getType() == 127)  fileName = "randy";
        else if (this.character.getType() == 128)  fileName = "el_amo";
        else if (this.character.getType() == 130)  fileName = "vero";
        else if (this.character.getType() == 131)  fileName = "brian";
        else if (this.character.getType() == 132)  fileName = "saul";
        else if (this.character.getType() == 129)  fileName = "vane";
        else if (this.character.getType() == 135)  fileName = "lobo";
        else if (this.character.getType() == 137)  fileName = "cara_goul3";
        else if (this.character.getType() == 138)  fileName = "marco";
        else if (this.character.getType() == 139)  fileName = "jefe_goul";
        else if (this.character.getType() == 144)  fileName = "jefazo";
        else if (this.character.getType() == 145)  fileName = "chica_ligerita";
        else if (this.character.getType() == 148)  fileName = "irvin";
        else if (this.character.getType() == 141 || this.character.getType() == 167)  fileName = "marinero";
        else if (this.character.getType() == 143)  fileName = "portero";
        else if (this.character.getType() == 140)  fileName = "marta";
        else if (this.character.getType() == 142)  fileName = "carl";
        else if (this.character.getType() == 146 || this.character.getType() == 175) fileName = "puta2";
        else if (this.character.getType() == 147 || this.character.getType() == 174) fileName = "puta1";
        else if (this.character.getType() == 149) fileName = "killer";
        else if (this.character.getType() == 150) fileName = "kittin";
        else if (this.character.getType() == 158) fileName = "siniestro1";
        else if (this.character.getType() == 151) fileName = "siniestro2";
        else if (this.character.getType() == 152) fileName = "vieja_culto_morado";
        else if (this.character.getType() == 155) fileName = "cara_mutante3";
        else if (this.character.getType() == 156) fileName = "jefe_mutante";
        else if (this.character.getType() == 157) fileName = "cientifico";
        else if (this.character.getType() == 154) fileName = "medico";
        else if (this.character.getType() == 164) fileName = "siniestro1";
        else if (this.character.getType() == 165) fileName = "general_hermandad_acero";
        else if (this.character.getType() == 166) fileName = "soldado_hermandad_acero";
        else if (this.character.getType() == 168) fileName = "jefe";
        else if (this.character.getType() == 169) fileName = "soldado";
        else if (this.character.getType() == 170 || this.character.getType() == 173) fileName = "chica_barman";
        else if (this.character.getType() == 171 || this.character.getType() == 172) fileName = "crupier";
        else if (this.character.getType() == 176) fileName = "director";
        else if (this.character.getType() == 177) fileName = "puta2";
        else fileName = "default";
        
        try
        {
            // Builds the path from the chosen name. Type 103, for example, loads
            // /imagenes/dialogo/enano.png, and an unlisted type loads
            // /imagenes/dialogo/default.png. As with the frame, an IOException is swallowed and
            // portraitImage stays null.
            portraitImage = Image.createImage("/imagenes/dialogo/" + fileName + ".png");
        }
        catch (IOException e) {}
    }
    
    /**
     * Draws the portrait and frame, then the text for the current mode. Current lines are green
     * (0,255,0) and inactive ones are grey (170,170,170). Modes 0 and 2 call getPrompt and
     * applyAction from here, so any game state they change is changed when the screen is painted,
     * not when a key is pressed; applyAction runs on the first paint after a choice only.
     */
    public final void paint(Graphics g)
    {
        // The portrait goes down first at (40,2) and the frame is drawn at the origin after it, so
        // the frame lies on top of the portrait wherever the frame image has opaque pixels.
        g.drawImage(portraitImage, 40, 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        
        // The caller's font is kept and put back at the end of paint, so the small italic font set
        // next does not stay on the Graphics object afterwards.
        Font oldFont = g.getFont();
        // Green (0,255,0) is the starting colour; the branches below set it again before the
        // strings that need it, and grey (170,170,170) for the rest.
        g.setColor(0, 255, 0);
        // The same small italic proportional font is used for the name, the prompt, the choices
        // and the result.
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL));
        
        // Mode -1 matches none of the three branches, so a paint in that mode draws the two images
        // and no text.
        if (this.mode == 0)
        {
            g.setColor(0, 255, 0);
            // The speaker name sits at (60,103). It is green in modes 0 and 2 and grey in mode 1,
            // and the prompt or result goes below it from y = 160.
            g.drawString(this.getSpeakerName(), 60, 103, Graphics.TOP | Graphics.LEFT);
            g.setColor(0, 255, 0);
            
            // Prompt
            String p = this.getPrompt();
            // getPrompt, called just above, sets mode 2 for closing lines. Storing the prompt as
            // outcome lets later mode-2 paints draw it through drawWrappedText without calling
            // applyAction, and the next FIRE then closes the talk. getPrompt runs again on every
            // paint in mode 0. Its one branch that changes game state, for type 110, also sets
            // mode 2, so that change is not repeated by a second paint.
            if (this.mode == 2) this.outcome = p;
            // i is the read position in p, j the character count of the line being built, and k
            // the number of lines drawn so far, which sets each line's y position.
            int i = 0, j = 0, k = 0;
            String line = "";
            // Each pass builds and draws one line. i grows by at least one for each word taken, so
            // the outer loop ends once i passes the end of p; an empty prompt draws nothing at
            // all.
            while (i < p.length())
            {
                // Each line starts with j at 0, which lets its first word through the length test
                // below whatever its length.
                j = 0;
                line = "";
                // j is raised by the length of the word just appended plus one. So a line takes
                // words while j is under 8. Example: for "Hola buen viaje", after "Hola " j =
                // 4+1 = 5. "buen " is then appended and j becomes 5+4+1 = 10, so "viaje" starts
                // the next line.
                while (j < 8 && i < p.length())
                {
                    // A word is placed only while j plus its length is under 50. Since j is below
                    // 8 here, only a word of 50 or more characters fails this test, and such a
                    // word still goes on a line of its own, so the text is always consumed.
                    if (j == 0 || (j + wordLength(p, i)) < 50)
                    {
                        // At a space, wordAt and wordLength give an empty word. A double space
                        // therefore adds an extra blank to the line and one to j, but i still
                        // steps past the space, so the loop keeps moving.
                        line += wordAt(p, i) + " ";
                        j += wordLength(p, i) + 1;
                        // Adding the word length plus one steps over the word and the space after
                        // it. After a last word with no trailing space, i ends one past the end of
                        // p, which the i < p.length() tests in both loops catch.
                        i += wordLength(p, i) + 1;
                    }
                    else
                    {
                        // Any value of 8 or more ends the inner loop. 22 does so without placing
                        // the word, which then opens the next line, where j is 0 and the test
                        // above accepts it whatever its length.
                        j = 22;
                    }
                }
                // Lines are drawn at x = 30, 15 pixels apart from y = 160. A prompt that wraps to
                // three lines lands at 160, 175 and 190.
                g.drawString(line, 30, 160 + k * 15, Graphics.TOP | Graphics.LEFT);
                k++;
            }
        }
        else if (this.mode == 1)
        {
            // In mode 1 the name is greyed and the three choices are drawn under it, with the
            // highlighted one in green.
            g.setColor(170, 170, 170);
            g.drawString(this.getSpeakerName(), 60, 103, Graphics.TOP | Graphics.LEFT);
            g.setColor(0, 255, 0);
            // getChoices runs on each mode-1 paint and returns a new three-slot array, so the
            // labels follow the current game state rather than a copy taken when the talk opened.
            String[] choices = this.getChoices();
            
            // The three choices sit at fixed rows, x = 30 and y = 170, 200 and 230, 30 pixels
            // apart, and selectedOption decides which row is green. Example: selectedOption 1
            // draws the first and third rows grey and the middle one green.
            if (this.selectedOption == 0)
            {
                g.setColor(0, 255, 0);
                g.drawString(choices[0], 30, 170, Graphics.TOP | Graphics.LEFT);
                g.setColor(170, 170, 170);
                g.drawString(choices[1], 30, 200, Graphics.TOP | Graphics.LEFT);
                g.setColor(170, 170, 170);
                g.drawString(choices[2], 30, 230, Graphics.TOP | Graphics.LEFT);
                g.setColor(0, 255, 0);
            }
            else if (this.selectedOption == 1)
            {
                g.setColor(170, 170, 170);
                g.drawString(choices[0], 30, 170, Graphics.TOP | Graphics.LEFT);
                g.setColor(0, 255, 0);
                g.drawString(choices[1], 30, 200, Graphics.TOP | Graphics.LEFT);
                g.setColor(170, 170, 170);
                g.drawString(choices[2], 30, 230, Graphics.TOP | Graphics.LEFT);
                g.setColor(0, 255, 0);
            }
            else if (this.selectedOption == 2)
            {
                g.setColor(170, 170, 170);
                g.drawString(choices[0], 30, 170, Graphics.TOP | Graphics.LEFT);
                g.setColor(170, 170, 170);
                g.drawString(choices[1], 30, 200, Graphics.TOP | Graphics.LEFT);
                g.setColor(0, 255, 0);
                g.drawString(choices[2], 30, 230, Graphics.TOP | Graphics.LEFT);
                g.setColor(0, 255, 0);
            }
        }
        else if (this.mode == 2)
        {
            g.setColor(0, 255, 0);
            g.drawString(this.getSpeakerName(), 60, 103, Graphics.TOP | Graphics.LEFT);
            g.setColor(0, 255, 0);
            // The result comes from applyAction, which also carries out the chosen option. It is
            // evaluated on the first paint after the choice; later paints draw it again.
            this.drawWrappedText(g);
        }
        
        // Restores the font saved at the start of paint; the colour is left as the last branch set
        // it.
        g.setFont(oldFont);
    }
    /**
     * Counts the characters from k up to the next space or the end of s, without moving past
     * either. Example: in "Hola buen", k = 0 gives 4, k = 4 gives 0 because a space is there, and
     * k = 5 gives 4 because the string ends. The wrap loops add one to this value to step over the
     * space.
     */
    private static int wordLength(String s, int k)
    {
        int l = 0;
        while (k < s.length() && s.charAt(k) != ' ') { l++; k++; }
        return l;
    }
    /**
     * Returns the word that begins at k by copying characters one by one for wordLength(s, k)
     * positions, and is empty when s has a space at k. The loop bound calls wordLength again on
     * each pass, which gives the same value each time because k itself is not changed.
     */
    private String wordAt(String s, int k)
    {
        String result = "";
        for (int i = k; i < (k + this.wordLength(s, k)); i++)
        {
            result += s.charAt(i);
        }
        return result;
    }
    /**
     * getGameAction turns the device key code into a game action, so the same handler serves
     * whatever keys the device maps to UP, DOWN and FIRE.
     */
    protected final void keyPressed(int key)
    {
        switch (getGameAction(key))
        {
            case UP:
                // UP and DOWN act only while the choices are shown. The bounds keep selectedOption
                // within 0..2, and a press at the top or bottom edge changes nothing and requests
                // no repaint.
                if (this.selectedOption > 0 && this.mode == 1)
                {
                    this.selectedOption--;
                    repaint();
                }
                return;
                
            // LEFT and RIGHT are swallowed. Game actions with no case here, such as GAME_A, fall
            // out of the switch and also do nothing.
            case LEFT:
                return;
                
            case RIGHT:
                return;
                
            case DOWN:
                if (this.selectedOption < 2 && this.mode == 1)
                {
                    this.selectedOption++;
                    repaint();
                }
                return;
                
            case FIRE:
                // Advances prompt -> choices -> result, then returns to the game
                if (this.mode == -1)
                {
                    // From -1 the talk is set back to 0 and falls into the next test, which at
                    // once moves it to 1. Since mode is already 1 when the handler returns, the
                    // repaint shows the choices again rather than the prompt, with selectedOption
                    // as it was.
                    this.mode = 0;
                    this.repaint();
                }
                if (this.mode == 0)
                {
                    // Moves from the prompt to the choices. States where getPrompt already set
                    // mode 2 during the paint never come here; FIRE then reaches the last branch
                    // and closes the talk without showing choices.
                    this.mode += 1;
                    this.repaint();
                    return;
                }
                else if (this.mode == 1)
                {
                    // Clearing outcome before entering mode 2 makes drawWrappedText call
                    // applyAction on the next paint, so the chosen option is carried out once for
                    // this choice. Without it, the text of an earlier choice would be drawn again
                    // and the new option would not be carried out.
                    this.outcome = null;
                    this.mode += 1;
                    this.repaint();
                    return;
                }
                else
                {
                    // Reached in mode 2: the two images are dropped, resume() is called on the
                    // gameplay canvas and it is made current. Whatever applyAction did to
                    // menuScreen, such as stop() and a nextAction value, is already in place
                    // before resume() runs.
                    this.frameImage = null; this.portraitImage = null;
                    this.menuScreen.resume();
                    this.display.setCurrent(this.menuScreen);
                }
                return;
        }
    }
    
    /**
     * Draws outcome with the same wrapping as the prompt in paint: words are taken while the line
     * count j is under 8, and lines go down 15 pixels from y = 160.
     */
    private void drawWrappedText(Graphics g)
    {
        // Result of the chosen option, carried out once
        if (this.outcome == null) this.outcome = this.applyAction();
        // outcome is null only after FIRE from the choices, so applyAction runs on the first
        // mode-2 paint and later paints reuse its text. An empty result is cached too and draws no
        // lines, since the outer while test fails at once; applyAction returns one where it has
        // made another canvas current.
        String p = this.outcome;
        int i = 0, j = 0, k = 0;
        String line = "";
        while (i < p.length())
        {
            j = 0;
            line = "";
            while (j < 8 && i < p.length())
            {
                if (j == 0 || (j + wordLength(p, i)) < 50)
                {
                    line += wordAt(p, i) + " ";
                    j += wordLength(p, i) + 1;
                    i += wordLength(p, i) + 1;
                }
                else
                {
                    // As in paint, setting j to 22 ends the line before a word that would push j
                    // to 50 or more; that word then opens the next line by itself.
                    j = 22;
                }
            }
            // Same placement as the prompt: x = 30, and y = 160 plus 15 for each line already
            // drawn.
            g.drawString(line, 30, 160 + k * 15, Graphics.TOP | Graphics.LEFT);
            k++;
        }
    }
    
    /**
     * Returns the prompt for the first branch whose type and flag tests pass. Branches are grouped
     * by type, and within a type they form a ladder tested in quest order. A branch that sets mode
     * 2 gives a closing line: FIRE then ends the talk, and getChoices and applyAction are not used
     * for that state. Example: type 109 with diaryDelivered true, barryQuestDone false and diary
     * key 15 held gets text 446. Types with no branch, such as 104, 111 or 114, get text 505.
     */
    private String getPrompt()
    {
        // Apart from setting mode, the type-110 closing branch is the one place here that changes
        // game state; the other branches only read stats, diary and inventory.
        String prompt = "";
        
        // Comandante
        if ((this.character.getType() == 101) && gameState.stats.commanderMet == false)
        {
            // The type-101 ladder tests commanderMet, waterChipDelivered, mutantLeaderQuestDone,
            // masterQuestDone and then the four remaining quest flags, in that order. The first
            // false flag picks the prompt, so these lines follow the main tasks one after another.
            prompt = gameState.texts.get(424);
        }
        else if ((this.character.getType() == 101) && gameState.stats.waterChipDelivered == false)
        {
            // waterChipDelivered is set by the matching applyAction branch when the item named
            // texts 13, which type 105 gives, is handed in.
            prompt = gameState.texts.get(425);
        }
        else if ((this.character.getType() == 101) && gameState.stats.mutantLeaderQuestDone == false)
        {
            // Diary key 523 is added by option 0 in the matching applyAction branch. With it held
            // the prompt moves from 426 to 427, and the rung is left once type 126, or type 601
            // with science above 0, sets mutantLeaderQuestDone.
            if (!gameState.diary.contains(gameState.texts.get(523))) prompt = gameState.texts.get(426);
            else prompt = gameState.texts.get(427);
        }
        else if ((this.character.getType() == 101) && gameState.stats.masterQuestDone == false)
        {
            // Diary key 422 is added by option 0 of this rung and gates the talks with types 128,
            // 131 and 132; masterQuestDone is set by type 128.
            if (!gameState.diary.contains(gameState.texts.get(422))) prompt = gameState.texts.get(428);
            else prompt = gameState.texts.get(429);
        }
        else if ((this.character.getType() == 101) && (!gameState.stats.barryQuestDone || !gameState.stats.carolQuestDone || !gameState.stats.generalQuestDone || !gameState.stats.sandraQuestDone))
        {
            // Reached once masterQuestDone is set; it holds while any of barryQuestDone,
            // carolQuestDone, generalQuestDone or sandraQuestDone is false.
            prompt = gameState.texts.get(430);
        }
        else if (this.character.getType() == 101)
        {
            // Diary key 43 is added by option 0 of this rung together with siniestrosUnlocked.
            // texts 43 is also the item name that type 603 takes in its option 0.
            if (!gameState.diary.contains(gameState.texts.get(43))) prompt = gameState.texts.get(431);
            else prompt = gameState.texts.get(432);
        }
        
        // Viajero
        else if ((this.character.getType() == 102) && gameState.stats.travelerQuestDone == false)
        {
            // Diary key 472 marks the task as taken; the same text names the item that applyAction
            // later takes from the inventory for the reward.
            if (!gameState.diary.contains(gameState.texts.get(472))) prompt = gameState.texts.get(433);
            else prompt = gameState.texts.get(434);
        }
        else if ((this.character.getType() == 102))
        {
            prompt = gameState.texts.get(435);
        }
        
        // Enano
        else if ((this.character.getType() == 103) && gameState.stats.dwarfQuestDone == false)
        {
            // Same pattern as type 102: diary key 179 marks the task, and the item with the same
            // name text is the one handed in.
            if (!gameState.diary.contains(gameState.texts.get(179))) prompt = gameState.texts.get(436);
            else prompt = gameState.texts.get(437);
        }
        else if ((this.character.getType() == 103))
        {
            prompt = gameState.texts.get(438);
        }
        
        // Cintia
        else if ((this.character.getType() == 105) && gameState.stats.cintiaMet == false)
        {
            // The type-105 ladder tests cintiaMet, then diaryDelivered, then the item case below,
            // then the four quest flags, and ends on text 443.
            prompt = gameState.texts.get(439);
        }
        else if ((this.character.getType() == 105) && gameState.stats.diaryDelivered == false)
        {
            prompt = gameState.texts.get(440);
        }
        else if ((this.character.getType() == 105) && (!gameState.inventory.hasItem(gameState.texts.get(13))) && gameState.diary.contains(gameState.texts.get(526)))
        {
            // Needs diary key 526, added by type 101 at the first meeting, and no item named texts
            // 13. applyAction in this state gives that item. The test then fails, first because
            // the item is held and, after type 101 takes it, because type 101 also removes diary
            // key 526.
            prompt = gameState.texts.get(441);
        }
        else if ((this.character.getType() == 105) && (!gameState.stats.barryQuestDone || !gameState.stats.carolQuestDone || !gameState.stats.generalQuestDone || !gameState.stats.sandraQuestDone))
        {
            prompt = gameState.texts.get(442);
        }
        else if ((this.character.getType() == 105))
        {
            prompt = gameState.texts.get(443);
        }
        
        // Barry
        else if ((this.character.getType() == 109) && gameState.stats.diaryDelivered == false)
        {
            // diaryDelivered, set by type 112 when it takes diary key 530, gates types 107, 108,
            // 109 and 110 at their first rung and type 105 at its second.
            prompt = gameState.texts.get(444);
        }
        else if ((this.character.getType() == 109) && gameState.stats.barryQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(15))) prompt = gameState.texts.get(445);
            else prompt = gameState.texts.get(446);
        }
        else if ((this.character.getType() == 109))
        {
            // Diary key 25 marks a second task for this type. The item with that name text is
            // handed in through option 1, not option 0, in applyAction.
            if (!gameState.diary.contains(gameState.texts.get(25))) prompt = gameState.texts.get(447);
            else prompt = gameState.texts.get(448);
        }
        
        // Jack
        else if ((this.character.getType() == 110) && gameState.stats.diaryDelivered == false)
        {
            prompt = gameState.texts.get(449);
        }
        else if ((this.character.getType() == 110) && gameState.stats.generalQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(528))) prompt = gameState.texts.get(450);
            else prompt = gameState.texts.get(451);
        }
        else if ((this.character.getType() == 110))
        {
            // The one branch of getPrompt that changes game state: a held diary key 528 is removed
            // and largeReward granted while the prompt is built. It also sets mode 2, so later
            // paints leave mode 0 and do not run this again.
            if (gameState.diary.contains(gameState.texts.get(528)))
            {
                prompt = gameState.texts.get(452);
                gameState.diary.remove(gameState.texts.get(528));
                gameState.addExperience(this.largeReward);
            }
            else
            {
                prompt = gameState.texts.get(453);
            }
            this.mode = 2;
        }
        
        // Carol
        else if ((this.character.getType() == 107) && gameState.stats.diaryDelivered == false)
        {
            prompt = gameState.texts.get(454);
        }
        else if ((this.character.getType() == 107) && gameState.stats.chipMisilTaken == false)
        {
            // chipMisilTaken is not set in this class. While it is false the prompt follows diary
            // key 17, and once it is true the hand-in rung below is reached.
            if (!gameState.diary.contains(gameState.texts.get(17))) prompt = gameState.texts.get(455);
            else prompt = gameState.texts.get(456);
        }
        else if ((this.character.getType() == 107) && gameState.stats.carolQuestDone == false)
        {
            prompt = gameState.texts.get(456);
        }
        else if ((this.character.getType() == 107))
        {
            prompt = gameState.texts.get(458);
            this.mode = 2;
        }
        
        // Sandra
        else if ((this.character.getType() == 108) && gameState.stats.diaryDelivered == false)
        {
            prompt = gameState.texts.get(459);
        }
        else if ((this.character.getType() == 108) && gameState.stats.medkitReceived == false)
        {
            // medkitReceived is set by type 138 when it gives the item named texts 529, the same
            // text used here as a diary key.
            if (!gameState.diary.contains(gameState.texts.get(529))) prompt = gameState.texts.get(460);
            else prompt = gameState.texts.get(461);
        }
        else if ((this.character.getType() == 108) && gameState.stats.sandraQuestDone == false)
        {
            prompt = gameState.texts.get(462);
        }
        else if ((this.character.getType() == 108))
        {
            prompt = gameState.texts.get(463);
            this.mode = 2;
        }
        
        // Jefe mutante
        else if ((this.character.getType() == 126) && gameState.stats.mutantLeaderQuestDone == false)
        {
            // mutantLeaderQuestDone is set by option 0 of this branch in applyAction, or by option
            // 1 of type 601; after that type 126 gives a closing line.
            prompt = gameState.texts.get(464);
        }
        else if ((this.character.getType() == 126))
        {
            prompt = gameState.texts.get(465);
            this.mode = 2;
        }
        
        // Vendedor de coches
        else if (this.character.getType() == 133)
        {
            // Type 133 has a single branch with no flag test, and its options open other canvases.
            // Type 111 shares its portrait and name but reaches the default here.
            prompt = gameState.texts.get(466);
        }
        
        // Cara mendigo
        else if ((this.character.getType() == 113) && gameState.stats.beggarQuestDone == false)
        {
            // Only type 113 is tested; 114 and 115 share its portrait and name but get the default
            // prompt, choices and result.
            if (!gameState.diary.contains(gameState.texts.get(35))) prompt = gameState.texts.get(467);
            else prompt = gameState.texts.get(468);
        }
        else if ((this.character.getType() == 113))
        {
            prompt = gameState.texts.get(469);
            this.mode = 2;
        }
        
        // Fatima
        else if ((this.character.getType() == 112) && gameState.stats.fatimaMet == false)
        {
            // The type-112 ladder: the first meeting, then waiting for type 122 to set
            // hermitQuestDone, then taking diary key 530 from type 105, and otherwise a closing
            // line.
            prompt = gameState.texts.get(470);
        }
        else if ((this.character.getType() == 112) && gameState.stats.hermitQuestDone == false)
        {
            prompt = gameState.texts.get(471);
        }
        else if ((this.character.getType() == 112) && gameState.diary.contains(gameState.texts.get(530)))
        {
            prompt = gameState.texts.get(471);
        }
        else if ((this.character.getType() == 112))
        {
            prompt = gameState.texts.get(473);
            this.mode = 2;
        }
        
        // Hermitano
        else if ((this.character.getType() == 122) && gameState.diary.contains(gameState.texts.get(531)))
        {
            // Diary key 531 is added when type 112 is first met; without it type 122 ends the talk
            // with text 333.
            prompt = gameState.texts.get(474);
        }
        else if ((this.character.getType() == 122))
        {
            prompt = gameState.texts.get(333);
            this.mode = 2;
        }
        
        // Paul
        else if ((this.character.getType() == 117) && gameState.stats.flowerDelivered == false)
        {
            // Tests the inventory, not the diary, for the item named texts 532 that option 0 of
            // this branch gives; type 118 later takes it and sets flowerDelivered.
            if (!this.gameState.inventory.hasItem(gameState.texts.get(532)))
            {
                prompt = gameState.texts.get(476);
            }
            else
            {
                prompt = gameState.texts.get(477);
            }
        }
        else if ((this.character.getType() == 117))
        {
            prompt = gameState.texts.get(478);
            this.mode = 2;
        }
        
        // Jenny
        else if ((this.character.getType() == 118) && gameState.stats.flowerDelivered == false)
        {
            // Open until flowerDelivered is set by this type's own option 0 while the item named
            // texts 532 is held.
            prompt = gameState.texts.get(479);
        }
        else if ((this.character.getType() == 118))
        {
            prompt = gameState.texts.get(480);
            this.mode = 2;
        }
        
        // Boticaria
        else if ((this.character.getType() == 120) && gameState.stats.apothecaryQuestDone == false)
        {
            // Diary key 533 marks the task; the hand-in in applyAction asks for a different item,
            // named texts 185.
            if (!gameState.diary.contains(gameState.texts.get(533))) prompt = gameState.texts.get(481);
            else prompt = gameState.texts.get(482);
        }
        else if ((this.character.getType() == 120))
        {
            prompt = gameState.texts.get(483);
            this.mode = 2;
        }
        
        // Brian
        else if ((this.character.getType() == 131) && gameState.diary.contains(gameState.texts.get(422)) && !gameState.stats.brianQuestDone)
        {
            // Open while diary key 422 from type 101 is held and brianQuestDone is false. Until
            // type 128 sets masterMet, the talk ends here at once with text 484.
            if (gameState.stats.masterMet == false)
            {
                prompt = gameState.texts.get(484);
                this.mode = 2;
            }
            else if (!gameState.diary.contains(gameState.texts.get(220)) && !gameState.stats.relojTaken)
            {
                // relojTaken is not set in this class. Either it or diary key 220 moves the talk
                // to its second case, which applyAction treats as the hand-in.
                prompt = gameState.texts.get(485);
            }
            else
            {
                prompt = gameState.texts.get(486);
            }
        }
        else if ((this.character.getType() == 131))
        {
            prompt = gameState.texts.get(487);
            this.mode = 2;
        }
        
        // Saul
        else if ((this.character.getType() == 132) && gameState.diary.contains(gameState.texts.get(422)))
        {
            // Mirrors type 131 with diary key 534 and katanaTaken, but has no completion flag, so
            // this branch holds whenever diary key 422 is held.
            if (gameState.stats.masterMet == false)
            {
                prompt = gameState.texts.get(488);
                this.mode = 2;
            }
            else if (!gameState.diary.contains(gameState.texts.get(534)) && !gameState.stats.katanaTaken)
            {
                prompt = gameState.texts.get(489);
            }
            else
            {
                prompt = gameState.texts.get(490);
            }
        }
        else if ((this.character.getType() == 132))
        {
            prompt = gameState.texts.get(491);
            this.mode = 2;
        }
        
        // El Amo
        else if ((this.character.getType() == 128) && gameState.stats.masterMet == false && gameState.diary.contains(gameState.texts.get(422)))
        {
            // Type 128 is open while diary key 422 is held: first until masterMet is set, then
            // through a ladder on relojTaken or katanaTaken, masterQuestDone and diary key 535,
            // whose last rung ends the talk.
            prompt = gameState.texts.get(492);
        }
        else if ((this.character.getType() == 128) && gameState.diary.contains(gameState.texts.get(422)))
        {
            if (gameState.stats.relojTaken == false && gameState.stats.katanaTaken == false)
            {
                prompt = gameState.texts.get(493);
            }
            else if (gameState.stats.masterQuestDone == false)
            {
                prompt = gameState.texts.get(494);
            }
            else if (!gameState.diary.contains(gameState.texts.get(535)))
            {
                prompt = gameState.texts.get(495);
            }
            else
            {
                prompt = gameState.texts.get(496);
                this.mode = 2;
            }
        }
        else if ((this.character.getType() == 128))
        {
            prompt = gameState.texts.get(497);
            this.mode = 2;
        }
        
        // Marco 138
        else if ((this.character.getType() == 138) && gameState.stats.medkitReceived == false)
        {
            // Open until option 0 sets medkitReceived and hands over the item named texts 529.
            prompt = gameState.texts.get(498);
        }
        else if ((this.character.getType() == 138))
        {
            prompt = gameState.texts.get(499);
            this.mode = 2;
        }
        
        // Jefe goul 139
        else if ((this.character.getType() == 139))
        {
            // Type 139 has one prompt with no flag test; its options 0 and 1 return to the
            // choices.
            prompt = gameState.texts.get(500);
        }
        
        // Marta 140
        else if ((this.character.getType() == 140) && gameState.stats.martaQuestDone == false)
        {
            // Diary key 536 marks the task; the hand-in asks for the item named texts 189.
            if (!this.gameState.diary.contains(gameState.texts.get(536))) prompt = gameState.texts.get(501);
            else prompt = gameState.texts.get(502);
        }
        else if ((this.character.getType() == 140))
        {
            prompt = gameState.texts.get(503);
            this.mode = 2;
        }
        
        // Marinero 141
        else if ((this.character.getType() == 141))
        {
            // Type 141 has one prompt; its option 0 stops the gameplay canvas with nextAction 3.
            prompt = gameState.texts.get(504);
        }
        
        // Irvin 148
        else if ((this.character.getType() == 148) && gameState.stats.generalQuestDone == false)
        {
            // Open until type 165 sets generalQuestDone, after which type 148 gives a closing
            // line.
            prompt = gameState.texts.get(505);
        }
        else if ((this.character.getType() == 148))
        {
            prompt = gameState.texts.get(506);
            this.mode = 2;
        }
        
        // Putas 146 - 147
        else if ((this.character.getType() == 146) || (this.character.getType() == 147))
        {
            // Types 174 and 175 share portraits and the name with these two, but they are not
            // matched here, in getChoices or in applyAction.
            prompt = gameState.texts.get(507);
        }
        
        // Carl  142
        else if ((this.character.getType() == 142) && gameState.stats.carlQuestDone == false)
        {
            // Diary key 537 marks the task and also names the item handed in for carlQuestDone.
            if (!this.gameState.diary.contains(gameState.texts.get(537))) prompt = gameState.texts.get(508);
            else prompt = gameState.texts.get(509);
        }
        else if ((this.character.getType() == 142))
        {
            prompt = gameState.texts.get(510);
            this.mode = 2;
        }
        
        // Portero 143
        else if ((this.character.getType() == 143))
        {
            // Type 143 has one prompt; its option 0 checks for the item named texts 624 that type
            // 102 gives.
            prompt = gameState.texts.get(511);
        }
        
        // Cientifico 157
        else if ((this.character.getType() == 157))
        {
            // Type 157 has one prompt; its option 0 gives the item named texts 93 when it is not
            // already held.
            prompt = gameState.texts.get(512);
        }
        
        // General Hermandad Acero 165
        else if ((this.character.getType() == 165) && gameState.stats.generalQuestDone == false)
        {
            // Open until option 0 sets generalQuestDone.
            prompt = gameState.texts.get(513);
        }
        else if ((this.character.getType() == 165))
        {
            prompt = gameState.texts.get(514);
            this.mode = 2;
        }
        
        // Marinero 167
        else if ((this.character.getType() == 167) && gameState.stats.sailorQuestDone == false)
        {
            // Open until option 0 sets sailorQuestDone and gives an item named texts 713.
            prompt = gameState.texts.get(515);
        }
        else if ((this.character.getType() == 167))
        {
            prompt = gameState.texts.get(516);
            this.mode = 2;
        }
        
        // Barman 173
        else if ((this.character.getType() == 173))
        {
            // Type 173 has one prompt; type 170 shares its portrait and name but falls to the
            // default.
            prompt = gameState.texts.get(517);
        }
        
        // Crupier 171
        else if ((this.character.getType() == 171))
        {
            // Type 171 has one prompt; type 172 shares its portrait and name but falls to the
            // default.
            prompt = gameState.texts.get(518);
        }
        
        // 601
        else if ((this.character.getType() == 601) && gameState.stats.missileInstalled == false)
        {
            // Open until option 0 sets missileInstalled, which needs science above 0.
            prompt = gameState.texts.get(519);
        }
        else if ((this.character.getType() == 601))
        {
            prompt = gameState.texts.get(520);
            this.mode = 2;
        }
        
        // 106
        else if ((this.character.getType() == 106) && gameState.stats.npc602QuestDone == false)
        {
            // Type 106 sets mode 2 in both cases, so it never shows choices; npc602QuestDone, set
            // by type 602, picks which line closes the talk.
            prompt = gameState.texts.get(521);
            this.mode = 2;
        }
        else if ((this.character.getType() == 106))
        {
            prompt = gameState.texts.get(522);
            this.mode = 2;
        }
        
        // 602
        else if ((this.character.getType() == 602))
        {
            // Type 602 has one prompt and its choices stay on offer; applyAction decides with
            // science and npc602QuestDone.
            prompt = gameState.texts.get(519);
        }
        
        // 603
        else if ((this.character.getType() == 603) && gameState.stats.npc603QuestDone == false)
        {
            // Open until npc603QuestDone is set by either option 0 or option 1 in applyAction.
            prompt = gameState.texts.get(519);
        }
        else if ((this.character.getType() == 603))
        {
            prompt = gameState.texts.get(520);
            this.mode = 2;
        }
        
        // Default
        else
        {
            // Unmatched types, such as 104, 114 or 160, get text 505, then the default choices and
            // result.
            prompt = gameState.texts.get(505);
        }
        
        return prompt;
    }
    
    /**
     * Returns the three option labels for the state getPrompt matched, repeating its type and flag
     * tests in the same order so the labels line up with the cases in applyAction. It is called
     * only from the mode-1 paint, so states where getPrompt set mode 2 need no branch here. Texts
     * such as 548, 551 and 561 are shared by many states. Example: type 105 before cintiaMet gets
     * texts 562, 563 and 561. Unmatched types get texts 620 to 622.
     */
    private String[] getChoices()
    {
        // A new array on each call, so labels from an earlier paint are not carried over.
        String[] choices = new String[3];
        
        // Comandante
        if ((this.character.getType() == 101) && gameState.stats.commanderMet == false)
        {
            choices[0] = gameState.texts.get(538);
            choices[1] = gameState.texts.get(539);
            choices[2] = gameState.texts.get(540);
        }
        else if ((this.character.getType() == 101) && gameState.stats.waterChipDelivered == false)
        {
            choices[0] = gameState.texts.get(541);
            choices[1] = gameState.texts.get(542);
            choices[2] = gameState.texts.get(543);
        }
        else if ((this.character.getType() == 101) && gameState.stats.mutantLeaderQuestDone == false)
        {
            // Switches on diary key 523 exactly as getPrompt does, so the labels match the two
            // cases in the same rung of applyAction.
            if (!gameState.diary.contains(gameState.texts.get(523)))
            {
                choices[0] = gameState.texts.get(544);
                choices[1] = gameState.texts.get(545);
                choices[2] = gameState.texts.get(546);
            }
            else
            {
                choices[0] = gameState.texts.get(547);
                choices[1] = gameState.texts.get(548);
                choices[2] = gameState.texts.get(549);
            }
        }
        else if ((this.character.getType() == 101) && gameState.stats.masterQuestDone == false)
        {
            // The same two label sets as the rung above, switched on diary key 422 instead of 523.
            if (!gameState.diary.contains(gameState.texts.get(422)))
            {
                choices[0] = gameState.texts.get(544);
                choices[1] = gameState.texts.get(545);
                choices[2] = gameState.texts.get(546);
            }
            else
            {
                choices[0] = gameState.texts.get(547);
                choices[1] = gameState.texts.get(548);
                choices[2] = gameState.texts.get(549);
            }
        }
        else if ((this.character.getType() == 101) && (!gameState.stats.barryQuestDone || !gameState.stats.carolQuestDone || !gameState.stats.generalQuestDone || !gameState.stats.sandraQuestDone))
        {
            choices[0] = gameState.texts.get(550);
            choices[1] = gameState.texts.get(551);
            choices[2] = gameState.texts.get(552);
        }
        else if (this.character.getType() == 101)
        {
            // With diary key 43 held, the labels fall back to the 547 to 549 set used in the rungs
            // above.
            if (!gameState.diary.contains(gameState.texts.get(43)))
            {
                choices[0] = gameState.texts.get(553);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(554);
            }
            else
            {
                choices[0] = gameState.texts.get(547);
                choices[1] = gameState.texts.get(548);
                choices[2] = gameState.texts.get(549);
            }
        }
        
        // Viajero
        else if ((this.character.getType() == 102) && gameState.stats.travelerQuestDone == false)
        {
            // Switches on diary key 472 to match the take-task and hand-in cases of applyAction.
            if (!gameState.diary.contains(gameState.texts.get(472)))
            {
                choices[0] = gameState.texts.get(553);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(555);
            }
            else
            {
                choices[0] = gameState.texts.get(556);
                choices[1] = gameState.texts.get(548);
                choices[2] = gameState.texts.get(549);
            }
        }
        else if ((this.character.getType() == 102))
        {
            choices[0] = gameState.texts.get(557);
            choices[1] = gameState.texts.get(548);
            choices[2] = gameState.texts.get(549);
        }
        
        // Enano
        else if ((this.character.getType() == 103) && gameState.stats.dwarfQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(179)))
            {
                choices[0] = gameState.texts.get(553);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(555);
            }
            else
            {
                choices[0] = gameState.texts.get(558);
                choices[1] = gameState.texts.get(548);
                choices[2] = gameState.texts.get(549);
            }
        }
        else if ((this.character.getType() == 103))
        {
            choices[0] = gameState.texts.get(559);
            choices[1] = gameState.texts.get(560);
            choices[2] = gameState.texts.get(561);
        }
        
        // Cintia
        else if ((this.character.getType() == 105) && gameState.stats.cintiaMet == false)
        {
            // The type-105 ladder here follows getPrompt rung for rung, including the test on the
            // item named texts 13 and diary key 526.
            choices[0] = gameState.texts.get(562);
            choices[1] = gameState.texts.get(563);
            choices[2] = gameState.texts.get(561);
        }
        else if ((this.character.getType() == 105) && gameState.stats.diaryDelivered == false)
        {
            choices[0] = gameState.texts.get(564);
            choices[1] = gameState.texts.get(548);
            choices[2] = gameState.texts.get(549);
        }
        else if ((this.character.getType() == 105) && (!gameState.inventory.hasItem(gameState.texts.get(13))) && gameState.diary.contains(gameState.texts.get(526)))
        {
            choices[0] = gameState.texts.get(565);
            choices[1] = gameState.texts.get(566);
            choices[2] = gameState.texts.get(561);
        }
        else if ((this.character.getType() == 105) && (!gameState.stats.barryQuestDone || !gameState.stats.carolQuestDone || !gameState.stats.generalQuestDone || !gameState.stats.sandraQuestDone))
        {
            choices[0] = gameState.texts.get(553);
            choices[1] = gameState.texts.get(567);
            choices[2] = gameState.texts.get(561);
        }
        else if ((this.character.getType() == 105))
        {
            choices[0] = gameState.texts.get(565);
            choices[1] = gameState.texts.get(568);
            choices[2] = gameState.texts.get(561);
        }
        
        // Barry
        else if ((this.character.getType() == 109) && gameState.stats.diaryDelivered == false)
        {
            choices[0] = gameState.texts.get(562);
            choices[1] = gameState.texts.get(563);
            choices[2] = gameState.texts.get(561);
        }
        else if ((this.character.getType() == 109) && gameState.stats.barryQuestDone == false)
        {
            // Switches on diary key 15 as getPrompt does; in the held case slot 0 is the hand-in,
            // matching option 0 in applyAction.
            if (!gameState.diary.contains(gameState.texts.get(15)))
            {
                choices[0] = gameState.texts.get(553);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(569);
                choices[1] = gameState.texts.get(548);
                choices[2] = gameState.texts.get(561);
            }
        }
        else if ((this.character.getType() == 109))
        {
            // With diary key 25 held, applyAction treats option 1 as the hand-in, so slot 1
            // carries that case's label.
            if (!gameState.diary.contains(gameState.texts.get(25)))
            {
                choices[0] = gameState.texts.get(553);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(570);
                choices[1] = gameState.texts.get(571);
                choices[2] = gameState.texts.get(561);
            }
        }
        
        // Jack
        else if ((this.character.getType() == 110) && gameState.stats.diaryDelivered == false)
        {
            // No type-110 branch follows the generalQuestDone rung, because getPrompt closes the
            // talk in mode 2 at that point.
            choices[0] = gameState.texts.get(562);
            choices[1] = gameState.texts.get(563);
            choices[2] = gameState.texts.get(561);
        }
        else if ((this.character.getType() == 110) && gameState.stats.generalQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(528)))
            {
                choices[0] = gameState.texts.get(544);
                choices[1] = gameState.texts.get(555);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(572);
                choices[1] = gameState.texts.get(573);
                choices[2] = gameState.texts.get(561);
            }
        }
        
        // Carol
        else if ((this.character.getType() == 107) && gameState.stats.diaryDelivered == false)
        {
            choices[0] = gameState.texts.get(562);
            choices[1] = gameState.texts.get(563);
            choices[2] = gameState.texts.get(561);
        }
        else if ((this.character.getType() == 107) && gameState.stats.chipMisilTaken == false)
        {
            // Switches on diary key 17 as getPrompt does while chipMisilTaken is false.
            if (!gameState.diary.contains(gameState.texts.get(17)))
            {
                choices[0] = gameState.texts.get(544);
                choices[1] = gameState.texts.get(555);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(574);
                choices[1] = gameState.texts.get(575);
                choices[2] = gameState.texts.get(561);
            }
        }
        else if ((this.character.getType() == 107) && gameState.stats.carolQuestDone == false)
        {
            choices[0] = gameState.texts.get(569);
            choices[1] = gameState.texts.get(548);
            choices[2] = gameState.texts.get(549);
        }
        else if ((this.character.getType() == 107) && gameState.stats.diaryDelivered == false)
        {
            choices[0] = gameState.texts.get(562);
            choices[1] = gameState.texts.get(563);
            choices[2] = gameState.texts.get(561);
        }
        
        // Sandra
        else if ((this.character.getType() == 108) && gameState.stats.diaryDelivered == false)
        {
            choices[0] = gameState.texts.get(562);
            choices[1] = gameState.texts.get(563);
            choices[2] = gameState.texts.get(561);
        }
        else if ((this.character.getType() == 108) && gameState.stats.medkitReceived == false)
        {
            // Switches on diary key 529 as getPrompt does while medkitReceived is false.
            if (!gameState.diary.contains(gameState.texts.get(529)))
            {
                choices[0] = gameState.texts.get(544);
                choices[1] = gameState.texts.get(555);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(576);
                choices[1] = gameState.texts.get(577);
                choices[2] = gameState.texts.get(561);
            }
        }
        else if ((this.character.getType() == 108) && gameState.stats.sandraQuestDone == false)
        {
            choices[0] = gameState.texts.get(569);
            choices[1] = gameState.texts.get(567);
            choices[2] = gameState.texts.get(561);
        }
        
        // Jefe mutante
        else if ((this.character.getType() == 126) && gameState.stats.mutantLeaderQuestDone == false)
        {
            choices[0] = gameState.texts.get(578);
            choices[1] = gameState.texts.get(575);
            choices[2] = gameState.texts.get(561);
        }
        
        // Vendedor de coches
        else if (this.character.getType() == 133)
        {
            // Slot order is tied to applyAction: option 0 opens InventoryCanvas3 and option 1
            // opens InventoryCanvas2.
            choices[0] = gameState.texts.get(579);
            choices[1] = gameState.texts.get(580);
            choices[2] = gameState.texts.get(561);
        }
        
        // Cara de mendigo
        else if ((this.character.getType() == 113) && gameState.stats.beggarQuestDone == false)
        {
            // Switches on diary key 35 as getPrompt does; in both cases slot 0 is the option that
            // changes game state in applyAction.
            if (!gameState.diary.contains(gameState.texts.get(35)))
            {
                choices[0] = gameState.texts.get(581);
                choices[1] = gameState.texts.get(582);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(583);
                choices[1] = gameState.texts.get(567);
                choices[2] = gameState.texts.get(561);
            }
        }
        
        // Fatima
        else if ((this.character.getType() == 112) && gameState.stats.fatimaMet == false)
        {
            choices[0] = gameState.texts.get(584);
            choices[1] = gameState.texts.get(585);
            choices[2] = gameState.texts.get(561);
        }
        else if ((this.character.getType() == 112) && gameState.stats.hermitQuestDone == false)
        {
            choices[0] = gameState.texts.get(586);
            choices[1] = gameState.texts.get(585);
            choices[2] = gameState.texts.get(561);
        }
        else if ((this.character.getType() == 112) && gameState.diary.contains(gameState.texts.get(530)))
        {
            choices[0] = gameState.texts.get(584);
            choices[1] = gameState.texts.get(585);
            choices[2] = gameState.texts.get(561);
        }
        
        // Hermitano
        else if ((this.character.getType() == 122) && gameState.diary.contains(gameState.texts.get(531)))
        {
            choices[0] = gameState.texts.get(587);
            choices[1] = gameState.texts.get(588);
            choices[2] = gameState.texts.get(561);
        }
        
        // Paul
        else if ((this.character.getType() == 117) && gameState.stats.flowerDelivered == false)
        {
            // Switches on the inventory item named texts 532, matching the test in getPrompt and
            // applyAction.
            if (!gameState.inventory.hasItem(gameState.texts.get(532)))
            {
                choices[0] = gameState.texts.get(553);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(548);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(561);
            }
        }
        
        // Jenny
        else if ((this.character.getType() == 118) && gameState.stats.flowerDelivered == false)
        {
            choices[0] = gameState.texts.get(589);
            choices[1] = gameState.texts.get(590);
            choices[2] = gameState.texts.get(561);
        }
        
        // Boticaria
        else if ((this.character.getType() == 120) && gameState.stats.apothecaryQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(533)))
            {
                choices[0] = gameState.texts.get(553);
                choices[1] = gameState.texts.get(546);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(591);
                choices[1] = gameState.texts.get(567);
                choices[2] = gameState.texts.get(561);
            }
        }
        
        // Brian
        else if ((this.character.getType() == 131) && gameState.diary.contains(gameState.texts.get(422)))
        {
            // Tests diary key 422 alone, while getPrompt also tests brianQuestDone and masterMet.
            // In those states getPrompt ends the talk in mode 2, so these labels are not painted
            // then.
            if (!gameState.diary.contains(gameState.texts.get(220)) && !gameState.stats.relojTaken)
            {
                choices[0] = gameState.texts.get(592);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(569);
                choices[1] = gameState.texts.get(567);
                choices[2] = gameState.texts.get(561);
            }
        }
        
        // Saul
        else if ((this.character.getType() == 132) && gameState.diary.contains(gameState.texts.get(422)))
        {
            // Switches on diary key 534 and katanaTaken, matching the two cases of applyAction for
            // type 132.
            if (!gameState.diary.contains(gameState.texts.get(534)) && !gameState.stats.katanaTaken)
            {
                choices[0] = gameState.texts.get(592);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(569);
                choices[1] = gameState.texts.get(567);
                choices[2] = gameState.texts.get(561);
            }
        }
        
        // El Amo
        else if ((this.character.getType() == 128) && gameState.stats.masterMet == false && gameState.diary.contains(gameState.texts.get(422)))
        {
            // Follows the two type-128 branches of getPrompt; the nested tests repeat its ladder
            // on relojTaken, katanaTaken, masterQuestDone and diary key 535.
            choices[0] = gameState.texts.get(575);
            choices[1] = gameState.texts.get(593);
            choices[2] = gameState.texts.get(561);
        }
        else if ((this.character.getType() == 128) && gameState.diary.contains(gameState.texts.get(422)))
        {
            if (gameState.stats.relojTaken == false && gameState.stats.katanaTaken == false)
            {
                choices[0] = gameState.texts.get(592);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(561);
            }
            else if (gameState.stats.masterQuestDone == false)
            {
                choices[0] = gameState.texts.get(594);
                choices[1] = gameState.texts.get(595);
                choices[2] = gameState.texts.get(561);
            }
            else if (!gameState.diary.contains(gameState.texts.get(535)))
            {
                choices[0] = gameState.texts.get(596);
                choices[1] = gameState.texts.get(597);
                choices[2] = gameState.texts.get(561);
            }
        }
        
        // Marco 138
        else if ((this.character.getType() == 138) && gameState.stats.medkitReceived == false)
        {
            choices[0] = gameState.texts.get(598);
            choices[1] = gameState.texts.get(576);
            choices[2] = gameState.texts.get(561);
        }
        
        // Jefe goul 139
        else if ((this.character.getType() == 139))
        {
            choices[0] = gameState.texts.get(577);
            choices[1] = gameState.texts.get(576);
            choices[2] = gameState.texts.get(561);
        }
        
        // Marta 140
        else if ((this.character.getType() == 140) && gameState.stats.martaQuestDone == false)
        {
            // Switches on diary key 536 as getPrompt does.
            if (!gameState.diary.contains(gameState.texts.get(536)))
            {
                choices[0] = gameState.texts.get(553);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(567);
                choices[1] = gameState.texts.get(551);
                choices[2] = gameState.texts.get(561);
            }
        }
        
        // Marinero 141
        else if ((this.character.getType() == 141))
        {
            choices[0] = gameState.texts.get(599);
            choices[1] = gameState.texts.get(600);
            choices[2] = gameState.texts.get(561);
        }
        
        // Irvin 148
        else if ((this.character.getType() == 148) && gameState.stats.generalQuestDone == false)
        {
            choices[0] = gameState.texts.get(572);
            choices[1] = gameState.texts.get(573);
            choices[2] = gameState.texts.get(561);
        }
        
        // Putas 146 - 147
        else if ((this.character.getType() == 146) || (this.character.getType() == 147))
        {
            choices[0] = gameState.texts.get(601);
            choices[1] = gameState.texts.get(573);
            choices[2] = gameState.texts.get(561);
        }
        
        // Carl  142
        else if ((this.character.getType() == 142) && gameState.stats.carlQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(537)))
            {
                choices[0] = gameState.texts.get(602);
                choices[1] = gameState.texts.get(603);
                choices[2] = gameState.texts.get(561);
            }
            else
            {
                choices[0] = gameState.texts.get(604);
                choices[1] = gameState.texts.get(603);
                choices[2] = gameState.texts.get(561);
            }
        }
        
        // Portero 143
        else if ((this.character.getType() == 143))
        {
            choices[0] = gameState.texts.get(604);
            choices[1] = gameState.texts.get(605);
            choices[2] = gameState.texts.get(561);
        }
        
        // Cientifico 157
        else if ((this.character.getType() == 157))
        {
            choices[0] = gameState.texts.get(606);
            choices[1] = gameState.texts.get(607);
            choices[2] = gameState.texts.get(561);
        }
        
        // General hermandad Acero 165
        else if ((this.character.getType() == 165) && gameState.stats.generalQuestDone == false)
        {
            choices[0] = gameState.texts.get(608);
            choices[1] = gameState.texts.get(572);
            choices[2] = gameState.texts.get(561);
        }
        
        // Marinero 167
        else if ((this.character.getType() == 167) && gameState.stats.sailorQuestDone == false)
        {
            choices[0] = gameState.texts.get(609);
            choices[1] = gameState.texts.get(600);
            choices[2] = gameState.texts.get(561);
        }
        
        // Barman 173
        else if ((this.character.getType() == 173))
        {
            choices[0] = gameState.texts.get(610);
            choices[1] = gameState.texts.get(611);
            choices[2] = gameState.texts.get(561);
        }
        
        // Crupier 171
        else if ((this.character.getType() == 171))
        {
            choices[0] = gameState.texts.get(612);
            choices[1] = gameState.texts.get(613);
            choices[2] = gameState.texts.get(561);
        }
        
        // 601
        else if ((this.character.getType() == 601) && gameState.stats.missileInstalled == false)
        {
            // Types 601, 602 and 603 use text 616 in slot 2 where most other types use 561.
            choices[0] = gameState.texts.get(614);
            choices[1] = gameState.texts.get(615);
            choices[2] = gameState.texts.get(616);
        }
        
        // 602
        else if ((this.character.getType() == 602))
        {
            choices[0] = gameState.texts.get(617);
            choices[1] = gameState.texts.get(109);
            choices[2] = gameState.texts.get(616);
        }
        
        // 603
        else if ((this.character.getType() == 603) && gameState.stats.npc603QuestDone == false)
        {
            choices[0] = gameState.texts.get(618);
            choices[1] = gameState.texts.get(619);
            choices[2] = gameState.texts.get(616);
        }
        
        // Default
        else
        {
            // Unmatched types get texts 620 to 622, and applyAction answers every option for them
            // with text 372.
            choices[0] = gameState.texts.get(620);
            choices[1] = gameState.texts.get(621);
            choices[2] = gameState.texts.get(622);
        }
        
        return choices;
    }
    
    /**
     * Carries out selectedOption for the matched state and returns the text to show. It is called
     * from drawWrappedText during the mode-2 paint, so it re-runs on each paint in mode 2. It sets
     * mode -1 where the player may choose again. An empty result draws nothing; this is used where
     * the display moves to another canvas. Entries added with diary.add(key, text) and items
     * held in inventory are both matched by their text from gameState.texts. The name given to an
     * InventoryItem must therefore equal the text later passed to hasItem or removeItem.
     */
    private String applyAction()
    {
        // Stays empty where a branch makes another canvas current, so drawWrappedText draws
        // nothing on this canvas. Example trace: meeting type 101 for the first time with option 0
        // selected, the first branch gives the item named texts 58, grants 10 experience, sets
        // bunkerUnlocked and commanderMet, adds diary key 526 and returns text 629. On the next
        // talk getPrompt skips that rung because commanderMet is now true.
        String result = "";
        
        // Comandante
        if (this.character.getType() == 101 && gameState.stats.commanderMet == false)
        {
            // Options 0 and 1 lead to the same result. Option 2 gives text 631 and leaves
            // commanderMet false, so the next talk opens on this rung again.
            if (this.selectedOption != 2)
            {
                result = gameState.texts.get(629);
                // Diary key 526, added a few steps below, is what type 105 looks for before it
                // gives the item named texts 13.
                gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/pistola.png", gameState.texts.get(58), gameState.texts.get(59), 200, 1));
                gameState.addExperience(10);
                gameState.stats.bunkerUnlocked = true;
                gameState.diary.add(gameState.texts.get(526), gameState.texts.get(527));
                gameState.stats.commanderMet = true;
                // Shows a second text through the Hero's message box alongside the result drawn by
                // this canvas.
                gameState.messageBox.show(gameState.texts.get(630));
            }
            else result = gameState.texts.get(631);
        }
        else if (this.character.getType() == 101 && gameState.stats.waterChipDelivered == false)
        {
            if (this.selectedOption == 0)
            {
                // The item named texts 13 comes from type 105. Handing it over sets
                // waterChipDelivered, drops the item, clears the inventory selection, removes
                // diary key 526, pays 500 and grants largeReward. Without the item, option 0 gives
                // text 633 and changes nothing.
                if (gameState.inventory.hasItem(gameState.texts.get(13)))
                {
                    gameState.stats.waterChipDelivered = true;
                    gameState.inventory.removeItem(gameState.texts.get(13));
                    gameState.inventory.setSelectedItem(null);
                    gameState.diary.remove(gameState.texts.get(526));
                    gameState.inventory.addMoney(500);
                    gameState.addExperience(this.largeReward);
                    result = gameState.texts.get(632);
                }
                else result = gameState.texts.get(633);
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(634);
            }
            else result = gameState.texts.get(623);
        }
        else if (this.character.getType() == 101 && gameState.stats.mutantLeaderQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(523)))
            {
                // Option 0 adds diary key 523 and sets baseUnlocked. With the key held every
                // option gives text 623 until mutantLeaderQuestDone is set, by type 126 or type
                // 601.
                if (this.selectedOption == 0)
                {
                    gameState.diary.add(gameState.texts.get(523), gameState.texts.get(524));
                    result = gameState.texts.get(635);
                    gameState.stats.baseUnlocked = true;
                }
                else result = gameState.texts.get(636);
            }
            else
            {
                result = gameState.texts.get(623);
            }
        }
        else if (this.character.getType() == 101 && gameState.stats.masterQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(422)))
            {
                // Option 0 adds diary key 422 with pirateUnlocked, opening the type-128, 131 and
                // 132 talks. With the key held every option gives text 623.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(637);
                    gameState.diary.add(gameState.texts.get(422), gameState.texts.get(423));
                    gameState.stats.pirateUnlocked = true;
                }
                else result = gameState.texts.get(623);
            }
            else
            {
                result = gameState.texts.get(623);
            }
        }
        else if (this.character.getType() == 101 && (!gameState.stats.barryQuestDone || !gameState.stats.carolQuestDone || !gameState.stats.generalQuestDone || !gameState.stats.sandraQuestDone))
        {
            // Whatever is chosen, diary key 422 is removed and text 623 returned. This rung is
            // reached after masterQuestDone is set, so the removal closes the key-gated branches
            // of types 128, 131 and 132.
            gameState.diary.remove(gameState.texts.get(422));
            result = gameState.texts.get(623);
        }
        else if ((this.character.getType() == 101))
        {
            // Option 0 adds diary key 43 with siniestrosUnlocked; once the key is held every
            // option gives text 639.
            if (!gameState.diary.contains(gameState.texts.get(43)))
            {
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(638);
                    gameState.stats.siniestrosUnlocked = true;
                    gameState.diary.add(gameState.texts.get(43), gameState.texts.get(457));
                }
                else result = gameState.texts.get(623);
            }
            else
            {
                result = gameState.texts.get(639);
            }
        }
        
        // Viajero
        else if (this.character.getType() == 102 && gameState.stats.travelerQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(472)))
            {
                // Option 0 adds diary key 472 and shows an extra message; the other options give
                // text 642 and change nothing.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(640);
                    gameState.diary.add(gameState.texts.get(472), gameState.texts.get(525));
                    gameState.messageBox.show(gameState.texts.get(641));
                }
                else result = gameState.texts.get(642);
            }
            else
            {
                // The hand-in needs both the item named texts 472 and option 0; if either is
                // missing the result is text 644 and nothing changes.
                if (gameState.inventory.hasItem(gameState.texts.get(472)))
                {
                    if (this.selectedOption == 0)
                    {
                        gameState.stats.travelerQuestDone = true;
                        gameState.inventory.removeItem(gameState.texts.get(472));
                        gameState.inventory.setSelectedItem(null);
                        gameState.diary.remove(gameState.texts.get(472));
                        gameState.inventory.addMoney(50);
                        // Pays 50 and adds the item named texts 624, which type 143 checks in its
                        // option 0. The quest item and diary key 472 are removed just above.
                        gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/pase.png", gameState.texts.get(624), gameState.texts.get(625), 1000, 1));
                        result = gameState.texts.get(643);
                        gameState.addExperience(this.smallReward);
                    }
                    else result = gameState.texts.get(644);
                }
                else result = gameState.texts.get(644);
            }
        }
        else if ((this.character.getType() == 102))
        {
            result = gameState.texts.get(645);
        }
        
        // Enano
        else if (this.character.getType() == 103 && gameState.stats.dwarfQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(179)))
            {
                // Same take-task and hand-in pattern as type 102, with diary key 179 and the item
                // of the same name.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(646);
                    gameState.diary.add(gameState.texts.get(179), gameState.texts.get(342));
                }
                else result = gameState.texts.get(647);
            }
            else
            {
                if (gameState.inventory.hasItem(gameState.texts.get(179)))
                {
                    if (this.selectedOption == 0)
                    {
                        // The reward item, named texts 187, is added before the quest item named
                        // texts 179 is removed, together with 50 money and smallReward.
                        gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/pala.png", gameState.texts.get(187), gameState.texts.get(188), 100, 2));
                        gameState.inventory.addMoney(50);
                        gameState.stats.dwarfQuestDone = true;
                        gameState.inventory.removeItem(gameState.texts.get(179));
                        gameState.inventory.setSelectedItem(null);
                        gameState.diary.remove(gameState.texts.get(179));
                        result = gameState.texts.get(648);
                        gameState.addExperience(this.smallReward);
                    }
                    else result = gameState.texts.get(649);
                }
                else result = gameState.texts.get(649);
            }
        }
        else if ((this.character.getType() == 103))
        {
            // After dwarfQuestDone, every option gives text 372, the same text the unmatched-type
            // fallback returns.
            result = gameState.texts.get(372);
        }
        
        // Cintia
        else if (this.character.getType() == 105 && gameState.stats.cintiaMet == false)
        {
            if (this.selectedOption == 0)
            {
                // Option 0 sets cintiaMet and arenasUnlocked, grants 10 experience and adds diary
                // key 530, which type 112's third rung later takes. Option 1 sets mode -1 so the
                // next FIRE returns to the choices, and option 2 lets the talk close.
                result = gameState.texts.get(650);
                gameState.stats.cintiaMet = true;
                gameState.addExperience(10);
                gameState.stats.arenasUnlocked = true;
                gameState.diary.add(gameState.texts.get(530), gameState.texts.get(651));
                gameState.messageBox.show(gameState.texts.get(652));
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(653);
                this.mode = -1;
            }
            else if (this.selectedOption == 2)
            {
                result = gameState.texts.get(654);
            }
        }
        else if (this.character.getType() == 105 && gameState.stats.diaryDelivered == false)
        {
            // While diaryDelivered is false, options 0 and 1 give the same text and nothing
            // changes.
            if (this.selectedOption == 0)
            {
                result = gameState.texts.get(655);
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(655);
            }
            else if (this.selectedOption == 2)
            {
                result = gameState.texts.get(623);
            }
        }
        else if ((this.character.getType() == 105) && (!gameState.inventory.hasItem(gameState.texts.get(13))) && gameState.diary.contains(gameState.texts.get(526)))
        {
            // No option is tested here: whatever is chosen, 100 money, the item named texts 13 and
            // smallReward are given. Once given, the held item makes this branch's test fail, and
            // after type 101 takes it the removal of diary key 526 keeps it failing.
            result = gameState.texts.get(657);
            gameState.inventory.addMoney(100);
            gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/chip_agua.png", gameState.texts.get(13), gameState.texts.get(14), 1000, 1));
            gameState.addExperience(this.smallReward);
        }
        else if (this.character.getType() == 105 && (!gameState.stats.barryQuestDone || !gameState.stats.carolQuestDone || !gameState.stats.generalQuestDone || !gameState.stats.sandraQuestDone))
        {
            // Talk only: the three options give three texts and change no game state.
            if (this.selectedOption == 0)
            {
                result = gameState.texts.get(658);
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(659);
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        else if ((this.character.getType() == 105))
        {
            result = gameState.texts.get(656);
        }
        
        // Barry
        else if (this.character.getType() == 109 && gameState.stats.diaryDelivered == false)
        {
            // Options 0 and 1 give text 661 while diaryDelivered is false; option 2 gives text
            // 660.
            if (this.selectedOption != 2)
            {
                result = gameState.texts.get(661);
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        else if (this.character.getType() == 109 && gameState.stats.barryQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(15)))
            {
                // Option 0 takes the task by adding diary key 15; option 1 is talk only.
                if (this.selectedOption == 0)
                {
                    gameState.diary.add(gameState.texts.get(15), gameState.texts.get(475));
                    result = gameState.texts.get(662);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(663);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                // With diary key 15 held, option 0 hands in the item named texts 15 for
                // largeReward and barryQuestDone; without the item it gives text 665 and changes
                // nothing.
                if (this.selectedOption == 0)
                {
                    if (gameState.inventory.hasItem(gameState.texts.get(15)))
                    {
                        result = gameState.texts.get(664);
                        gameState.inventory.removeItem(gameState.texts.get(15));
                        gameState.diary.remove(gameState.texts.get(15));
                        gameState.inventory.setSelectedItem(null);
                        gameState.stats.barryQuestDone = true;
                        gameState.addExperience(this.largeReward);
                    }
                    else
                    {
                        result = gameState.texts.get(665);
                    }
                }
                else
                {
                    result = gameState.texts.get(666);
                }
            }
        }
        else if ((this.character.getType() == 109))
        {
            if (!gameState.diary.contains(gameState.texts.get(25)))
            {
                // Option 0 adds diary key 25, the start of this type's second task.
                if (this.selectedOption == 0)
                { 
                    gameState.diary.add(gameState.texts.get(25), gameState.texts.get(667));
                    result = gameState.texts.get(668);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(669);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                // Option 1, not option 0, is the hand-in here: the item named texts 25 is taken,
                // the gameplay canvas is stopped and its nextAction set to 1. The result is drawn
                // and the next FIRE calls resume().
                if (this.selectedOption == 1)
                {
                    if (gameState.inventory.hasItem(gameState.texts.get(25)))
                    {
                        gameState.inventory.removeItem(gameState.texts.get(25));
                        gameState.inventory.setSelectedItem(null);
                        result = gameState.texts.get(670);
                        // nextAction values set in this method are 1 here, 2 for type 148, 3 for
                        // type 141, 5 for type 143 and 6 for types 146 and 147; type 603 calls
                        // stop() without setting one.
                        this.menuScreen.stop();
                        this.menuScreen.nextAction = 1;
                    }
                    else
                    {
                        result = gameState.texts.get(671);
                    }
                }
                else
                {
                    result = gameState.texts.get(672);
                }
            }
        }
        
        // Jack
        else if (this.character.getType() == 110 && gameState.stats.diaryDelivered == false)
        {
            // While diaryDelivered is false every option gives text 673.
            result = gameState.texts.get(673);
        }
        else if (this.character.getType() == 110 && gameState.stats.generalQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(528)))
            {
                // Option 0 sets renoUnlocked and adds diary key 528. The reward for that key is
                // granted later by getPrompt, once type 165 sets generalQuestDone.
                if (this.selectedOption == 0)
                {
                    gameState.stats.renoUnlocked = true;
                    gameState.diary.add(gameState.texts.get(528), gameState.texts.get(674));
                    result = gameState.texts.get(675);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(676);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                // With diary key 528 held, options 0 and 1 are talk only and set mode -1 so the
                // player can pick again; option 2 gives text 660 and lets FIRE close the talk.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(677);
                    this.mode = -1;
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(678);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        
        // Carol
        else if (this.character.getType() == 107 && gameState.stats.diaryDelivered == false)
        {
            if (this.selectedOption != 2)
            {
                result = gameState.texts.get(679);
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        else if (this.character.getType() == 107 && gameState.stats.chipMisilTaken == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(17)))
            {
                // Option 0 adds diary key 17; option 1 is talk only.
                if (this.selectedOption == 0)
                {
                    gameState.diary.add(gameState.texts.get(17), gameState.texts.get(680));
                    result = gameState.texts.get(681);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(682);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                // With diary key 17 held, options 0 and 1 are talk only and return to the choices;
                // this rung lasts until chipMisilTaken is set.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(683);
                    this.mode = -1;
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(684);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        else if (this.character.getType() == 107 && gameState.stats.carolQuestDone == false)
        {
            if (this.selectedOption == 0)
            {
                // The hand-in needs the item named texts 17; it is removed with diary key 17 for
                // largeReward and carolQuestDone.
                if (gameState.inventory.hasItem(gameState.texts.get(17)))
                {
                    gameState.inventory.removeItem(gameState.texts.get(17));
                    gameState.diary.remove(gameState.texts.get(17));
                    gameState.inventory.setSelectedItem(null);
                    gameState.stats.carolQuestDone = true;
                    result = gameState.texts.get(685);
                    gameState.addExperience(this.largeReward);
                }
                else
                {
                    result = gameState.texts.get(686);
                }
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(687);
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Sandra
        else if (this.character.getType() == 108 && gameState.stats.diaryDelivered == false)
        {
            // Options 0 and 1 reuse text 673 from type 110's first rung.
            if (this.selectedOption != 2)
            {
                result = gameState.texts.get(673);
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        else if (this.character.getType() == 108 && gameState.stats.medkitReceived == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(529)))
            {
                // Option 0 sets arroyoUnlocked and adds diary key 529; the item with that name
                // text comes from type 138.
                if (this.selectedOption == 0)
                {
                    gameState.stats.arroyoUnlocked = true;
                    gameState.diary.add(gameState.texts.get(529), gameState.texts.get(688));
                    result = gameState.texts.get(689);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(690);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                // With diary key 529 held, options 0 and 1 are talk only and set mode -1 until
                // type 138 sets medkitReceived.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(691);
                    this.mode = -1;
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(692);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        else if ((this.character.getType() == 108) && gameState.stats.sandraQuestDone == false)
        {
            if (this.selectedOption == 0)
            {
                // medkitReceived is already set when this rung is reached. Handing in the item
                // named texts 529 removes it and diary key 529 for largeReward and
                // sandraQuestDone.
                if (gameState.inventory.hasItem(gameState.texts.get(529)))
                {
                    gameState.inventory.removeItem(gameState.texts.get(529));
                    gameState.diary.remove(gameState.texts.get(529));
                    gameState.inventory.setSelectedItem(null);
                    gameState.stats.sandraQuestDone = true;
                    result = gameState.texts.get(693);
                    gameState.addExperience(this.largeReward);
                }
                else
                {
                    result = gameState.texts.get(694);
                }
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(695);
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Jefe mutante
        else if (this.character.getType() == 126 && gameState.stats.mutantLeaderQuestDone == false)
        {
            if (this.selectedOption == 0)
            {
                // Option 0 ends the task: mutantLeaderQuestDone is set, diary key 523 from type
                // 101 is swapped for key 697, and largeReward is granted. Option 2 gives text 700
                // without setting mode -1, so the next FIRE closes the talk.
                gameState.stats.mutantLeaderQuestDone = true;
                result = gameState.texts.get(696);
                gameState.diary.remove(gameState.texts.get(523));
                gameState.diary.add(gameState.texts.get(697), gameState.texts.get(698));
                gameState.addExperience(this.largeReward);
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(699);
                this.mode = -1;
            }
            else result = gameState.texts.get(700);
        }
        
        // Vendedor de coches
        else if (this.character.getType() == 133)
        {
            if (this.selectedOption == 0)
            {
                // Options 0 and 1 build a new canvas with the same gameplay canvas, Hero and
                // display and make it current, returning an empty result. This dialog then draws
                // no text, and its own FIRE handling does not run while the other canvas is shown.
                InventoryCanvas3 ic = new InventoryCanvas3(this.menuScreen, gameState, display);
                display.setCurrent(ic);
            }
            else if (this.selectedOption == 1)
            {
                InventoryCanvas2 ic = new InventoryCanvas2(this.menuScreen, gameState, display);
                display.setCurrent(ic);
            }
            else result = gameState.texts.get(660);
        }
        
        // Cara de Mendigo
        else if (this.character.getType() == 113 && gameState.stats.beggarQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(35)))
            {
                // Same take-task and hand-in pattern with diary key 35 and the item of the same
                // name.
                if (this.selectedOption == 0)
                {
                    gameState.diary.add(gameState.texts.get(35), gameState.texts.get(701));
                    result = gameState.texts.get(702);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(703);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                if (this.selectedOption == 0)
                {
                    if (gameState.inventory.hasItem(gameState.texts.get(35)))
                    {
                        gameState.inventory.addMoney(20);
                        gameState.stats.beggarQuestDone = true;
                        gameState.inventory.removeItem(gameState.texts.get(35));
                        gameState.inventory.setSelectedItem(null);
                        gameState.diary.remove(gameState.texts.get(35));
                        // Besides removing the quest item and diary key 35, the reward is 20
                        // money, an item named texts 37 and smallReward.
                        gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/libro_ciencia.png", gameState.texts.get(37), gameState.texts.get(38), 250, 1));
                        result = gameState.texts.get(704);
                        gameState.addExperience(this.smallReward);
                    }
                    else
                    {
                        result = gameState.texts.get(705);
                    }
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(706);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        
        // Fatima
        else if (this.character.getType() == 112 && gameState.stats.fatimaMet == false)
        {
            if (this.selectedOption == 0)
            {
                // Option 0 adds diary key 531 for type 122 and sets fatimaMet; option 1 returns to
                // the choices.
                result = gameState.texts.get(707);
                gameState.diary.add(gameState.texts.get(531), gameState.texts.get(708));
                gameState.stats.fatimaMet = true;
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(709);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        else if (this.character.getType() == 112 && gameState.stats.hermitQuestDone == false)
        {
            // While hermitQuestDone is false, option 0 gives text 710 and changes nothing; option
            // 1 returns to the choices.
            if (this.selectedOption == 0)
            {
                result = gameState.texts.get(710);
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(711);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        else if (this.character.getType() == 112 && gameState.diary.contains(gameState.texts.get(530)))
        {
            // Takes diary key 530 from type 105: pays 200, grants smallReward and sets
            // diaryDelivered, which moves types 107, 108, 109 and 110 past their first rung and
            // type 105 past its second.
            if (this.selectedOption == 0)
            {
                gameState.inventory.addMoney(200);
                gameState.diary.remove(gameState.texts.get(530));
                result = gameState.texts.get(804);
                gameState.stats.diaryDelivered = true;
                gameState.addExperience(this.smallReward);
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(805);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Hermitano
        else if (this.character.getType() == 122)
        {
            // Matched on type alone, while getPrompt shows the choices only with diary key 531
            // held. Option 0 sets hermitQuestDone and removes the key, which moves type 112 past
            // its second rung; option 2 gives text 808 and lets the talk close.
            if (this.selectedOption == 0)
            {
                result = gameState.texts.get(806);
                gameState.stats.hermitQuestDone = true;
                gameState.addExperience(this.smallReward);
                gameState.diary.remove(gameState.texts.get(531));
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(807);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(808);
            }
        }
        
        // Paul
        else if (this.character.getType() == 117 && gameState.stats.flowerDelivered == false)
        {
            if (!this.gameState.inventory.hasItem(gameState.texts.get(532)))
            {
                // With the item named texts 532 not held, option 0 adds both diary key 532 and an
                // item of that name, which type 118 takes.
                if (this.selectedOption == 0)
                {
                    gameState.diary.add(gameState.texts.get(532), gameState.texts.get(809));
                    result = gameState.texts.get(810);
                    gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/flor.png", gameState.texts.get(532), gameState.texts.get(811), 1, 1));
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(813);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                // Once the item is held, option 0 gives text 814 and changes nothing; option 1
                // returns to the choices.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(814);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(815);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        else if (this.character.getType() == 117)
        {
            result = gameState.texts.get(816);
            this.mode = 2;
        }
        
        // Jenny
        else if (this.character.getType() == 118 && gameState.stats.flowerDelivered == false)
        {
            if (this.selectedOption == 0)
            {
                // The hand-in needs the item named texts 532 from type 117; it sets
                // flowerDelivered and removes the item and diary key 532.
                if (gameState.inventory.hasItem(gameState.texts.get(532)))
                {
                    gameState.stats.flowerDelivered = true;
                    gameState.inventory.removeItem(gameState.texts.get(532));
                    gameState.inventory.setSelectedItem(null);
                    gameState.diary.remove(gameState.texts.get(532));
                    result = gameState.texts.get(817);
                    gameState.addExperience(this.smallReward);
                }
                else
                {
                    result = gameState.texts.get(818);
                }
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(819);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        else if (this.character.getType() == 118)
        {
            result = gameState.texts.get(820);
        }
        
        // Boticaria
        else if (this.character.getType() == 120 && gameState.stats.apothecaryQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(533)))
            {
                // Option 0 adds diary key 533; option 1 is talk only.
                if (this.selectedOption == 0)
                {
                    gameState.diary.add(gameState.texts.get(533), gameState.texts.get(821));
                    result = gameState.texts.get(822);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(823);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                // With diary key 533 held, option 0 asks for a different item, named texts 185. On
                // success it pays 100, removes the item and the key, sets apothecaryQuestDone and
                // grants smallReward.
                if (this.selectedOption == 0)
                {
                    if (gameState.inventory.hasItem(gameState.texts.get(185)))
                    {
                        gameState.inventory.addMoney(100);
                        gameState.inventory.removeItem(gameState.texts.get(185));
                        gameState.diary.remove(gameState.texts.get(533));
                        gameState.inventory.setSelectedItem(null);
                        result = gameState.texts.get(824);
                        gameState.stats.apothecaryQuestDone = true;
                        gameState.addExperience(this.smallReward);
                    }
                    else
                    {
                        result = gameState.texts.get(825);
                    }
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(823);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        
        // Brian
        else if (this.character.getType() == 131 && gameState.diary.contains(gameState.texts.get(422)))
        {
            if (!gameState.diary.contains(gameState.texts.get(220)) && !gameState.stats.relojTaken)
            {
                // Option 0 starts the task: diary key 220, an item named texts 74 and an extra
                // message. getPrompt and getChoices then move to the hand-in case.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(826);
                    gameState.diary.add(gameState.texts.get(220), gameState.texts.get(827));
                    gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/libro_gatos.png", gameState.texts.get(74), gameState.texts.get(828), 250, 1));
                    gameState.messageBox.show(gameState.texts.get(829));
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(830);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                if (this.selectedOption == 0)
                {
                    // The hand-in needs the item named texts 221. On success it pays 100, removes
                    // diary key 220 and sets brianQuestDone, after which getPrompt ends type-131
                    // talks with text 487. Without the item the talk returns to the choices.
                    if (gameState.inventory.hasItem(gameState.texts.get(221)))
                    {
                        gameState.inventory.addMoney(100);
                        gameState.inventory.removeItem(gameState.texts.get(221));
                        gameState.diary.remove(gameState.texts.get(220));
                        gameState.inventory.setSelectedItem(null);
                        result = gameState.texts.get(831);
                        gameState.addExperience(this.smallReward);
                        gameState.stats.brianQuestDone = true;
                    }
                    else
                    {
                        result = gameState.texts.get(832);
                        this.mode = -1;
                    }
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(830);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        
        // Saul
        else if (this.character.getType() == 132 && gameState.diary.contains(gameState.texts.get(422)))
        {
            if (!gameState.diary.contains(gameState.texts.get(534)) && !gameState.stats.katanaTaken)
            {
                if (this.selectedOption == 0)
                {
                    // Option 0 adds diary key 534, an item named texts 76 and an extra message.
                    gameState.diary.add(gameState.texts.get(534), gameState.texts.get(833));
                    result = gameState.texts.get(826);
                    gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/libro_cerrajero.png", gameState.texts.get(76), gameState.texts.get(834), 250, 1));
                    gameState.messageBox.show(gameState.texts.get(835));
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(830);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                if (this.selectedOption == 0)
                {
                    // The hand-in takes the item named texts 228 for 100 money and smallReward and
                    // removes diary key 534; no completion flag is set.
                    if (gameState.inventory.hasItem(gameState.texts.get(228)))
                    {
                        gameState.inventory.addMoney(100);
                        gameState.inventory.removeItem(gameState.texts.get(228));
                        gameState.diary.remove(gameState.texts.get(534));
                        gameState.inventory.setSelectedItem(null);
                        result = gameState.texts.get(831);
                        gameState.addExperience(this.smallReward);
                    }
                    else
                    {
                        result = gameState.texts.get(832);
                        this.mode = -1;
                    }
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(830);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        
        // El Amo
        else if (this.character.getType() == 128 && gameState.stats.masterMet == false && gameState.diary.contains(gameState.texts.get(422)))
        {
            if (this.selectedOption == 0)
            {
                // Option 0 sets masterMet, which opens the second cases of types 131 and 132 and
                // the next type-128 branch; option 2 gives text 838 and lets the talk close.
                result = gameState.texts.get(836);
                gameState.stats.masterMet = true;
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(837);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(838);
            }
        }
        else if (this.character.getType() == 128 && gameState.diary.contains(gameState.texts.get(422)))
        {
            if (gameState.stats.relojTaken == false && gameState.stats.katanaTaken == false)
            {
                // Before relojTaken or katanaTaken is set, the options are talk only; option 1
                // returns to the choices.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(839);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(840);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else if (gameState.stats.masterQuestDone == false)
            {
                // With either flag set, option 1 sets masterQuestDone, which moves type 101 past
                // its fourth rung; option 0 returns to the choices.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(841);
                    this.mode = -1;
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(842);
                    gameState.stats.masterQuestDone = true;
                }
                else
                {
                    result = gameState.texts.get(838);
                }
            }
            else if (!gameState.diary.contains(gameState.texts.get(535)))
            {
                // With masterQuestDone set and diary key 535 missing, option 1 adds the key and an
                // item named texts 79; getPrompt then closes the type-128 talk with text 496 while
                // diary key 422 is held.
                if (this.selectedOption == 0)
                {
                    result = gameState.texts.get(843);
                    this.mode = -1;
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(844);
                    gameState.diary.add(gameState.texts.get(535), gameState.texts.get(845));
                    gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/ojo.png", gameState.texts.get(79), gameState.texts.get(80), 230, 1));
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        
        // Marco 138
        else if (this.character.getType() == 138 && gameState.stats.medkitReceived == false)
        {
            if (this.selectedOption == 0)
            {
                // Sets medkitReceived and gives the item named texts 529 that type 108 later asks
                // for; option 1 returns to the choices.
                gameState.stats.medkitReceived = true;
                gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/botiquin.png", gameState.texts.get(529), gameState.texts.get(846), 520, 6));
                result = gameState.texts.get(847);
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(848);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Jefe goul 139
        else if (this.character.getType() == 139)
        {
            // Options 0 and 1 both set mode -1, so option 2 is the one that lets FIRE close the
            // talk.
            if (this.selectedOption == 0)
            {
                result = gameState.texts.get(849);
                this.mode = -1;
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(850);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Marta 140
        else if (this.character.getType() == 140 && gameState.stats.martaQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(536)))
            {
                // Option 0 adds diary key 536; option 1 is talk only.
                if (this.selectedOption == 0)
                {
                    gameState.diary.add(gameState.texts.get(536), gameState.texts.get(812));
                    result = gameState.texts.get(851);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(852);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                if (this.selectedOption == 0)
                {
                    // The hand-in needs the item named texts 189; it sets martaQuestDone, removes
                    // the item and diary key 536 and grants smallReward.
                    if (gameState.inventory.hasItem(gameState.texts.get(189)))
                    {
                        gameState.stats.martaQuestDone = true;
                        gameState.inventory.removeItem(gameState.texts.get(189));
                        gameState.inventory.setSelectedItem(null);
                        gameState.diary.remove(gameState.texts.get(536));
                        result = gameState.texts.get(853);
                        gameState.addExperience(this.smallReward);
                    }
                    else
                    {
                        result = gameState.texts.get(854);
                    }
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(852);
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        
        // Marinero 141
        else if (this.character.getType() == 141)
        {
            if (this.selectedOption == 0)
            {
                // Stops the gameplay canvas and sets nextAction 3; the result stays on screen
                // until FIRE calls resume().
                result = gameState.texts.get(855);
                this.menuScreen.stop();
                this.menuScreen.nextAction = 3;
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(856);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Irvin 148
        else if (this.character.getType() == 148 && gameState.stats.generalQuestDone == false)
        {
            if (this.selectedOption == 0)
            {
                // Stops the gameplay canvas and sets nextAction 2; this branch is open while
                // generalQuestDone is false.
                result = gameState.texts.get(857);
                this.menuScreen.stop();
                this.menuScreen.nextAction = 2;
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(858);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Putas 146 - 147
        else if ((this.character.getType() == 146) || (this.character.getType() == 147))
        {
            if (this.selectedOption == 0)
            {
                // Takes the item named texts 39, clears the inventory selection and sets
                // nextAction 6 after stop(); without the item it gives text 860.
                if (gameState.inventory.hasItem(gameState.texts.get(39)))
                {
                    gameState.inventory.setSelectedItem(null);
                    gameState.inventory.removeItem(gameState.texts.get(39));
                    result = gameState.texts.get(859);
                    this.menuScreen.stop();
                    this.menuScreen.nextAction = 6;
                }
                else
                {
                    result = gameState.texts.get(860);
                }
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(861);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Carl 142
        else if (this.character.getType() == 142 && gameState.stats.carlQuestDone == false)
        {
            if (!gameState.diary.contains(gameState.texts.get(537)))
            {
                // Option 0 adds diary key 537; option 1 returns to the choices.
                if (this.selectedOption == 0)
                {
                    gameState.diary.add(gameState.texts.get(537), gameState.texts.get(862));
                    result = gameState.texts.get(863);
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(864);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
            else
            {
                if (this.selectedOption == 0)
                {
                    // The hand-in needs the item named texts 537, which shares its text with the
                    // diary key; it sets carlQuestDone and grants smallReward.
                    if (gameState.inventory.hasItem(gameState.texts.get(537)))
                    {
                        gameState.stats.carlQuestDone = true;
                        gameState.inventory.removeItem(gameState.texts.get(537));
                        gameState.inventory.setSelectedItem(null);
                        gameState.diary.remove(gameState.texts.get(537));
                        result = gameState.texts.get(865);
                        gameState.addExperience(this.smallReward);
                    }
                    else
                    {
                        result = gameState.texts.get(866);
                    }
                }
                else if (this.selectedOption == 1)
                {
                    result = gameState.texts.get(864);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(660);
                }
            }
        }
        
        // Portero
        else if (this.character.getType() == 143)
        {
            if (this.selectedOption == 0)
            {
                // The pass (text 624) is only checked here; it stays in the inventory.
                if (gameState.inventory.hasItem(gameState.texts.get(624)))
                {
                    gameState.inventory.setSelectedItem(null);
                    result = gameState.texts.get(867);
                    this.menuScreen.stop();
                    this.menuScreen.nextAction = 5;
                }
                else
                {
                    result = gameState.texts.get(866);
                }
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(868);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Cientifico
        else if (this.character.getType() == 157)
        {
            if (this.selectedOption == 0)
            {
                // Gives the item named texts 93 only when it is not held; otherwise the result is
                // text 870 and nothing changes.
                if (!gameState.inventory.hasItem(gameState.texts.get(93)))
                {
                    result = gameState.texts.get(869);
                    gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/jeringa_virus.png", gameState.texts.get(93), gameState.texts.get(94), 800, 1));
                }
                else
                {
                    result = gameState.texts.get(870);
                }
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(871);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // General hermandad acero
        else if (this.character.getType() == 165 && gameState.stats.generalQuestDone == false)
        {
            if (this.selectedOption == 0)
            {
                // Sets generalQuestDone with a literal 15 experience. This flag moves types 110,
                // 148 and 165 to their closing lines and counts toward the four-quest tests of
                // types 101 and 105.
                result = gameState.texts.get(872);
                gameState.stats.generalQuestDone = true;
                gameState.addExperience(15);
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(873);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Marinero 167
        else if (this.character.getType() == 167 && gameState.stats.sailorQuestDone == false)
        {
            if (this.selectedOption == 0)
            {
                // Sets sailorQuestDone, gives an item named texts 713, shows text 876 as an extra
                // message and grants smallReward; option 1 returns the same text 876 as its
                // result.
                result = gameState.texts.get(874);
                gameState.stats.sailorQuestDone = true;
                gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/cana.png", gameState.texts.get(713), gameState.texts.get(875), 110, 3));
                gameState.messageBox.show(gameState.texts.get(876));
                gameState.addExperience(this.smallReward);
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(876);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(660);
            }
        }
        
        // Barman
        else if (this.character.getType() == 173)
        {
            if (this.selectedOption == 0)
            {
                // Option 0 takes an item named texts 41 and pays 10 for it. Option 1 needs the
                // item named texts 56 and a true result from spendMoney(10) to add a new item
                // named texts 41, which type 171 takes. Every outcome of options 0 and 1 sets mode
                // -1.
                if (gameState.inventory.hasItem(gameState.texts.get(41)))
                {
                    gameState.inventory.setSelectedItem(null);
                    gameState.inventory.removeItem(gameState.texts.get(41));
                    gameState.inventory.addMoney(10);
                    result = gameState.texts.get(824);
                    this.mode = -1;
                }
                else
                {
                    result = gameState.texts.get(877);
                    this.mode = -1;
                }
            }
            else if (this.selectedOption == 1)
            {
                if (gameState.inventory.hasItem(gameState.texts.get(56)))
                {
                    // spendMoney(10) is tested for its boolean result; when it returns false, no
                    // item is given and text 879 is shown.
                    if (gameState.inventory.spendMoney(10))
                    {
                        gameState.inventory.setSelectedItem(null);
                        gameState.inventory.addItem(new InventoryItem("/imagenes/inventario/ficha.png", gameState.texts.get(41), gameState.texts.get(42), 10, 1));
                        result = gameState.texts.get(878);
                        this.mode = -1;
                    }
                    else
                    {
                        result = gameState.texts.get(879);
                        this.mode = -1;
                    }
                }
                else
                {
                    result = gameState.texts.get(879);
                    this.mode = -1;
                }
            }
            else
            {
                result = gameState.texts.get(880);
            }
        }
        
        // Crupier
        else if (this.character.getType() == 171)
        {
            if (this.selectedOption == 0)
            {
                if (gameState.inventory.hasItem(gameState.texts.get(41)))
                {
                    gameState.inventory.setSelectedItem(null);
                    gameState.inventory.removeItem(gameState.texts.get(41));
                    // An item named texts 41 is taken and a new CardGameCanvas2 made current. The
                    // result stays empty, so this canvas draws no text.
                    CardGameCanvas2 cgc = new CardGameCanvas2(this.menuScreen, gameState, display);
                    display.setCurrent(cgc);
                }
                else
                {
                    result = gameState.texts.get(881);
                    this.mode = -1;
                }
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(882);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(883);
            }
        }
        
        // 601
        else if (this.character.getType() == 601 && gameState.stats.missileInstalled == false)
        {
            // Type 601 is open while missileInstalled is false. Option 0 sets that flag, option 1
            // can end the type-126 task, and option 2 gives text 889.
            if (this.selectedOption == 0)
            {
                // Outcomes in 601, 602 and 603 depend on gameState.science: 601 needs more than 0,
                // 602 option 0 more than 1, and 603 option 1 more than 2.
                if (gameState.science > 0)
                {
                    result = gameState.texts.get(884);
                    gameState.stats.missileInstalled = true;
                    gameState.messageBox.show(gameState.texts.get(885));
                    
                }
                else
                {
                    result = gameState.texts.get(886);
                    this.mode = -1;
                    gameState.messageBox.show(gameState.texts.get(887));
                    
                }
            }
            else if (this.selectedOption == 1)
            {
                // A second route to mutantLeaderQuestDone alongside type 126. It needs the flag
                // still false, removes diary key 523 and grants largeReward.
                if (gameState.science > 0 && gameState.stats.mutantLeaderQuestDone == false)
                {
                    gameState.stats.mutantLeaderQuestDone = true;
                    result = gameState.texts.get(888);
                    gameState.diary.remove(gameState.texts.get(523));
                    gameState.addExperience(this.largeReward);
                    
                }
                else
                {
                    result = gameState.texts.get(886);
                    this.mode = -1;
                }
            }
            else
            {
                result = gameState.texts.get(889);
            }
        }
        
        // 602
        else if (this.character.getType() == 602)
        {
            if (this.selectedOption == 0)
            {
                // Option 0 sets npc602QuestDone and grants largeReward while the flag is false.
                // Once it is set, or without science above 1, it gives text 886 and an extra
                // message.
                if (gameState.science > 1 && gameState.stats.npc602QuestDone == false)
                {
                    result = gameState.texts.get(890);
                    gameState.stats.npc602QuestDone = true;
                    gameState.addExperience(this.largeReward);
                    
                }
                else
                {
                    result = gameState.texts.get(886);
                    gameState.messageBox.show(gameState.texts.get(891));
                    this.mode = -1;
                }
            }
            else if (this.selectedOption == 1)
            {
                result = gameState.texts.get(892);
                this.mode = -1;
            }
            else
            {
                result = gameState.texts.get(889);
            }
        }
        
        // 603
        else if (this.character.getType() == 603)
        {
            if (this.selectedOption == 0)
            {
                // Option 0 takes the item named texts 43, sets npc603QuestDone and stops the
                // gameplay canvas without a nextAction value. Option 1 reaches the same flag
                // through science above 2, with largeReward.
                if (gameState.inventory.hasItem(gameState.texts.get(43)))
                {
                    gameState.inventory.setSelectedItem(null);
                    gameState.inventory.removeItem(gameState.texts.get(43));
                    gameState.stats.npc603QuestDone = true;
                    result = gameState.texts.get(893);
                    this.menuScreen.stop();
                }
                else
                {
                    result = gameState.texts.get(894);
                    this.mode = -1;
                }
            }
            else if (this.selectedOption == 1)
            {
                if (gameState.science > 2)
                {
                    result = gameState.texts.get(895);
                    gameState.stats.npc603QuestDone = true;
                    gameState.addExperience(this.largeReward);
                    this.menuScreen.stop();
                }
                else
                {
                    result = gameState.texts.get(886);
                    this.mode = -1;
                    gameState.messageBox.show(gameState.texts.get(891));
                }
            }
            else
            {
                result = gameState.texts.get(889);
            }
        }
        
        else result = gameState.texts.get(372);
        
        // Types matched by no branch, such as 104, get text 372. The result is empty where a
        // branch made another canvas current.
        return result;
    }
    
    /**
     * Maps the type to a name from texts, with text 302 as the fallback. Like the constructor, it
     * stops at the first match, so 164 gets text 145 through the test shared with 109. Type 137
     * gets the literal "Goul". Types 160 to 163 have names here but load the default portrait.
     */
    private String getSpeakerName()
    {
        String speakerDefault = gameState.texts.get(302); // Default
        // Names
        String name = speakerDefault;
        
        if (this.character.getType() == 101) name = gameState.texts.get(142);
        else if (this.character.getType() == 102) name = gameState.texts.get(143);
        else if (this.character.getType() == 103) name = gameState.texts.get(144);
        else if (this.character.getType() == 105) name = gameState.texts.get(147);
        else if (this.character.getType() == 107) name = gameState.texts.get(146);
        else if (this.character.getType() == 108) name = gameState.texts.get(149);
        else if (this.character.getType() == 110) name = gameState.texts.get(148);
        else if (this.character.getType() == 109 || this.character.getType() == 164) name = gameState.texts.get(145);
        else if (this.character.getType() == 104) name = gameState.texts.get(303);
        else if (this.character.getType() == 111 || this.character.getType() == 133) name = gameState.texts.get(304);
        else if (this.character.getType() == 112)  name = gameState.texts.get(150);
        else if (this.character.getType() == 113 || this.character.getType() == 114 || this.character.getType() == 115)  name = gameState.texts.get(305);
        else if (this.character.getType() == 119)  name = gameState.texts.get(306);
        else if (this.character.getType() == 122)  name = gameState.texts.get(151);
        else if (this.character.getType() == 118)  name = gameState.texts.get(154);
        else if (this.character.getType() == 117)  name = gameState.texts.get(155);
        else if (this.character.getType() == 116)  name = gameState.texts.get(156);
        else if (this.character.getType() == 120)  name = gameState.texts.get(152);
        else if (this.character.getType() == 121)  name = gameState.texts.get(153);
        else if (this.character.getType() == 123)  name = gameState.texts.get(307);
        else if (this.character.getType() == 124)  name = gameState.texts.get(307);
        else if (this.character.getType() == 125)  name = gameState.texts.get(307);
        else if (this.character.getType() == 126)  name = gameState.texts.get(158);
        else if (this.character.getType() == 127)  name = gameState.texts.get(161);
        else if (this.character.getType() == 128)  name = gameState.texts.get(162);
        else if (this.character.getType() == 130)  name = gameState.texts.get(163);
        else if (this.character.getType() == 131)  name = gameState.texts.get(165);
        else if (this.character.getType() == 132)  name = gameState.texts.get(166);
        else if (this.character.getType() == 129)  name = gameState.texts.get(164);
        else if (this.character.getType() == 135)  name = gameState.texts.get(329);
        else if (this.character.getType() == 137)  name = "Goul";
        else if (this.character.getType() == 138)  name = gameState.texts.get(160);
        else if (this.character.getType() == 139)  name = gameState.texts.get(159);
        else if (this.character.getType() == 144)  name = gameState.texts.get(167);
        else if (this.character.getType() == 145)  name = gameState.texts.get(168);
        else if (this.character.getType() == 148)  name = gameState.texts.get(169);
        else if (this.character.getType() == 141 || this.character.getType() == 167)  name = gameState.texts.get(308);
        else if (this.character.getType() == 143)  name = gameState.texts.get(309);
        else if (this.character.getType() == 140)  name = gameState.texts.get(171);
        else if (this.character.getType() == 142)  name = gameState.texts.get(170);
        else if (this.character.getType() == 146 || this.character.getType() == 174 || this.character.getType() == 175) name = gameState.texts.get(310);
        else if (this.character.getType() == 147) name = gameState.texts.get(310);
        else if (this.character.getType() == 149) name = gameState.texts.get(311);
        else if (this.character.getType() == 150) name = gameState.texts.get(312);
        else if (this.character.getType() == 158) name = gameState.texts.get(313);
        else if (this.character.getType() == 151) name = gameState.texts.get(313);
        else if (this.character.getType() == 152) name = gameState.texts.get(314);
        else if (this.character.getType() == 155) name = gameState.texts.get(307);
        else if (this.character.getType() == 156) name = gameState.texts.get(315);
        else if (this.character.getType() == 157) name = gameState.texts.get(316);
        else if (this.character.getType() == 154) name = gameState.texts.get(317);
        else if (this.character.getType() == 164) name = gameState.texts.get(145);
        else if (this.character.getType() == 160) name = gameState.texts.get(318);
        else if (this.character.getType() == 161) name = gameState.texts.get(319);
        else if (this.character.getType() == 162) name = gameState.texts.get(320);
        else if (this.character.getType() == 163) name = gameState.texts.get(321);
        else if (this.character.getType() == 165) name = gameState.texts.get(322);
        else if (this.character.getType() == 166) name = gameState.texts.get(323);
        else if (this.character.getType() == 168) name = gameState.texts.get(324);
        else if (this.character.getType() == 169) name = gameState.texts.get(325);
        else if (this.character.getType() == 170 || this.character.getType() == 173) name = gameState.texts.get(326);
        else if (this.character.getType() == 171 || this.character.getType() == 172) name = gameState.texts.get(326);
        else if (this.character.getType() == 176) name = gameState.texts.get(327);
        else if (this.character.getType() == 177) name = gameState.texts.get(328);
        else name = speakerDefault;
        
        return name;
    }
}
