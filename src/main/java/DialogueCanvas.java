/*
 * Shows a full-screen conversation with one game character, picked by the target sprite's type
 * code. The constructor loads a shared background and a portrait chosen by that code. paint draws
 * both images, then the speaker name and a dialogue line, each looked up from the hero's texts
 * table by the same code, and wraps the line into rows. The line is computed once and kept in
 * shownLine, because some codes pick it at random and type 127 changes the diary and inventory
 * while choosing it. Pressing fire drops the images, resumes the gameplay canvas and makes it
 * current again.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Each constructor call loads its own images for one conversation, and the instance lets go of
 * them when fire is pressed.
 */
public final class DialogueCanvas extends Canvas
{
	/**
	 * Canvas that keyPressed resumes and shows again when the conversation ends; nothing is drawn
	 * onto it from here.
	 */
	private GameplayCanvas menu;
	/**
	 * Supplies the texts table for names and lines, plus the diary and inventory that the type 127
	 * branch of getDialogue reads and changes.
	 */
	private Hero gameContext;
	/**
	 * Null if the PNG fails to load, because the constructor swallows the IOException; keyPressed
	 * also sets it to null on close.
	 */
	private Image dialogBackground;
	/**
	 * Null when the chosen portrait file fails to load, for the same reason as the background, and
	 * again after keyPressed closes the dialogue.
	 */
	private Image portrait;
	/**
	 * Display whose current screen keyPressed switches back to menu.
	 */
	private Display display;
	/**
	 * Sprite being spoken to; its getType code is the only key that the constructor, getDialogue
	 * and getSpeakerName switch on.
	 */
	private GameSprite character;
	/**
	 * The line shown, chosen on the first paint; later paints draw it again.
	 */
	private String shownLine;

	public DialogueCanvas(GameplayCanvas menu, Hero hero, GameSprite target, Display display)
	{
		// Full-screen mode lets paint use the whole display for its fixed pixel positions,
		// portrait at 40,2 and text rows from y 160.
		this.setFullScreenMode(true);
		this.menu = menu;
		this.gameContext = hero;
		this.display = display;
		this.character = target;
		
		// A missing background only leaves dialogBackground null, and the constructor carries on
		// to load the portrait.
		try
		{
			dialogBackground = Image.createImage("/imagenes/dialogo/conversacion.png");
		}
		catch (IOException ex)
		{
		} 
		
		// The chain below maps the type code to a portrait file base name. The first matching test
		// wins, and any code not listed falls to "default". Several codes share one picture: 111
		// and 133 both give vendedor_coches, 124 and 155 both give cara_mutante3, and 126 and 156
		// both give jefe_mutante.
		String portraitName = "";
		
		if(this.character.getType() == 101){
			portraitName = "comandante";
		}else if(this.character.getType() == 102){
			portraitName = "viajero";
		}else if(this.character.getType() == 103){
			portraitName = "enano";
		}else if(this.character.getType() == 105){
			portraitName = "cintia";
		}else if(this.character.getType() == 107){
			portraitName = "carol";
		}else if(this.character.getType() == 108){
			portraitName = "sandra";
		}else if(this.character.getType() == 110){
			portraitName = "jack";
		}else if(this.character.getType() == 109 || this.character.getType() == 164){
			portraitName = "barry";
		}else if(this.character.getType() == 104){
			portraitName = "cara_vaca";
		}else if(this.character.getType() == 111 || this.character.getType() == 133){
			portraitName = "vendedor_coches";
		}else if(this.character.getType() == 112){
			portraitName = "fatima";
		}else if(this.character.getType() == 113 || this.character.getType() == 114 || this.character.getType() == 115){
			portraitName = "cara_mendigo";
		}else if(this.character.getType() == 119){
			portraitName = "tom";
		}else if(this.character.getType() == 122){
			portraitName = "hermitano";
		}else if(this.character.getType() == 118){
			portraitName = "jenny";
		}else if(this.character.getType() == 117){
			portraitName = "paul";
		}else if(this.character.getType() == 116){
			portraitName = "sam";
		}else if(this.character.getType() == 120){
			portraitName = "boticaria";
		}else if(this.character.getType() == 121){
			portraitName = "hija";
		}else if(this.character.getType() == 123){
			portraitName = "cara_mutante4";
		}else if(this.character.getType() == 124){
			portraitName = "cara_mutante3";
		}else if(this.character.getType() == 125){
			portraitName = "cara_mutante2";
		}else if(this.character.getType() == 126){
			portraitName = "jefe_mutante";
		}else if(this.character.getType() == 127){
			portraitName = "randy";
		}else if(this.character.getType() == 128){
			portraitName = "el_amo";
		}else if(this.character.getType() == 130){
			portraitName = "vero";
		}else if(this.character.getType() == 131){
			portraitName = "brian";
		}else if(this.character.getType() == 132){
			portraitName = "saul";
		}else if(this.character.getType() == 129){
			portraitName = "vane";
		}else if(this.character.getType() == 135){
			portraitName = "lobo";
		}else if(this.character.getType() == 137){
			portraitName = "cara_goul3";
		}else if(this.character.getType() == 138){
			portraitName = "marco";
		}else if(this.character.getType() == 139){
			portraitName = "jefe_goul";
		}else if(this.character.getType() == 144){
			portraitName = "jefazo";
		}else if(this.character.getType() == 145){
			portraitName = "chica_ligerita";
		}else if(this.character.getType() == 148){
			portraitName = "irvin";
		}else if(this.character.getType() == 141 || this.character.getType() == 167){
			portraitName = "marinero";
		}else if(this.character.getType() == 143){
			portraitName = "portero";
		}else if(this.character.getType() == 140){
			portraitName = "marta";
		}else if(this.character.getType() == 142){
			portraitName = "carl";
		}else if(this.character.getType() == 146 || this.character.getType() == 175){
			portraitName = "puta2";
		}else if(this.character.getType() == 147 || this.character.getType() == 174){
			portraitName = "puta1";
		}else if(this.character.getType() == 149){
			portraitName = "killer";
		}else if(this.character.getType() == 150){
			portraitName = "kittin";
		}else if(this.character.getType() == 158){
			portraitName = "siniestro1";	
		}else if(this.character.getType() == 151){
			portraitName = "siniestro2";			
		}else if(this.character.getType() == 152){
			portraitName = "vieja_culto_morado";		
		}else if(this.character.getType() == 155){
			portraitName = "cara_mutante3";	
		}else if(this.character.getType() == 156){
			portraitName = "jefe_mutante";	
		}else if(this.character.getType() == 157){
			portraitName = "cientifico";	
		}else if(this.character.getType() == 154){
			portraitName = "medico";	
		}else if(this.character.getType() == 164){
			portraitName = "siniestro1";
		}else if(this.character.getType() == 165){
			portraitName = "general_hermandad_acero";
		}else if(this.character.getType() == 166){
			portraitName = "soldado_hermandad_acero";
		}else if(this.character.getType() == 168){
			portraitName = "jefe";
		}else if(this.character.getType() == 169){
			portraitName = "soldado";
		}else if(this.character.getType() == 170 || this.character.getType() == 173){
			portraitName = "chica_barman";
		}else if(this.character.getType() == 171 || this.character.getType() == 172){
			portraitName = "crupier";
		}else if(this.character.getType() == 176){
			portraitName = "director";
		}else if(this.character.getType() == 177){
			portraitName = "puta2";
		}else{
			portraitName = "default";
		}
		
        // The base name becomes a resource path, so type 109 gives /imagenes/dialogo/barry.png; a
        // failed load leaves portrait null.
        try
        {
            portrait = Image.createImage("/imagenes/dialogo/" + portraitName + ".png");
        }
        catch (IOException ex)
        {
		}
	}

	/**
	 * Draws the speaker name and the current dialogue line
	 */
	public final void paint(Graphics g)
	{
		// MIDP treats anchor 0 as TOP|LEFT. The background is drawn second, so the portrait shows
		// only where the background image is transparent.
		g.drawImage(portrait, 40, 2, 0);
		g.drawImage(dialogBackground, 0, 0, 0);
		
		String currentLine;

		// The Graphics font is saved here and put back at the end of paint, after the small italic
		// font has been used for the name and the rows.
		Font standard = g.getFont();

		// Green (0,255,0) is used for both the speaker name and the wrapped rows.
		g.setColor(0, 255, 0);
		Font fuente = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);
		g.setFont(fuente);
		
		
		// The name is looked up on every paint, while the line is cached just below.
		String textoHablante = getSpeakerName();		
		g.drawString(textoHablante, 60, 103, 0);
		

		// getDialogue runs on the first paint only, so a random line stays the same on a repaint
		// and the type 127 item exchange runs once.
		if (shownLine == null) shownLine = getDialogue();
		currentLine = shownLine;
		
		// wordPos indexes into the line text; linePos counts the rows drawn and sets each row's y
		// offset.
		int wordPos = 0;
		int linePos = 0;
		// Each pass appends at least one word, or a single blank where two spaces meet, so wordPos
		// always grows and the loop ends. An empty line draws no rows.
		while (wordPos < currentLine.length())
		{
			int charCount = 0;
			String line = "";
			// A row ends once charCount reaches 8 or more. A word is appended only while charCount
			// plus its length stays under 50, or when the row is still empty; otherwise
			// charCount is forced to 22 to close the row. After appending, charCount grows by the
			// length of that word, plus one. Example "Hola amigo mio": "Hola " is added and
			// charCount becomes 5. Since 5+5 < 50, "amigo " is added and charCount becomes 11,
			// which ends row one. "mio " goes on row two.
			while(charCount<8 && wordPos < currentLine.length()){				
				if (charCount == 0 || charCount + wordLength(currentLine, wordPos) < 50)			//si 50 de ancho
                {
                    // wordAt and wordLength scan from wordPos to the next space. If wordPos sits
                    // on a space they give an empty word, so a double space appends one extra
                    // blank and moves on one character.
                    line += wordAt(currentLine, wordPos) + " ";				
					charCount += wordLength(currentLine, wordPos) + 1;
                    // Skipping the length plus one steps over the separating space. At the last
                    // word this can put wordPos one past the end, for example to 3 for "ab", which
                    // the loop tests treat as done.
                    wordPos += wordLength(currentLine, wordPos) + 1;
                }
				else{
					charCount = 22;
				}
			}						
			// Rows start at y 160 and step down 15 pixels, so the third row (linePos 2) is drawn
			// at y 190; x is fixed at 30.
			g.drawString(line, 30, 160 + (linePos * 15), 0);
			linePos++;
		}
				
		g.setFont(standard);
	}

	/**
	 * Calculates the number of characters in a word
	 * @param string A string
	 * @param startIndex The position where the word starts
	 * @return Returns the number of characters in the word
	 */
	private static int wordLength(String string, int startIndex)
	{
		// Counts characters from startIndex up to the next space or the end. For example, ("Hola
		// amigo", 5) gives 5, and ("Hola amigo", 4) gives 0 because index 4 is a space; a
		// startIndex at or past the end also gives 0.
		int charCount = 0;
		for (int i = startIndex; i < string.length() && string.charAt(i) != ' '; i++)
		{
			charCount++;
		}
		return charCount;
	}

	/**
	 * Returns the word at the given position
	 * @param string A string
	 * @param startIndex The position where the word starts
	 * @return Returns the word as a string
	 */
	private String wordAt(String string, int startIndex)
	{
		// Copies that many characters one at a time, so ("Hola amigo", 5) gives "amigo".
		// wordLength is recomputed in the loop test but returns the same value each time, since
		// neither string nor startIndex changes.
		String word = "";
		for (int i = startIndex; i < startIndex + wordLength(string, startIndex); i++)
		{
			word += string.charAt(i);
		}
		return word;
	}

	/**
	 * Handles keypressed events. The fire key closes the dialogue and resumes the game
	 */
	protected final void keyPressed(int keyCode)
	{

		// getGameAction maps the device key code to a game action, so any key the device assigns
		// to FIRE closes the dialogue; every other key is ignored.
		int action = this.getGameAction(keyCode);

		switch (action)
		{
			case Canvas.FIRE:
				// The images are dropped before control leaves this canvas. menu.resume() runs
				// before setCurrent makes menu the visible screen.
				dialogBackground = null;
				portrait = null;
				this.menu.resume();
				this.display.setCurrent(this.menu);
				break;
			default:
				break;
		}

	}

	/**
	 * Returns the line for the type code as a texts entry. Most codes map to one fixed entry, a
	 * few pick at random, and type 127 may change the diary and inventory. Codes with no branch
	 * here, such as 101, which does have a portrait, get text 372.
	 */
	private String getDialogue(){
		String dialogue = "";
		
		if(this.character.getType() == 123){
			dialogue = this.gameContext.texts.getText(330);
		}else  if(this.character.getType() == 124){			
			dialogue = this.gameContext.texts.getText(331);
		}else  if(this.character.getType() == 125){			
			dialogue = this.gameContext.texts.getText(332);
		}else  if(this.character.getType() == 122){			
			dialogue = this.gameContext.texts.getText(333);			
		}else  if(this.character.getType() == 116){			
			dialogue = this.gameContext.texts.getText(334);			
		}else  if(this.character.getType() == 121){						
			dialogue = this.gameContext.texts.getText(335);			
		}else if(this.character.getType() == 119){											
			int num = 0;			
			Random random = new Random();							
			// Math.abs of nextInt() % 4 yields 0 to 3 even when the draw is negative: nextInt() =
			// -7 gives -7 % 4 = -3, then 3, which picks text 339. Each value has its own branch,
			// so texts 336 to 339 are about equally likely.
			num = Math.abs(random.nextInt() % 4);				
			if(num == 0){
				dialogue = this.gameContext.texts.getText(336);				
			}else if(num == 1){
				dialogue = this.gameContext.texts.getText(337);				
			}else if(num == 2){
				dialogue = this.gameContext.texts.getText(338);				
			}else if(num == 3){
				dialogue = this.gameContext.texts.getText(339);				
			}
		}else if(this.character.getType() == 127 && this.gameContext.diary.contains(this.gameContext.texts.getText(422))){
			// first talk: hand over item 420
			if(!this.gameContext.diary.contains(this.gameContext.texts.getText(420))){
				// This type 127 branch applies only while the diary holds the entry named by
				// text 422. It must stay before the plain type 127 branch further down, which
				// answers with text 345 in every other case. The diary is keyed by text
				// strings, so this stores text 420 with text 421 as its value. Editing those text
				// entries changes which items match.
				this.gameContext.diary.addEntry(this.gameContext.texts.getText(420), this.gameContext.texts.getText(421));
				// Text 340 is the reply to this first exchange. The diary entry just written makes
				// the next talk take the item branch below instead.
				dialogue = this.gameContext.texts.getText(340);					
			}else{
				// take 20 of the equipped item if it is one he accepts
				InventoryItem inventoryItem = this.gameContext.inventory.getSelectedItem();
                // With no item selected the reply is text 344, the same as for a selected item
                // that matches none of texts 97, 29 and 21.
                if (inventoryItem != null) {
                    // The selected item's name is compared with texts table entries, so matching
                    // depends on those strings. Texts 97 and 29 get reply 341, and text 21 gets
                    // 343.
                    if (inventoryItem.getName().equals(this.gameContext.texts.getText(97))) {
                        this.gameContext.inventory.reduceQuantity(20);
                        // After reduceQuantity, the selected name is set back to the same text and
                        // the selected image is cleared; each matching branch repeats these three
                        // steps in this order.
                        this.gameContext.inventory.setSelectedName(this.gameContext.texts.getText(97));
                        this.gameContext.inventory.setSelectedImage(null);
                        dialogue = this.gameContext.texts.getText(341);                            
                    } else if (inventoryItem.getName().equals(this.gameContext.texts.getText(29))) {
                        this.gameContext.inventory.reduceQuantity(20);
                        this.gameContext.inventory.setSelectedName(this.gameContext.texts.getText(29));
                        this.gameContext.inventory.setSelectedImage(null);                                                        
                        dialogue = this.gameContext.texts.getText(341);
                    } else if (inventoryItem.getName().equals(this.gameContext.texts.getText(21))) {
                        this.gameContext.inventory.reduceQuantity(20);
                        this.gameContext.inventory.setSelectedName(this.gameContext.texts.getText(21));
                        this.gameContext.inventory.setSelectedImage(null);
                        dialogue = this.gameContext.texts.getText(343);                                                        
                    }else{                                
						dialogue = this.gameContext.texts.getText(344);							
					}
                }else {            
					dialogue = this.gameContext.texts.getText(344);						
				}
			}
		}else if(this.character.getType() == 127){			
			dialogue = this.gameContext.texts.getText(345);			
		}else if(this.character.getType() == 130){			
			dialogue = this.gameContext.texts.getText(346);			
		}else if(this.character.getType() == 129){			
			dialogue = this.gameContext.texts.getText(347);			
		}else if(this.character.getType() == 133){						
			dialogue = this.gameContext.texts.getText(348);			
		}else if(this.character.getType() == 149){												
			dialogue = this.gameContext.texts.getText(349);			
		}else if(this.character.getType() == 150){												
			dialogue = this.gameContext.texts.getText(350);			
		}else if(this.character.getType() == 145){												
			dialogue = this.gameContext.texts.getText(351);			
		}else if(this.character.getType() == 144){									
			dialogue = this.gameContext.texts.getText(352);			
		}else if(this.character.getType() == 155){																	
			dialogue = this.gameContext.texts.getText(353);			
		}else if(this.character.getType() == 156){											
			dialogue = this.gameContext.texts.getText(354);			
		}else if(this.character.getType() == 154){																		
			dialogue = this.gameContext.texts.getText(355);			
		}else if(this.character.getType() == 153){																		
			dialogue = this.gameContext.texts.getText(356);			
		}else if(this.character.getType() == 158){					
			dialogue = this.gameContext.texts.getText(357);			
		}else if(this.character.getType() == 151){																	
			dialogue = this.gameContext.texts.getText(358);			
		}else if(this.character.getType() == 152){																	
			dialogue = this.gameContext.texts.getText(359);			
		}else if(this.character.getType() == 164){					
			dialogue = this.gameContext.texts.getText(360);			
		}else if(this.character.getType() == 160){																		
			dialogue = this.gameContext.texts.getText(361);			
		}else if(this.character.getType() == 161){																			
			dialogue = this.gameContext.texts.getText(362);			
		}else if(this.character.getType() == 162){																					
			dialogue = this.gameContext.texts.getText(363);			
		}else if(this.character.getType() == 163){																						
			dialogue = this.gameContext.texts.getText(364);			
		}else if(this.character.getType() == 166){					
			dialogue = this.gameContext.texts.getText(365);			
		}else if(this.character.getType() == 174 || this.character.getType() == 175){											
			dialogue = this.gameContext.texts.getText(366);			
		}else if(this.character.getType() == 176){											
			dialogue = this.gameContext.texts.getText(367);			
		}else if(this.character.getType() == 177){											
			dialogue = this.gameContext.texts.getText(368);			
		}else if(this.character.getType() == 137){											
			Random random = new Random();
			// The draw is 0 to 9. Values 0 to 3 each pick one of texts 369 to 372, and 4 to 9 all
			// give 373, so 373 comes up about six times in ten.
			int num = Math.abs(random.nextInt() % 10); 
			
			if (num == 0) {
				dialogue = this.gameContext.texts.getText(369);                                
			}else if(num == 1){  
				dialogue = this.gameContext.texts.getText(370);                                 
			}else if(num == 2){                                  
				dialogue = this.gameContext.texts.getText(371);                 
			}else if(num == 3){  
				dialogue = this.gameContext.texts.getText(372);                     
			}else{
				dialogue = this.gameContext.texts.getText(373);                                                    
			}                                                                               
		}else if(this.character.getType() == 134){									
			Random random = new Random();
			// The draw is 0 to 9 and each value is tested in turn; any value without its own test
			// ends in text 381.
			int num = Math.abs(random.nextInt() % 10); 
			
			if(num == 0){
				dialogue = this.gameContext.texts.getText(374);                                
			}else if(num == 1){  
				dialogue = this.gameContext.texts.getText(375);                                
			}else if(num == 2){   
				dialogue = this.gameContext.texts.getText(376);                                
			}else if(num == 3){  
				dialogue = this.gameContext.texts.getText(377);                      
			}else if(num == 5){  
				dialogue = this.gameContext.texts.getText(378);                      
			}else if(num == 6){  
				dialogue = this.gameContext.texts.getText(379);                      
			}else if(num == 7){  
				dialogue = this.gameContext.texts.getText(380);                      
			}else{
				dialogue = this.gameContext.texts.getText(381);                                                    
			}                                                                                                                  
		}else if(this.character.getType() == 135){						
			Random random = new Random();
			// The draw is 0 to 9. Values 0 to 3 pick texts 382 to 385, and 4 to 9 all give 386.
			int num = Math.abs(random.nextInt() % 10); 
			
			if(num == 0){
				dialogue = this.gameContext.texts.getText(382);                                
			}else if(num == 1){  
				dialogue = this.gameContext.texts.getText(383);                                
			}else if(num == 2){   
				dialogue = this.gameContext.texts.getText(384);                                
			}else if(num == 3){  
				dialogue = this.gameContext.texts.getText(385);               
			}else{
				dialogue = this.gameContext.texts.getText(386);                                                    
			}                  
		} else if (this.character.getType() == 114 || this.character.getType() == 115) {
			Random random = new Random();
			// The draw runs 0 to 24. Values 0 to 14 map in order to texts 387 to 401, and the ten
			// values 15 to 24 all give 402.
			int num = Math.abs(random.nextInt() % 25);
			
			if (num == 0) {
				dialogue = this.gameContext.texts.getText(387);                
			}else if(num == 1){  
				dialogue = this.gameContext.texts.getText(388);                
			}else if(num == 2){   
				dialogue = this.gameContext.texts.getText(389);                
			}else if(num == 3){  
				dialogue = this.gameContext.texts.getText(390);                      
			}else if(num == 4){  
				dialogue = this.gameContext.texts.getText(391);                      
			}else if(num == 5){  
				dialogue = this.gameContext.texts.getText(392);                      
			}else if(num == 6){  
				dialogue = this.gameContext.texts.getText(393);                      
			}else if(num == 7){  
				dialogue = this.gameContext.texts.getText(394);                      
			}else if(num == 8){  
				dialogue = this.gameContext.texts.getText(395);                      
			}else if(num == 9){  
				dialogue = this.gameContext.texts.getText(396);                      
			}else if(num == 10){  
				dialogue = this.gameContext.texts.getText(397);                      
			}else if(num == 11){  
				dialogue = this.gameContext.texts.getText(398);                      
			}else if(num == 12){  
				dialogue = this.gameContext.texts.getText(399);                      
			}else if(num == 13){  
				dialogue = this.gameContext.texts.getText(400);                      
			}else if(num == 14){  
				dialogue = this.gameContext.texts.getText(401);                      
			}else{
				dialogue = this.gameContext.texts.getText(402);
			}                                                                                                                  
		} else if (this.character.getType() == 104) {
			Random random = new Random();
			// The draw runs 0 to 17. Values 0 to 14 map to texts 403 to 417, and 15 to 17 fall
			// back to text 372, the same entry used for unlisted types.
			int num = Math.abs(random.nextInt() % 18);

			if (num == 0) {
				dialogue = this.gameContext.texts.getText(403);                
			}else if(num == 1){  
				dialogue = this.gameContext.texts.getText(404);                
			}else if(num == 2){   
				dialogue = this.gameContext.texts.getText(405);                
			}else if(num == 3){  
				dialogue = this.gameContext.texts.getText(406);                      
			}else if(num == 4){  
				dialogue = this.gameContext.texts.getText(407);                      
			}else if(num == 5){  
				dialogue = this.gameContext.texts.getText(408);                      
			}else if(num == 6){  
				dialogue = this.gameContext.texts.getText(409);                      
			}else if(num == 7){  
				dialogue = this.gameContext.texts.getText(410);                      
			}else if(num == 8){  
				dialogue = this.gameContext.texts.getText(411);                      
			}else if(num == 9){  
				dialogue = this.gameContext.texts.getText(412);                      
			}else if(num == 10){  
				dialogue = this.gameContext.texts.getText(413);                      
			}else if(num == 11){  
				dialogue = this.gameContext.texts.getText(414);                      
			}else if(num == 12){  
				dialogue = this.gameContext.texts.getText(415);                      
			}else if(num == 13){  
				dialogue = this.gameContext.texts.getText(416);                      
			}else if(num == 14){  
				dialogue = this.gameContext.texts.getText(417);                      
			}else{
				dialogue = this.gameContext.texts.getText(372);                      
			}                                                                                                                  
		}else if(this.character.getType() == 168){
			dialogue = this.gameContext.texts.getText(418);  	
		}else if(this.character.getType() == 169){
			dialogue = this.gameContext.texts.getText(419);  	
		} else {                               
			// Fallback for every code not matched above.
			dialogue = this.gameContext.texts.getText(372);                                                    
		}                                                                                               
		return dialogue;
	}
	
	private String getSpeakerName(){
		// Text 302 is the default name, kept for any code the chain does not match, such as 153 or
		// 134, which do have lines in getDialogue.
		String speakerName = this.gameContext.texts.getText(302);

		if (this.character.getType() == 101) {
			speakerName = this.gameContext.texts.getText(142);
		} else if (this.character.getType() == 102) {
			speakerName = this.gameContext.texts.getText(143);
		} else if (this.character.getType() == 103) {
			speakerName = this.gameContext.texts.getText(144);
		} else if (this.character.getType() == 105) {
			speakerName = this.gameContext.texts.getText(147);
		} else if (this.character.getType() == 107) {
			speakerName = this.gameContext.texts.getText(146);
		} else if (this.character.getType() == 108) {
			speakerName = this.gameContext.texts.getText(149);
		} else if (this.character.getType() == 110) {
			speakerName = this.gameContext.texts.getText(148);
		} else if (this.character.getType() == 109 || this.character.getType() == 164) {        
			speakerName = this.gameContext.texts.getText(145);
		} else if (this.character.getType() == 104) {
			speakerName = this.gameContext.texts.getText(303);
		} else if (this.character.getType() == 111 || this.character.getType() == 133) {
			speakerName = this.gameContext.texts.getText(304);
		} else if (this.character.getType() == 112) {
			speakerName = this.gameContext.texts.getText(150);
		} else if (this.character.getType() == 113 || this.character.getType() == 114 || this.character.getType() == 115) {
			speakerName = this.gameContext.texts.getText(305);
		} else if (this.character.getType() == 119) {
			speakerName = this.gameContext.texts.getText(306);
		} else if (this.character.getType() == 122) {
			speakerName = this.gameContext.texts.getText(151);
		} else if (this.character.getType() == 118) {
			speakerName = this.gameContext.texts.getText(154);
		} else if (this.character.getType() == 117) {
			speakerName = this.gameContext.texts.getText(155);
		} else if (this.character.getType() == 116) {
			speakerName = this.gameContext.texts.getText(156);
		} else if (this.character.getType() == 120) {
			speakerName = this.gameContext.texts.getText(152);
		} else if (this.character.getType() == 121) {
			speakerName = this.gameContext.texts.getText(153);
		} else if (this.character.getType() == 123 || this.character.getType() == 124 || this.character.getType() == 125) {
			// Codes 123 to 125 share text 307, which 155 also uses below.
			speakerName = this.gameContext.texts.getText(307);
		} else if (this.character.getType() == 126) {
			speakerName = this.gameContext.texts.getText(158);
		} else if (this.character.getType() == 127) {
			speakerName = this.gameContext.texts.getText(161);
		} else if (this.character.getType() == 128) {
			speakerName = this.gameContext.texts.getText(162);
		} else if (this.character.getType() == 130) {
			speakerName = this.gameContext.texts.getText(163);
		} else if (this.character.getType() == 131) {
			speakerName = this.gameContext.texts.getText(165);
		} else if (this.character.getType() == 132) {
			speakerName = this.gameContext.texts.getText(166);
		} else if (this.character.getType() == 129) {
			speakerName = this.gameContext.texts.getText(164);
		} else if (this.character.getType() == 135) {
			speakerName = this.gameContext.texts.getText(329);
		}  else if (this.character.getType() == 137) {
			// Type 137 is the only case given a literal string instead of a texts entry, so this
			// name does not follow the texts table.
			speakerName = "Goul";
		}else if(this.character.getType() == 138){
			speakerName = this.gameContext.texts.getText(160);
		}else if(this.character.getType() == 139){
			speakerName = this.gameContext.texts.getText(159);
		}else if(this.character.getType() == 144){
			speakerName = this.gameContext.texts.getText(167);
		}else if(this.character.getType() == 145){
			speakerName = this.gameContext.texts.getText(168);
		}else if(this.character.getType() == 148){
			speakerName = this.gameContext.texts.getText(169);
		}else if(this.character.getType() == 141 || this.character.getType() == 167){
			speakerName = this.gameContext.texts.getText(308);
		}else if(this.character.getType() == 143){
			speakerName = this.gameContext.texts.getText(309);
		}else if(this.character.getType() == 140){
			speakerName = this.gameContext.texts.getText(171);
		}else if(this.character.getType() == 142){
			speakerName = this.gameContext.texts.getText(170);
		}else if(this.character.getType() == 146 || this.character.getType() == 174 || this.character.getType() == 175){
			speakerName = this.gameContext.texts.getText(310);
		}else if(this.character.getType() == 147){
			speakerName = this.gameContext.texts.getText(310);
		}else if(this.character.getType() == 149){
			speakerName = this.gameContext.texts.getText(311);
		}else if(this.character.getType() == 150){
			speakerName = this.gameContext.texts.getText(312);
		}else if(this.character.getType() == 158){							
			speakerName = this.gameContext.texts.getText(313);
		}else if(this.character.getType() == 151){							
			speakerName = this.gameContext.texts.getText(313);
		}else if(this.character.getType() == 152){							
			speakerName = this.gameContext.texts.getText(314);
		}else if(this.character.getType() == 155){														
			speakerName = this.gameContext.texts.getText(307);
		}else if(this.character.getType() == 156){																
			speakerName = this.gameContext.texts.getText(315);
		}else if(this.character.getType() == 157){																
			speakerName = this.gameContext.texts.getText(316);
		}else if(this.character.getType() == 154){																				
			speakerName = this.gameContext.texts.getText(317);
		}else if(this.character.getType() == 164){																				
			speakerName = this.gameContext.texts.getText(145);
		}else if(this.character.getType() == 160){																				
			speakerName = this.gameContext.texts.getText(318);
		}else if(this.character.getType() == 161){																						
			speakerName = this.gameContext.texts.getText(319);
		}else if(this.character.getType() == 162){																									
			speakerName = this.gameContext.texts.getText(320);
		}else if(this.character.getType() == 163){																										
			speakerName = this.gameContext.texts.getText(321);
		}else if(this.character.getType() == 165){															
			speakerName = this.gameContext.texts.getText(322);
		}else if(this.character.getType() == 166){																			
			speakerName = this.gameContext.texts.getText(323);
		}else if(this.character.getType() == 168){																					
			speakerName = this.gameContext.texts.getText(324);
		}else if(this.character.getType() == 169){																					
			speakerName = this.gameContext.texts.getText(325);
		}else if(this.character.getType() == 170 || this.character.getType() == 173){
			speakerName = this.gameContext.texts.getText(326);
		}else if(this.character.getType() == 171 || this.character.getType() == 172){
			speakerName = this.gameContext.texts.getText(326);
		}else if(this.character.getType() == 176){															
			speakerName = this.gameContext.texts.getText(327);
		}else if(this.character.getType() == 177){																												
			speakerName = this.gameContext.texts.getText(328);
		}
		
		return speakerName;
	}
}
