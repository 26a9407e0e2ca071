/*
 * Builds and tears down the game's ScrollingMap areas. Each create method makes a new map from a
 * background image path and sets its grid size, title text and id. It then fills the map from
 * parallel literal tables with GameSprite scenery loaded from /imagenes/objetos_inmoviles/ and
 * MapCharacter figures from /imagenes/personajes/, starting each figure as it is stored. The map
 * is kept in a field of this factory and also returned. releaseMap takes a title string, finds the
 * field whose create method used the same TextLoader entry, drops its images, stops its characters
 * and clears the field. createRandomMap instead draws its scenery and a single Creature at random,
 * scaled by the hero's level and guns.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * One factory holds at most one map of each kind at a time. A create method builds a brand-new map
 * on every call and overwrites its field, so once a second map of the same kind is built,
 * releaseMap can no longer reach the earlier instance through this factory.
 */
public final class MapFactory {
	/**
	 * Each map field is null until its create method runs and is set back to null by the matching
	 * releaseMap branch. The create method both stores the map here and returns it, so the caller
	 * and this factory hold the same object.
	 */
	private ScrollingMap bunkerMap;
	/**
	 * Package-visible, unlike the other map fields; releaseMap clears it when given text entry
	 * 109, with the same steps as every other fixed map.
	 */
	ScrollingMap extraMap;
	private ScrollingMap arenasMap;
	private ScrollingMap baseMap;
	private ScrollingMap campMap;
	private ScrollingMap necropolisMap;
	private ScrollingMap renoMap;
	private ScrollingMap cathedralMap;
	private ScrollingMap ovniMap;
	private ScrollingMap bunker69Map;
	private ScrollingMap vacaMap;
	private ScrollingMap pisadaMap;
	private ScrollingMap bunkerSurfaceMap;
	private ScrollingMap soldierMap;
	private ScrollingMap lagoMap;
	private ScrollingMap pirateMap;
	private ScrollingMap casinoMap;
	private ScrollingMap studioMap;
	/**
	 * Filled by createRandomMap, the only builder here that also fills the events array, which is
	 * why its releaseMap branch is the only one that walks events.
	 */
	private ScrollingMap randomMap;
	/**
	 * Shared by creation and release: the text at an index becomes a map's textTop and is also the
	 * key releaseMap compares against, so a create method and its release branch must keep using
	 * the same index, from 107 for the random map up to 125 for the studio.
	 */
	public TextLoader texts;
	
 	/**
 	 * Only the TextLoader is built here; every map field starts null and stays so until its create
 	 * method runs.
 	 */
 	public MapFactory() {
 		this.texts = new TextLoader();
	}
 	
 	/*-------- release map --------*/
 	
 	public final void releaseMap(String mapName){
 		// Branches are tried in order and the first text equal to mapName wins. A name that
 		// matches none of the texts from 107 to 125 leaves every field untouched, and a null name
 		// throws NullPointerException at equals. Each branch dereferences its field directly, so
 		// naming a kind that was never created, or was already released, throws
 		// NullPointerException. Passing a map's own textTop always selects the branch for that
 		// map, because each create method sets textTop from the same index tested here.
 		if(mapName.equals(this.texts.getText(107))){
 			// The blank tile and the four arrow images are dropped first; every branch opens with
 			// these same five assignments before its loops.
 			this.randomMap.blankTile = null;
 			this.randomMap.arrowRight = null;
 			this.randomMap.arrowLeft = null;
 			this.randomMap.arrowUp = null;
 			this.randomMap.arrowDown = null;
 			// The loops stop at the counts the create method stored, not at the array lengths, so
 			// only the slots that were filled are touched.
 			for (int i = 0; i<this.randomMap.spriteCount; i++) {
	 			// The inner sprite field is cleared before the array slot itself; in the opposite
	 			// order the read of sprites[i] would find null and throw.
	 			this.randomMap.sprites[i].sprite = null;
	 			this.randomMap.sprites[i] = null;
	 		}
 			// Each item loses its image and is then stopped, which pairs with the start() call
 			// every character received when its map was built.
 			for (int i = 0; i<this.randomMap.itemCount; i++) {
 				this.randomMap.items[i].image = null;
 				this.randomMap.items[i].stop();
	 		}
 			// createRandomMap always sets eventCount to 1, so this loop clears the image and
 			// sprite of the single Creature at index 0.
 			for (int i = 0; i<this.randomMap.eventCount; i++) {
 				this.randomMap.events[i].image = null;
	 			this.randomMap.events[i].sprite = null;
	 		}
 			// The field is cleared last because every loop above reads counts and arrays through
 			// it.
 			this.randomMap = null;
 		}else if(mapName.equals(this.texts.getText(108))){
 			// Text 108 selects the bunker map; its item loop stops the two characters started by
 			// createBunkerMap.
 			bunkerMap.blankTile = null;
 			bunkerMap.arrowRight = null;
 			bunkerMap.arrowLeft = null;
 			bunkerMap.arrowUp = null;
 			bunkerMap.arrowDown = null;
 			for (int i = 0; i<bunkerMap.spriteCount; i++) {
	 			bunkerMap.sprites[i].sprite = null;
	 			bunkerMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<bunkerMap.itemCount; i++) {
 				bunkerMap.items[i].image = null;
 				bunkerMap.items[i].stop();
	 		}
 			bunkerMap = null;
 		}else if(mapName.equals(this.texts.getText(109))){
 			// Text 109 selects extraMap; the steps match the other fixed-map branches and, like
 			// them, leave events alone.
 			extraMap.blankTile = null;
 			extraMap.arrowRight = null;
 			extraMap.arrowLeft = null;
 			extraMap.arrowUp = null;
 			extraMap.arrowDown = null;
 			for (int i = 0; i<extraMap.spriteCount; i++) {
	 			extraMap.sprites[i].sprite = null;
	 			extraMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<extraMap.itemCount; i++) {
 				extraMap.items[i].image = null;
 				extraMap.items[i].stop();
	 		}
 			extraMap = null;
 		}else if(mapName.equals(this.texts.getText(110))){
 			// Text 110 selects the arenas map; itemCount there is 2, so two characters are
 			// stopped.
 			arenasMap.blankTile = null;
 			arenasMap.arrowRight = null;
 			arenasMap.arrowLeft = null;
 			arenasMap.arrowUp = null;
 			arenasMap.arrowDown = null;
 			for (int i = 0; i<arenasMap.spriteCount; i++) {
	 			arenasMap.sprites[i].sprite = null;
	 			arenasMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<arenasMap.itemCount; i++) {
 				arenasMap.items[i].image = null;
 				arenasMap.items[i].stop();
	 		}
 			arenasMap = null;
 		}else if(mapName.equals(this.texts.getText(111))){
 			// Text 111 selects the military base; its three characters, a robot and two turrets,
 			// are stopped in the item loop.
 			baseMap.blankTile = null;
 			baseMap.arrowRight = null;
 			baseMap.arrowLeft = null;
 			baseMap.arrowUp = null;
 			baseMap.arrowDown = null;
 			for (int i = 0; i<baseMap.spriteCount; i++) {
	 			baseMap.sprites[i].sprite = null;
	 			baseMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<baseMap.itemCount; i++) {
 				baseMap.items[i].image = null;
 				baseMap.items[i].stop();
	 		}
 			baseMap = null;
 		}else if(mapName.equals(this.texts.getText(112))){
 			// Text 112 selects the camp map, which holds four started characters, all stopped
 			// here.
 			campMap.blankTile = null;
 			campMap.arrowRight = null;
 			campMap.arrowLeft = null;
 			campMap.arrowUp = null;
 			campMap.arrowDown = null;
 			for (int i = 0; i<campMap.spriteCount; i++) {
	 			campMap.sprites[i].sprite = null;
	 			campMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<campMap.itemCount; i++) {
 				campMap.items[i].image = null;
 				campMap.items[i].stop();
	 		}
 			campMap = null;
 		}else if(mapName.equals(this.texts.getText(113))){
 			// Text 113 selects the necropolis, whose single character is stopped in the item loop.
 			necropolisMap.blankTile = null;
 			necropolisMap.arrowRight = null;
 			necropolisMap.arrowLeft = null;
 			necropolisMap.arrowUp = null;
 			necropolisMap.arrowDown = null;
 			for (int i = 0; i<necropolisMap.spriteCount; i++) {
	 			necropolisMap.sprites[i].sprite = null;
	 			necropolisMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<necropolisMap.itemCount; i++) {
 				necropolisMap.items[i].image = null;
 				necropolisMap.items[i].stop();
	 		}
 			necropolisMap = null;
 		}else if(mapName.equals(this.texts.getText(114))){
 			// Text 114 selects the town map; one character was started there and is stopped here.
 			renoMap.blankTile = null;
 			renoMap.arrowRight = null;
 			renoMap.arrowLeft = null;
 			renoMap.arrowUp = null;
 			renoMap.arrowDown = null;
 			for (int i = 0; i<renoMap.spriteCount; i++) {
	 			renoMap.sprites[i].sprite = null;
	 			renoMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<renoMap.itemCount; i++) {
 				renoMap.items[i].image = null;
 				renoMap.items[i].stop();
	 		}
 			renoMap = null;
 		}else if(mapName.equals(this.texts.getText(115))){
 			// Text 115 selects the cathedral; its one character is stopped after the 36 sprites
 			// are cleared.
 			cathedralMap.blankTile = null;
 			cathedralMap.arrowRight = null;
 			cathedralMap.arrowLeft = null;
 			cathedralMap.arrowUp = null;
 			cathedralMap.arrowDown = null;
 			for (int i = 0; i<cathedralMap.spriteCount; i++) {
	 			cathedralMap.sprites[i].sprite = null;
	 			cathedralMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<cathedralMap.itemCount; i++) {
 				cathedralMap.items[i].image = null;
 				cathedralMap.items[i].stop();
	 		}
 			cathedralMap = null;
 		}else if(mapName.equals(this.texts.getText(116))){
 			// Text 116 selects the ovni map. Its itemCount is 0, so the item loop does not run and
 			// only the eight sprites are cleared.
 			this.ovniMap.blankTile = null;
 			this.ovniMap.arrowRight = null;
 			this.ovniMap.arrowLeft = null;
 			this.ovniMap.arrowUp = null;
 			this.ovniMap.arrowDown = null;
 			for (int i = 0; i<this.ovniMap.spriteCount; i++) {
	 			this.ovniMap.sprites[i].sprite = null;
	 			this.ovniMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<this.ovniMap.itemCount; i++) {
 				this.ovniMap.items[i].image = null;
 				this.ovniMap.items[i].stop();
	 		}
 			this.ovniMap = null;
 		}else if(mapName.equals(this.texts.getText(117))){
 			// Text 117 selects bunker69; with itemCount 0 only its five sprites are cleared.
 			bunker69Map.blankTile = null;
 			bunker69Map.arrowRight = null;
 			bunker69Map.arrowLeft = null;
 			bunker69Map.arrowUp = null;
 			bunker69Map.arrowDown = null;
 			for (int i = 0; i<bunker69Map.spriteCount; i++) {
	 			bunker69Map.sprites[i].sprite = null;
	 			bunker69Map.sprites[i] = null;
	 		}
 			for (int i = 0; i<bunker69Map.itemCount; i++) {
 				bunker69Map.items[i].image = null;
 				bunker69Map.items[i].stop();
	 		}
 			bunker69Map = null;
 		}else if(mapName.equals(this.texts.getText(118))){
 			// Text 118 selects the vaca map, whose four cows are the characters stopped in the
 			// item loop.
 			vacaMap.blankTile = null;
 			vacaMap.arrowRight = null;
 			vacaMap.arrowLeft = null;
 			vacaMap.arrowUp = null;
 			vacaMap.arrowDown = null;
 			for (int i = 0; i<vacaMap.spriteCount; i++) {
	 			vacaMap.sprites[i].sprite = null;
	 			vacaMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<vacaMap.itemCount; i++) {
 				vacaMap.items[i].image = null;
 				vacaMap.items[i].stop();
	 		}
 			vacaMap = null;
 		}else if(mapName.equals(this.texts.getText(119))){
 			// Text 119 selects the pisada map; five sprites, no characters.
 			pisadaMap.blankTile = null;
 			pisadaMap.arrowRight = null;
 			pisadaMap.arrowLeft = null;
 			pisadaMap.arrowUp = null;
 			pisadaMap.arrowDown = null;
 			for (int i = 0; i<pisadaMap.spriteCount; i++) {
	 			pisadaMap.sprites[i].sprite = null;
	 			pisadaMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<pisadaMap.itemCount; i++) {
 				pisadaMap.items[i].image = null;
 				pisadaMap.items[i].stop();
	 		}
 			pisadaMap = null;
 		}else if(mapName.equals(this.texts.getText(120))){
 			// Text 120 selects the bunker surface map: fifteen sprites and one character to stop.
 			bunkerSurfaceMap.blankTile = null;
 			bunkerSurfaceMap.arrowRight = null;
 			bunkerSurfaceMap.arrowLeft = null;
 			bunkerSurfaceMap.arrowUp = null;
 			bunkerSurfaceMap.arrowDown = null;
 			for (int i = 0; i<bunkerSurfaceMap.spriteCount; i++) {
	 			bunkerSurfaceMap.sprites[i].sprite = null;
	 			bunkerSurfaceMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<bunkerSurfaceMap.itemCount; i++) {
 				bunkerSurfaceMap.items[i].image = null;
 				bunkerSurfaceMap.items[i].stop();
	 		}
 			bunkerSurfaceMap = null;
 		}else if(mapName.equals(this.texts.getText(121))){
 			// Text 121 selects the soldier map: eleven sprites and one character.
 			soldierMap.blankTile = null;
 			soldierMap.arrowRight = null;
 			soldierMap.arrowLeft = null;
 			soldierMap.arrowUp = null;
 			soldierMap.arrowDown = null;
 			for (int i = 0; i<soldierMap.spriteCount; i++) {
	 			soldierMap.sprites[i].sprite = null;
	 			soldierMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<soldierMap.itemCount; i++) {
 				soldierMap.items[i].image = null;
 				soldierMap.items[i].stop();
	 		}
 			soldierMap = null;
 		}else if(mapName.equals(this.texts.getText(122))){
 			// Text 122 selects the lake map: seven sprites and no characters, so the item loop is
 			// skipped.
 			lagoMap.blankTile = null;
 			lagoMap.arrowRight = null;
 			lagoMap.arrowLeft = null;
 			lagoMap.arrowUp = null;
 			lagoMap.arrowDown = null;
 			for (int i = 0; i<lagoMap.spriteCount; i++) {
	 			lagoMap.sprites[i].sprite = null;
	 			lagoMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<lagoMap.itemCount; i++) {
 				lagoMap.items[i].image = null;
 				lagoMap.items[i].stop();
	 		}
 			lagoMap = null;
 		}else if(mapName.equals(this.texts.getText(123))){
 			// Text 123 selects the pirate map; itemCount there is 2, so two shooting figures are
 			// stopped.
 			pirateMap.blankTile = null;
 			pirateMap.arrowRight = null;
 			pirateMap.arrowLeft = null;
 			pirateMap.arrowUp = null;
 			pirateMap.arrowDown = null;
 			for (int i = 0; i<pirateMap.spriteCount; i++) {
	 			pirateMap.sprites[i].sprite = null;
	 			pirateMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<pirateMap.itemCount; i++) {
 				pirateMap.items[i].image = null;
 				pirateMap.items[i].stop();
	 		}
 			pirateMap = null;
 		}else if(mapName.equals(this.texts.getText(124))){
 			// Text 124 selects the casino; itemCount is 0, so only its sixteen sprites are
 			// cleared.
 			casinoMap.blankTile = null;
 			casinoMap.arrowRight = null;
 			casinoMap.arrowLeft = null;
 			casinoMap.arrowUp = null;
 			casinoMap.arrowDown = null;
 			for (int i = 0; i<casinoMap.spriteCount; i++) {
	 			casinoMap.sprites[i].sprite = null;
	 			casinoMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<casinoMap.itemCount; i++) {
 				casinoMap.items[i].image = null;
 				casinoMap.items[i].stop();
	 		}
 			casinoMap = null;
 		}else if(mapName.equals(this.texts.getText(125))){
 			// Text 125 selects the studio, the last branch; seventeen sprites and no characters.
 			studioMap.blankTile = null;
 			studioMap.arrowRight = null;
 			studioMap.arrowLeft = null;
 			studioMap.arrowUp = null;
 			studioMap.arrowDown = null;
 			for (int i = 0; i<studioMap.spriteCount; i++) {
	 			studioMap.sprites[i].sprite = null;
	 			studioMap.sprites[i] = null;
	 		}
 			for (int i = 0; i<studioMap.itemCount; i++) {
 				studioMap.items[i].image = null;
 				studioMap.items[i].stop();
	 		}
 			studioMap = null;
 		}
	}
	
	
 	/*-------- create map --------*/
 	
 	public final ScrollingMap createRandomMap(Hero hero){
 		//escoger un tipo de escenario
 		Random rnd = new Random();
 		// In Java a remainder keeps the sign of the dividend, so nextInt() % 2 is -1, 0 or 1, and
 		// Math.abs folds it to 0 or 1. For example -7 % 2 is -1, which gives 1 and the ash
 		// background. The same remainder-then-abs pattern below keeps each draw in 0 to n-1.
 		int mapNumber = Math.abs(rnd.nextInt()%2);
 		String mapFile;
 		if(mapNumber==0){
 			mapFile = "/imagenes/mapas/desierto1.png";
 		}else{
 			mapFile = "/imagenes/mapas/ceniza.png";
 		}
 		// A fresh map replaces any random map still held, and releaseMap for text 107 only reaches
 		// the one stored here last.
 		this.randomMap = new ScrollingMap(mapFile);
 		// scrollStep is set only for the random map in this class; the fixed maps keep the value a
 		// new ScrollingMap starts with.
 		this.randomMap.scrollStep = 5;
 		this.randomMap.cols = 3;
		this.randomMap.rows = 3;
		// Text 107 is also the key releaseMap uses for this map. The mapId no_data is shared with
		// several fixed maps, so only the title tells them apart.
		this.randomMap.textTop = this.texts.getText(107);
		this.randomMap.mapId = "no_data";
		//recuperar imagenes del mapa
		this.randomMap.spriteCount = Math.abs(rnd.nextInt()%10);
		// spriteCount comes from a remainder by 10, so a random map has 0 to 9 sprites. With 0 the
		// array is empty and the placement loop is skipped.
		this.randomMap.sprites = new GameSprite[this.randomMap.spriteCount];
		// images, widths and heights are parallel tables indexed by the drawn c, so c 2 gives
		// mancha_radiactiva at 54 by 47.
		String[] images = {
				"matorral2",
				"muerto",
				"mancha_radiactiva",
				"mancha_radiactiva_pequena",
				"alienigena",
				"carton1",
				"esqueleto1",
				"esqueleto2"
		};
		// Both size tables need eight entries, one for each c from 0 to 7; adding a name here
		// needs a width, a height and a larger modulus for c.
		int[] widths = {32,62,54,45,29,61,72,72};
		int[] heights = {37,38,47,16,26,29,26,34};
		GameSprite sprite;
		int x,y,c;
		String path;
		// colision is set back to true before each sprite is made, so every random sprite is built
		// with collision on.
		boolean colision = true;
		//cargar imagenes al mismo tiempo
		for(int k=0;k<this.randomMap.spriteCount;k++){
			//calcular posicion en x: 0-399
			x = Math.abs(rnd.nextInt()%400);
			//calcular posicion en y: 0-599
			y = Math.abs(rnd.nextInt()%600);
			//calcular que objeto:0-7
			c = Math.abs(rnd.nextInt()%8);
			//localizar imagen
			path = "/imagenes/objetos_inmoviles/"+images[c]+".png";
			// The loaded Image is not kept. If loading fails with IOException, a message is
			// printed and the sprite is still built from the same path.
			try {
				Image.createImage(path);
			} catch (IOException e) {
				System.out.println("################error cargar imagen mapa_lucha");
			}
			// New arrays are made on every pass, so no two sprites share a position or size array.
			// Example: x 120, y 455 and c 7 give esqueleto2 at (120,455), 72 by 34.
			int[] position = {x,y};
			int[] dimensions = {widths[c],heights[c]};
			int[] variations = {0};
			colision = true;
			// Every random sprite gets type code 0; the fixed maps are where non-zero codes
			// appear.
			sprite = new GameSprite(path, position, dimensions, variations, colision, 0);
			// duration is set to 5 here only; no fixed map in this class sets it.
			sprite.duration = 5;
			this.randomMap.sprites[k] = sprite;
		}
		//personajes
		this.randomMap.itemCount = 0;
		// With itemCount 0 the items array is empty, so the item loop in releaseMap does nothing
		// for this map.
		this.randomMap.items = new MapCharacter[this.randomMap.itemCount];
		//PARA EVENTOS
		this.randomMap.eventCount = 1;
		// There is exactly one event slot, and every branch of the selection below fills index 0,
		// so events[0] is never left null.
		this.randomMap.events = new Creature[this.randomMap.eventCount];
		int c_event;
		int energy_event;
		// c_event below is drawn from 0..level_event-1. With level 1 and guns 0 the sum is 2,
		// so only the rat (0) or the mantis (1) can appear. Level 2 with guns 3 gives 6, which
		// reaches every numbered branch. The final else only runs once the sum exceeds 6. The sum
		// must not be zero, because a remainder by zero throws ArithmeticException.
		int level_event = hero.level + 1 + hero.guns;
		//elegir criatura con el nivel y la fuerza del heroe
		c_event = Math.abs(rnd.nextInt()%level_event);
		//extraer los datos sobre el evento
		String path_event;
		// These arrays are allocated once and filled by whichever branch runs; they are then
		// passed to the Creature constructor.
		int[] position_event = new int[2];
		int[] dimensions_event = new int[2];
		int damage_event;
		int exp_event;
		int range_event;
		String name_event;
		Creature event;
		// The branches test c_event in the order 2, 4, 3, 0, 1, 5 before the final else. The order
		// does not change which creature a value gives, since each value matches at most one test.
		if(c_event==2){
			path_event = "/imagenes/criaturas/hormiga.png";
			//decir posicion 1-2(numero suerte)
			position_event[0] = 200 * (Math.abs(rnd.nextInt()%2) + 1);
			// x is 200 or 400 and y is 100 or 200, so the creature stands at one of four spots. A
			// draw of 1 then 0 gives (400,100). Each branch repeats this placement with its own
			// draws.
			position_event[1] = 100 * (Math.abs(rnd.nextInt()%2) + 1);
			dimensions_event[0] = 52;
			dimensions_event[1] = 38;
			exp_event = 501;
			// The name field receives a second image path in the same folder, not a display
			// string; every branch follows this pattern.
			name_event = "/imagenes/criaturas/hormiga_rojo.png";
			damage_event = 5;
			range_event = 50;
			// In every branch range and health get the same number, here 50, while damage is set
			// separately.
			energy_event = 50;
			//crear evento
			event = new Creature(path_event, position_event, dimensions_event, exp_event);
			event.name = name_event;
			event.damage = damage_event;
			event.range = range_event;
			event.health = energy_event;
			this.randomMap.events[0] = event;
		}else if(c_event==4){
			// c_event 4 needs level_event of at least 5, for example level 2 with 2 guns. This
			// creature is 100 by 65, with damage 10 and range and health 120.
			path_event = "/imagenes/criaturas/rata_gigante.png";
			position_event[0] = 200 * (Math.abs(rnd.nextInt()%2) + 1);
			position_event[1] = 100 * (Math.abs(rnd.nextInt()%2) + 1);
			dimensions_event[0] = 100;
			dimensions_event[1] = 65;
			exp_event = 502;
			name_event = "/imagenes/criaturas/rata_gigante_rojo.png";
			damage_event = 10;
			range_event = 120;
			energy_event = 120;
			event = new Creature(path_event, position_event, dimensions_event, exp_event);
			event.name = name_event;
			event.damage = damage_event;
			event.range = range_event;
			event.health = energy_event;
			this.randomMap.events[0] = event;
		}else if(c_event==3){
			// c_event 3 needs level_event of at least 4. This creature is 60 by 50, with damage 7
			// and range and health 90.
			path_event = "/imagenes/criaturas/perro.png";
			position_event[0] = 200 * (Math.abs(rnd.nextInt()%2) + 1);
			position_event[1] = 100 * (Math.abs(rnd.nextInt()%2) + 1);
			dimensions_event[0] = 60;
			dimensions_event[1] = 50;
			exp_event = 503;
			name_event = "/imagenes/criaturas/perro_rojo.png";
			damage_event = 7;
			range_event = 90;
			energy_event = 90;
			event = new Creature(path_event, position_event, dimensions_event, exp_event);
			event.name = name_event;
			event.damage = damage_event;
			event.range = range_event;
			event.health = energy_event;
			this.randomMap.events[0] = event;
		}else if(c_event==0){
			// c_event 0 is possible for any positive level_event, so this 42 by 30 creature, with
			// damage 5 and health 40, can appear at every level.
			path_event = "/imagenes/criaturas/rata.png";
			position_event[0] = 200 * (Math.abs(rnd.nextInt()%2) + 1);
			position_event[1] = 100 * (Math.abs(rnd.nextInt()%2) + 1);
			dimensions_event[0] = 42;
			dimensions_event[1] = 30;
			exp_event = 504;
			name_event = "/imagenes/criaturas/rata_rojo.png";
			damage_event = 5;
			range_event = 40;
			energy_event = 40;
			event = new Creature(path_event, position_event, dimensions_event, exp_event);
			event.name = name_event;
			event.damage = damage_event;
			event.range = range_event;
			event.health = energy_event;
			this.randomMap.events[0] = event;
		}else if(c_event==1){
			// c_event 1 needs level_event of at least 2. This is the smallest creature, 40 by 35,
			// with the lowest damage, 4, and health 50.
			path_event = "/imagenes/criaturas/mantis.png";
			position_event[0] = 200 * (Math.abs(rnd.nextInt()%2) + 1);
			position_event[1] = 100 * (Math.abs(rnd.nextInt()%2) + 1);
			dimensions_event[0] = 40;
			dimensions_event[1] = 35;
			exp_event = 505;
			name_event = "/imagenes/criaturas/mantis_rojo.png";
			damage_event = 4;
			range_event = 50;
			energy_event = 50;
			event = new Creature(path_event, position_event, dimensions_event, exp_event);
			event.name = name_event;
			event.damage = damage_event;
			event.range = range_event;
			event.health = energy_event;
			this.randomMap.events[0] = event;
		}else if(c_event==5){
			// c_event 5 needs level_event of at least 6. This creature is 100 by 80, with damage 8
			// and range and health 100.
			path_event = "/imagenes/criaturas/escorpion.png";
			position_event[0] = 200 * (Math.abs(rnd.nextInt()%2) + 1);
			position_event[1] = 100 * (Math.abs(rnd.nextInt()%2) + 1);
			dimensions_event[0] = 100;
			dimensions_event[1] = 80;
			exp_event = 506;
			name_event = "/imagenes/criaturas/escorpion_rojo.png";
			damage_event = 8;
			range_event = 100;
			energy_event = 100;
			event = new Creature(path_event, position_event, dimensions_event, exp_event);
			event.name = name_event;
			event.damage = damage_event;
			event.range = range_event;
			event.health = energy_event;
			this.randomMap.events[0] = event;
		}else{
			// Any c_event of 6 or more lands here. This creature is 57 by 57 with the highest
			// damage of the set, 15, and range and health 105.
			path_event = "/imagenes/criaturas/garra_sangrienta.png";
			position_event[0] = 200 * (Math.abs(rnd.nextInt()%2) + 1);
			position_event[1] = 100 * (Math.abs(rnd.nextInt()%2) + 1);
			dimensions_event[0] = 57;
			dimensions_event[1] = 57;
			exp_event = 507;
			name_event = "/imagenes/criaturas/garra_sangrienta_rojo.png";
			damage_event = 15;
			range_event = 105;
			energy_event = 105;
			event = new Creature(path_event, position_event, dimensions_event, exp_event);
			event.name = name_event;
			event.damage = damage_event;
			event.range = range_event;
			event.health = energy_event;
			this.randomMap.events[0] = event;
		}
		
		
 		// The map returned is the same object now held in randomMap, so the caller and releaseMap
 		// act on one instance.
 		return this.randomMap;
 	}
	
 	/**
 	 * Builds the bunker area on the desert background from fixed tables, 34 scenery sprites and
 	 * two characters, stores it in bunkerMap and returns it.
 	 */
 	public final ScrollingMap createBunkerMap(){
 		//creo la primera zona, el mapa
 		this.bunkerMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		// A 6 by 4 grid titled by text 108, the same text releaseMap matches for this map; the
 		// mapId is bunker13.
 		this.bunkerMap.cols = 6;
		this.bunkerMap.rows = 4;
		this.bunkerMap.textTop = this.texts.getText(108);
		this.bunkerMap.mapId = "bunker13";
 		//creo el array de imagenes
 		this.bunkerMap.spriteCount = 34;
 		// The loop reads only indexes 0 to spriteCount-1 of each table below, so every table must
 		// hold at least 34 entries or the loop throws ArrayIndexOutOfBoundsException.
 		this.bunkerMap.sprites = new GameSprite[this.bunkerMap.spriteCount];
 		//imagenes
 		String[] s = {
 				"vault13",
 				"cartel",
 				"viejo_bunker13",
 				"baul",
 				"enano",
 				"camas",
 				"hombre1",
 				"casa1",
 				"lechugas",
 				"monticulo2",
 				"cactus1",
 				"roca1",
 				"roca2",
 				"arbol2",
 				"arbol2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"pozo",
 				"carretilla",
 				"arado",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"monticulo1",
 				"niscalos",
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1"
 		};
 		//sus posiciones
 		//el cartel esta a 250,110
 		int[] x = {0,250,140,100,1000,460,630,900,869,850,480,100,230,296,330,300,500,1000,720,250,415,59,1058,780,850,350,390,370,1000,1090,1150,1125,1100,1135,1135};
 		// Index k ties together the name, x, y, width, height, collision flag and type. k 1 is the
 		// cartel at (250,110), 39 by 61, with no collision and type 306.
 		int[] y = {0,110,125,260,400,100,140,100,410,556,700,300,700,580,400,500,400,300,435,420,100,230,420,450,480,320,350,300,620,700,600,650,700,730,450};
 		int[] anchos = {233,39,20,41,38,226,31,330,178,75,72,142,113,60,60,32,32,32,32,32,32,32,76,63,61,32,32,32,94,21,60,60,60,60,60};
 		int[] altos = {158,61,58,32,49,180,64,241,132,41,57,46,65,137,137,37,37,37,37,37,37,37,83,48,35,37,37,37,42,22,137,137,137,137,137};
 		// Collision is true only for camas at k 5, lechugas at k 8 and the matorral2 clumps at k
 		// 15 to 21 and 25 to 27.
 		boolean[] colisiones = {false,false,false,false,false,true,false,false,true,false,false,
 				false,false,false,false,true,true,true,true,true,true,true,false,false,false,true,
 				true,true,false,false,false,false,false,false,false};
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//objetos que ofrecen servicio -> NPCs
 		int[] tipo = {0,306,101,201,103,0,102,0,0,0,0,
 				0,0,0,0,0,0,0,
 				0,0,0,0,0,0,0,
 				0,0,0,3,202,0,
 				0,0,0,0
 		};
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.bunkerMap.spriteCount;k++){
 			// Example: k 0 gives /imagenes/objetos_inmoviles/vault13.png at (0,0), 233 by 158,
 			// with no collision and type 0.
 			path = "/imagenes/objetos_inmoviles/"+s[k]+".png";
 			// Fresh pos and size arrays are made on every pass, so each GameSprite gets its own
 			// arrays even though the loop variables are reused.
 			pos = new int[2];
 			pos[0] = x[k];
 			pos[1] = y[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			// Every fixed sprite gets a one-element anim array holding 0.
 			anim = new int[1];
 			anim[0] = 0;
 			coli = colisiones[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.bunkerMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.bunkerMap.itemCount = 2;
		// Two characters are built from the tables that follow: a cow at (800,350), 70 by 55, with
		// type 104, and robocillo at (170,100), 32 by 62, with type 12.
		this.bunkerMap.items = new MapCharacter[this.bunkerMap.itemCount];
		//[vaca][robocillo]
		String[] nombres = {
				"vaca",
				"robocillo",
		};
		int[] p_x_n = {
				800,170
		};
		int[] p_y_n = {
				350,100
		};
		int[] p_a_n = {
				70,32
		};
		int[] p_l_n = {
				55,62
		};
		boolean[] p_c_n = {
				false,false
		};
		//items de valor
		int[] tipo_n = {104,12};
		MapCharacter item;
		//retardos(random)
		Random r_item = new Random();
		int n_delay;
		for(int k=0; k<this.bunkerMap.itemCount; k++){
			path = "/imagenes/personajes/"+nombres[k]+".png";
			pos = new int[2];
			pos[0] = p_x_n[k];
			pos[1] = p_y_n[k];
			size = new int[2];
			size[0] = p_a_n[k];
			size[1] = p_l_n[k];
			coli = p_c_n[k];
			//calculo el delay para cada personaje
			n_delay = Math.abs(r_item.nextInt()%4000);
			// n_delay lies in 0 to 3999. For instance, nextInt -8001 leaves remainder -1, which
			// gives 1. The value is the last constructor argument.
			item = new MapCharacter(path, pos, size, coli, tipo_n[k], n_delay);
			this.bunkerMap.items[k] = item;
			// start() runs once the character has been stored in items, and releaseMap later calls
			// stop() on each index below itemCount.
			item.start();
		}
		return this.bunkerMap;
 	}
 	/**
 	 * Builds the arenas area, the widest fixed map here: a 10 by 6 desert grid with 69 sprites and
 	 * two cows, kept in arenasMap.
 	 */
 	public final ScrollingMap createArenasMap(){
 		//creo la primera zona, el mapa
 		this.arenasMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		// Text 110 becomes the title and the release key; the mapId is arenas_sombrias.
 		this.arenasMap.cols = 10;
		this.arenasMap.rows = 6;
		this.arenasMap.textTop = this.texts.getText(110);
		this.arenasMap.mapId = "arenas_sombrias";
 		//creo el array de imagenes
 		this.arenasMap.spriteCount = 69;
 		// Only indexes 0 to 68 of each table become sprites. The index marks in the name list help
 		// line the tables up, and each table must keep at least 69 entries.
 		this.arenasMap.sprites = new GameSprite[this.arenasMap.spriteCount];
 		//imagenes
 		String[] s = {
 				"matorral2",//0
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",//6
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"cactus1",//10
 				"cactus2",
 				"cactus2",
 				"cactus2",
 				"coche",
 				"vendedor_coches",//15
 				"baul",
 				"choza2",
 				"choza2",
 				"choza2",
 				"choza2",//20
 				"choza2",
 				"totem1",
 				"totem1",
 				"escultura_piedra3",
 				"escultura_piedra3",//25
 				"escultura_piedra3",
 				"escultura_piedra3",
 				"fatima",
 				"pobre",
 				"pobre",//30
 				"pobre",
 				"hombre3",
 				"hombre2",
 				"mujer1",
 				"hombre1",//35
 				"mujer2",
 				"nino",
 				"cabeza",
 				"totem1",
 				"totem1",//40
 				"totem1",
 				"totem1",
 				"hermitano",
 				"jarron",
 				"fuego",//45
 				"fuego",
 				"fuego",
 				"lechugas",
 				"lechugas",
 				"lechugas",//50
 				"lechugas",
 				"pozo",
 				"arbol1",
 				"esqueleto1",
 				"esqueleto2",//55
 				"esqueleto2",
 				"esqueleto2",
 				"arbol1",
 				"arbol1",
 				"arbol1",//60
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",//65
 				"arbol1",
 				"maiz",
 				"monton_ruedas",//68
 				"monton_ruedas",
 				"monton_ruedas",//70
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",//75
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",//80
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",//85
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",
 				"arbol1",//90
 				"arbol1"//91
 		};
 		//sus posiciones
 		int[] x = {10,300,350,1000,800,400,200,180,10,100,100,50,200,250,820,800,410,300,700,950,300,750,260,700,90,900,700,720,460,570,830,880,
 				480,290,330,870,1090,1140,1800,1750,1950,1750,1950,1835,1900,
 				880,930,1150,1400,1600,1400,1600,1650,1635,1570,1400,1300,1510,1735,1680,1195,1205,1335,1400,1480,1435,1555,1100,
 				550,960,1020,1791,1801,1831,1851,1891,1921,1939,1971,1991,2031,2051,2081,2121,2201,2251,2451,2491,2521,2551,2560,2561,
 				};
 		// Tables are wrapped at different points, so count entries rather than lines when adding
 		// one. Example: k 14 is coche at (820,100), 174 by 95.
 		int[] y = {100,300,400,300,500,300,600,300,1000,100,500,10,75,300,100,150,860,700,800,800,
 				1200,1100,750,1150,750,700,1250,1500,820,700,925,905,1310,1310,
 				1330,1210,909,925,1000,1130,1130,1330,1330,1275,1300,
 				970,1270,990,800,750,1050,1000,900,55,249,100,180,200,50,60,60,80,50,90,40,60,84,1300,
 				50,30,150,54,24,34,14,54,24,34,24,54,74,54,84,34,64,24,94,14,14,14,54,4};
 		int[] anchos = {32,32,32,32,32,32,32,32,32,32,72,35,35,35,174,25,41,232,232,232,
 				232,232,54,54,31,31,31,31,24,18,18,18,28,21,16,31,19,
 				16,127,54,54,54,54,62,12,
 				38,38,38,178,178,178,178,76,60,72,72,72,72,60,60,60,
 				60,60,60,60,60,60,211,
 				36,36,36,
 				60,60,60,60,60,60,60,60,60,60,
 				60,60,60,60,60,60,60,60,60,60,60
 				};
 		int[] altos = {37,37,37,37,37,37,37,37,37,37,57,94,94,94,95,60,32,173,173,173,
 				173,173,101,101,88,88,88,88,59,51,51,51,64,58,58,64,61,
 				42,139,101,101,101,101,55,32,23,23,23,
 				132,132,132,132,83,137,26,34,34,34,137,137,
 				137,137,137,137,137,137,137,214,
 				58,58,58,
 				137,137,137,137,137,137,137,137,137,137,
 				137,137,137,137,137,137,137,137,137,137,137
 				};
 		// The first ten entries, the matorral2 clumps, collide; most of the scenery further on
 		// does not.
 		boolean[] colisiones = {true,true,true,true,true,true,true,true,true,true,false,false,false,false,false,false,false,
 				false,false,false,false,false,false,false,false,false,false,
 				false,false,false,false,false,false,false,false,false,false,
 				false,false,false,false,false,false,false,false,
 				true,true,true,true,true,true,true,
 				false,false,true,true,true,true,
 				false,false,false,false,false,false,false,false,false,
 				false,false,false,false,false,false,false,
 				false,false,false,false,false,false,false,false,false,false,
 				false,false,false,false,false,false,false,false
 		};
 		// Non-zero codes sit at chosen indexes: coche at k 14 gets 401, vendedor_coches at k 15
 		// gets 111 and baul at k 16 gets 501.
 		int[] tipo = {
 				0,0,0,0,0,0,0,0,0,0,
 				0,0,0,0,401,111,501,0,0,0,
 				0,0,0,0,0,0,0,0,112,113,114,115,116,117,118,119,120,121,
 				0,0,0,0,0,122,
 				0,0,0,0,0,0,
 				0,0,4,0,0,0,0,0,
 				0,0,0,0,0,0,0,0,0,0,0,
 				0,0,0,0,0,0,0,
 				0,0,0,0,0,0,0,0,0,0,
 				0,0,0,0,0,0
 		};
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.arenasMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+s[k]+".png";
 			pos = new int[2];
 			pos[0] = x[k];
 			pos[1] = y[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = colisiones[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.arenasMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.arenasMap.itemCount = 2;
		// itemCount is 2 while the tables list three cows, so the loop builds only the first two,
		// at (1400,850) and (1500,750).
		this.arenasMap.items = new MapCharacter[this.arenasMap.itemCount];
		String[] nombres = {
				"vaca",
				"vaca",
				"vaca"
		};
		int[] p_x_n = {
				1400,1500,1300
		};
		int[] p_y_n = {
				850,750,1050
		};
		int[] p_a_n = {
				70,70,70
		};
		int[] p_l_n = {
				55,55,55
		};
		boolean[] p_c_n = {
				false,false,false
		};
		//items de valor
		int[] tipo_n = {104,104,104};
		MapCharacter item;
		//retardos(random)
		Random r_item = new Random();
		int n_delay;
		for(int k=0; k<this.arenasMap.itemCount; k++){
			path = "/imagenes/personajes/"+nombres[k]+".png";
			pos = new int[2];
			pos[0] = p_x_n[k];
			pos[1] = p_y_n[k];
			size = new int[2];
			size[0] = p_a_n[k];
			size[1] = p_l_n[k];
			coli = p_c_n[k];
			//calculo el delay para cada personaje
			n_delay = Math.abs(r_item.nextInt()%4000);
			// Both cows carry type 104, the same value the bunker and vaca maps give their cows.
			item = new MapCharacter(path, pos, size, coli, tipo_n[k], n_delay);
			this.arenasMap.items[k] = item;
			item.start();
		}
		
		
 		// The returned map is the one held in arenasMap, so releaseMap with text 110 tears down
 		// this instance.
 		return this.arenasMap;
 	}
 	
 	/**
 	 * Builds the military base on the ash background: 33 sprites, a robot and two turrets, stored
 	 * in baseMap.
 	 */
 	public final ScrollingMap createBaseMap(){
 		//creo la primera zona, el mapa
 		this.baseMap = new ScrollingMap("/imagenes/mapas/ceniza.png");
 		// A 7 by 4 grid titled by text 111; the mapId is base_militar.
 		this.baseMap.cols = 7;
		this.baseMap.rows = 4;
		this.baseMap.textTop = this.texts.getText(111);
		this.baseMap.mapId = "base_militar";
 		//creo el array de imagenes
 		this.baseMap.spriteCount = 33;
 		// A trailing comma in a Java array initializer adds no element, so the x table below holds
 		// exactly 33 entries, matching spriteCount.
 		this.baseMap.sprites = new GameSprite[this.baseMap.spriteCount];
 		//imagenes
 		String[] s = {
 				"misiles2",
 				"misiles2",
 				"misiles2",
 				"misiles1",
 				"esqueleto2",
 				"esqueleto2",
 				"esqueleto1",
 				"esqueleto1",
 				"esqueleto1",
 				"turulo",
 				"carton1",
 				"caja",
 				"tuberias",
 				"tuberias",
 				"tuberias",
 				"casa_militar",
 				"naina",
 				"muralla2",
 				"muralla2",
 				"muralla2",
 				"muralla",
 				"muralla",
 				"muralla",
 				"muralla2",
 				"muralla2",
 				"muralla",
 				"muralla",
 				"muralla",
 				"mutante3",
 				"mutante2",
 				"mutante4",
 				"mutante1",
 				"ordenador",
 		};
 		//sus posiciones
 		int[] x = {1200,1250,1300,1280,200,400,100,200,400,930,890,880,400,1030,1000,800,700,490,325,163,180,310,440,1281,1119,747,874,1000,650,600,550,770,1200,
 		};
 		// Negative coordinates are passed through as they are: k 17, a muralla2, starts at
 		// (490,-45).
 		int[] y = {400,380,360,430,300,500,200,500,800,110,190,160,150,590,750,150,70,-45,40,120,202,270,335,531,611,504,570,635,180,200,220,220,470,
 		};
 		int[] anchos = {62,62,62,83,72,72,72,72,72,64,61,44,173,173,173,501,104,203,203,203,160,160,160,203,203,160,160,160,44,44,44,45,60
 		};
 		int[] altos = {51,51,51,59,34,34,26,26,26,51,29,30,100,100,100,329,99,145,145,145,127,127,127,145,145,127,127,127,81,81,81,81,70
 		};
 		// Collision is on only for the five skeletons at k 4 to 8 and the carton1 at k 10.
 		boolean[] colisiones = {false,false,false,false,true,true,true,true,true,false,true,false,false,false,false,false,false,false,false,false,
 				false,false,false,false,false,false,false,false,false,false,false,false,false,};
 		// The last entry gives ordenador at k 32 type 601, at (1200,470), 60 by 70; the four
 		// missile sprites at k 0 to 3 all get 404.
 		int[] tipo = {
 				404,404,404,404,0,0,0,0,0,0,0,
 				0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
 						123,124,125,126,601
 		};
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.baseMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+s[k]+".png";
 			pos = new int[2];
 			pos[0] = x[k];
 			pos[1] = y[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = colisiones[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.baseMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.baseMap.itemCount = 3;
		// Three characters: robot_multiusos at (1100,350), 79 by 119, with type 134, and two
		// torreta, 79 by 57, with type 11.
		this.baseMap.items = new MapCharacter[this.baseMap.itemCount];
		String[] nombres = {
				"robot_multiusos",
				"torreta",
				"torreta"
		};
		int[] p_x_n = {
				1100,480,710
		};
		int[] p_y_n = {
				350,430,560
		};
		int[] p_a_n = {
				79,79,79
		};
		int[] p_l_n = {
				119,57,57
		};
		boolean[] p_c_n = {
				false,false,false
		};
		//items de valor
		int[] tipo_n = {
				134,11,11
		};
		MapCharacter item;
		Random r_item = new Random();
		int n_delay;
		for(int k=0; k<this.baseMap.itemCount; k++){
			path = "/imagenes/personajes/"+nombres[k]+".png";
			pos = new int[2];
			pos[0] = p_x_n[k];
			pos[1] = p_y_n[k];
			size = new int[2];
			size[0] = p_a_n[k];
			size[1] = p_l_n[k];
			coli = p_c_n[k];
			// Each of the three characters draws its own delay from 0 to 3999 before being built
			// and started.
			n_delay = Math.abs(r_item.nextInt()%4000);
			item = new MapCharacter(path, pos, size, coli, tipo_n[k], n_delay);
			this.baseMap.items[k] = item;
			item.start();
		}
 		return this.baseMap;
 	}
 	
 	/**
 	 * Builds the camp area on the desert background, a 5 by 6 grid of 59 sprites and four
 	 * characters, stored in campMap.
 	 */
 	public final ScrollingMap createCampMap(){
 		//creo la primera zona, el mapa
 		this.campMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		// Text 112 is the title and release key; the mapId is campamento_pirata.
 		this.campMap.cols = 5;
		this.campMap.rows = 6;
		this.campMap.textTop = this.texts.getText(112);
		this.campMap.mapId = "campamento_pirata";
 		//creo el array de imagenes
 		this.campMap.spriteCount = 59;
 		// Each of the six tables below holds exactly 59 entries, one per sprite, so any entry
 		// added to one must be added at the same index in all.
 		this.campMap.sprites = new GameSprite[this.campMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"planta1",
 				"planta1",
 				"puesto",
 				"vendedor_coches",
 				"torre",
 				"camion",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral1",
 				"matorral1",
 				"matorral1",
 				"camas",
 				"frigorifico2",
 				"cubo_basura_ardiendo",
 				"sangre",
 				"sangre",
 				"horca_pequena",
 				"cubo_basura_ardiendo",
 				"pirata1",
 				"trono",
 				"frigorifico2",
 				"cubo_basura_ardiendo",
 				"sofa_coche",
 				"sofa_coche3",//25
 				"sofa_coche2",
 				"pirata_jefe",
 				"pirata_chica3",
 				"pirata_chica2",
 				"chico_rojo",
 				"chico_azul",
 				"pobre",
 				"pobre",//33
 				"pobre",//34
 				"coche2",
 				"muralla",
 				"muralla",
 				"muralla2",
 				"muralla2",
 				"cartel",
 				"carton1",//41
 				"caja",
 				"carton1",
 				"caja",
 				"turulo",//45
 				"monton_ruedas",
 				"rata",
 				"gasolina",
 				"tumba_monticulo",
 				"tumba_monticulo",//50
 				"tumba_monticulo",
 				"tumba_monticulo",
 				"tumba_monticulo",
 				"reloj",
 				"tumba1",//55
 				"tumba1",
 				"tumba2",
 				"pincho_moruno1",
 				"pincho_moruno2",
 		};
 		//sus posiciones
 		int[] x_pos = {400,250,350,400,200,150,151,190,250,215,185,70,650,630,860,460,660,510,650,690,250,
 				225,470,290,210,540,350,430,270,150,390,600,660,790,500,-30,97,200,39,180,10,
 				20,39,35,10,100,29,100,620,730,830,640,670,800,600,710,620,
 				750,850};
 		// Example: k 3 is vendedor_coches at (400,400), 25 by 60, with type 133; k 4 is the torre
 		// at (200,-30), 260 by 330.
 		int[] y_pos = {810,810,350,400,-30,450,505,520,525,535,350,610,190,150,220,610,710,400,690,670,
 				750,850,800,1010,960,900,850,870,875,890,985,530,230,240,1000,1170,1238,1400,1480,
 				1330,1500,1470,1430,1430,1340,1300,
 				1510,1470,1300,1250,1300,1400,1350,1280,1270,1220,
 				1370,800,750};
 		int[] anchos = {24,24,101,25,260,133,32,32,32,20,20,20,226,40,31,75,75,271,31,29,
 				197,40,31,75,29,39,29,19,19,27,27,18,18,18,175,
 				160,160,203,203,39,61,44,
 				61,44,64,36,22,32,77,77,77,77,
 				77,26,23,23,26,56,64};
 		int[] altos = {29,29,96,60,330,103,37,37,37,49,49,49,180,63,40,46,46,318,40,64,
 				146,63,40,
 				48,30,43,64,62,61,60,60,51,51,
 				51,129,127,127,145,145,61,29,
 				30,29,30,51,58,17,42,47,47,47,
 				47,47,94,31,31,27,92,100};
 		// Despite its name, this table holds the collision flags passed as the fifth GameSprite
 		// argument.
 		boolean[] pathArray2 = {false,false,false,false,false,false,true,true,true,true,
 				true,true,true,false,false,true,true,false,false,false,
 				false,false,false,
 				false,false,false,false,false,false,false,false,false,
 				false,false,false,false,false,false,false,false,true,
 				false,true,false,false,false,false,false,false,false,false,
 				false,false,false,false,false,false,false,false};
 		// Codes follow the names by index; the three pobre sprites at k 31 to 33 all get 114, the
 		// same code the town map gives its pobre sprites.
 		int[] tipo = {
 				0,0,0,133,0,0,0,0,0,0,
 				0,0,0,206,0,0,0,0,0,127,
 				0,207,0,0,0,0,128,129,130,131,
 				132,114,114,114,
 				0,
 				0,0,0,0,301,0,
 				0,0,0,0,0,0,216,
 				251,
 				252,253,254,255,305,302,303,304,0,0};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.campMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.campMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.campMap.itemCount = 4;
		// Four characters: two lobo with type 135, and two girls with types 198 and 199, all
		// placed near x 285 to 520 and y 840 to 900.
		this.campMap.items = new MapCharacter[this.campMap.itemCount];
		String[] nombres = {
				"lobo",
				"lobo",
				"chica_izq",
				"chica_drcha",
		};
		int[] p_x_n = {
				320,520,285,375
		};
		int[] p_y_n = {
				900,860,840,845
		};
		int[] p_a_n = {
				30,30,28,53
		};
		int[] p_l_n = {
				31,31,36,45
		};
		boolean[] p_c_n = {
				false,false,false,false
		};
		int[] tipo_n = {
				135,135,198,199
		};
		MapCharacter item;
		Random r_item = new Random();
		int n_delay;
		for(int k=0; k<this.campMap.itemCount; k++){
			path = "/imagenes/personajes/"+nombres[k]+".png";
			pos = new int[2];
			pos[0] = p_x_n[k];
			pos[1] = p_y_n[k];
			size = new int[2];
			size[0] = p_a_n[k];
			size[1] = p_l_n[k];
			coli = p_c_n[k];
			// The delays come from a Random created for this map only, in 0 to 3999 each.
			n_delay = Math.abs(r_item.nextInt()%4000);
			item = new MapCharacter(path, pos, size, coli, tipo_n[k], n_delay);
			this.campMap.items[k] = item;
			item.start();
		}
		
 		return this.campMap;
 	}
 	
 	/**
 	 * Builds the necropolis on the ash background, a 5 by 4 grid of 36 sprites and one character,
 	 * stored in necropolisMap.
 	 */
 	public final ScrollingMap createNecropolisMap(){
 		
 		// Text 113 becomes the title and release key; the mapId is necropolis.
 		this.necropolisMap = new ScrollingMap("/imagenes/mapas/ceniza.png");
 		this.necropolisMap.cols = 5;
		this.necropolisMap.rows = 4;
		this.necropolisMap.textTop = this.texts.getText(113);
		this.necropolisMap.mapId = "necropolis";
 		//creo el array de imagenes
 		this.necropolisMap.spriteCount = 36;
 		// All six tables below hold exactly 36 entries. Example: k 4 is mano at (450,400), 144 by
 		// 133, with type 309.
 		this.necropolisMap.sprites = new GameSprite[this.necropolisMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"cartel",
 				"ruinas1",
 				"ruinas1",
 				"ruinas2",
 				"mano",
 				"barril_radiactivo",
 				"barril_radiactivo",
 				"barril_radiactivo",
 				"barril_radiactivo",
 				"barril_radiactivo",//9
 				"barril_radiactivo",
 				"mancha_radiactiva_pequena",
 				"mancha_radiactiva_pequena",
 				"mancha_radiactiva_pequena",
 				"mancha_radiactiva_pequena",//14
 				"mancha_radiactiva",//15
 				"estanteria2",
 				"estanteria",
 				"banera_posicion_2",
 				"banera",
 				"frigorifico2",//20
 				"turulo",
 				"sofa_coche3",
 				"sofa_coche2",
 				"goul3",
 				"goul3",//25
 				"goul3",
 				"goul3",
 				"goul3",
 				"goul3",
 				"goul2",//30
 				"goul1",
 				"matorral2",
 				"matorral2",//33
 				"matorral2",//34
 				"matorral2",
 		};
 		//sus posiciones
 		int[] x_pos = {180,580,230,-5,450,500,850,830,870,650,220,480,830,620,200,
 				800,100,795,820,5,520,700,620,790,640,
 				140,620,440,460,550,110,500,200,300,400,600
 		};
 		int[] y_pos = {140,20,690,610,400,320,520,550,550,200,680,370,600,260,720,
 				650,630,112,200,790,150,800,800,750,720,
 				550,190,300,600,550,700,500,100,500,200,600
 		};
 		int[] anchos = {39,317,317,235,144,31,31,31,31,31,
 				31,45,45,45,45,
 				54,102,43,70,70,40,
 				64,29,39,20,20,20,20,20,20,
 				23,20,32,32,32,32
 		};
 		int[] altos = {61,210,210,210,133,40,40,40,40,40,
 				40,16,16,16,16,47,99,80,64,64,
 				63,51,30,43,61,61,61,61,61,61,
 				60,61,37,37,37,37
 		};
 		// Collision is on for the five radiactive patches at k 11 to 15 and the four matorral2 at
 		// k 32 to 35.
 		boolean[] pathArray2 = {false,false,false,false,false,false,false,false,false,false,
 				false,true,true,true,true,true,false,false,false,false,
 				false,false,false,false,false,false,false,false,false,
 				false,false,false,true,true,true,true
 		};
 		// The six goul3 sprites at k 24 to 29 share code 137, goul2 gets 138 and goul1 gets 139.
 		int[] tipo = {
 				308,0,0,0,309,0,0,0,0,0,
 				0,0,0,0,0,0,208,209,0,0,
 				210,0,0,0,137,137,137,137,137,137,
 				138,
 				139,0,0,0,0
 		};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.necropolisMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.necropolisMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.necropolisMap.itemCount = 1;
		// One character: garra_sangrienta at (830,620), 81 by 76, with type 136.
		this.necropolisMap.items = new MapCharacter[this.necropolisMap.itemCount];
		String[] nombres = {
				"garra_sangrienta",
		};
		int[] p_x_n = {
				830
		};
		int[] p_y_n = {
				620
		};
		int[] p_a_n = {
				81
		};
		int[] p_l_n = {
				76
		};
		boolean[] p_c_n = {
				false
		};
		int[] tipo_n = {
				136
		};
		MapCharacter item;
		Random r_item = new Random();
		int n_delay;
		// The loop runs once; its delay is still drawn in 0 to 3999 like every other character's.
		for(int k=0; k<this.necropolisMap.itemCount; k++){
			path = "/imagenes/personajes/"+nombres[k]+".png";
			pos = new int[2];
			pos[0] = p_x_n[k];
			pos[1] = p_y_n[k];
			size = new int[2];
			size[0] = p_a_n[k];
			size[1] = p_l_n[k];
			coli = p_c_n[k];
			//calculo el delay para cada personaje
			n_delay = Math.abs(r_item.nextInt()%4000);
			item = new MapCharacter(path, pos, size, coli, tipo_n[k], n_delay);
			this.necropolisMap.items[k] = item;
			item.start();
		}
 		
 		return this.necropolisMap;
 	}
 	
 	/**
 	 * Builds the town area on the desert background, a 6 by 4 grid of 38 sprites and one
 	 * character, kept in renoMap.
 	 */
 	public final ScrollingMap createRenoMap(){
 		this.renoMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		this.renoMap.cols = 6;
		this.renoMap.rows = 4;
		// Text 114 is the title and release key; the mapId is new_reno.
		this.renoMap.textTop = this.texts.getText(114);
		this.renoMap.mapId = "new_reno";
 		//creo el array de imagenes
 		this.renoMap.spriteCount = 38;
 		// The name CARTEL_MOTEL goes into its path exactly as written, upper case included.
 		this.renoMap.sprites = new GameSprite[this.renoMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"casa3",
 				"CARTEL_MOTEL",
 				"casa3",//casa del camion
 				"cartel_puty",
 				"casa3",//casa discoteca
 				"cartel_de_bar",
 				"casa3", //casa casino
 				"cartel_casino",
 				"edificio_cartel",//mega cartel central
 				"turulo",
 				"carton1",
 				"caja",
 				"caja2",
 				"pobre",
 				"pobre",
 				"fuego",
 				"papelera",
 				"papelera",
 				"papelera",
 				"pobre",
 				"pobre",//20
 				"cubo_basura_ardiendo",
 				"mujer1",
 				"baul",
 				"viejo1",//24
 				"negro",
 				"hombre_trajeado",
 				"mujer_traje",
 				"chica_morena_izq",
 				"chica_rubia_drcha",
 				"chica_armadura",//30
 				"negro_armadura",
 				"calvo_armadura",
 				"matorral2",//33
 				"matorral2",
 				"matorral2",//35
 				"matorral2",
 				"rico1",
 		};
 		//sus posiciones
 		int[] x_pos = {150,290,550,700,400,540,820,960,-20,200,
 				130,145,160,280,250,270,350,600,1020,1000,
 				1030,1040,400,430,410,590,
 				950,970,
 				659,870,730,
 				670,700,50,
 				100,-10,50,
 				600,
 				};
 		// The tables wrap at different points. Counting entries, k 37 is rico1 at (600,250), 23 by
 		// 60, with type 402.
 		int[] y_pos = {200,300,50,140,550,650,450,550,700,500,
 				470,480,520,500,540,580,400,750,650,300,
 				250,300,
 				380,383,700,
 				200,650,
 				655,250,
 				200,360,
 				360,400,
 				-5,20,
 				200,500,
 				250,
 		};
 		int[] anchos = {324,83,324,163,324,44,324,76,181,64,
 				61,44,39,18,18,38,25,25,25,18,
 				18,31,16,41,28,
 				21,23,
 				19,17,17,
 				27,35,36,
 				32,32,32,
 				32,23,
 		};
 		int[] altos = {241,45,241,186,241,45,241,56,176,51,
 				29,30,30,51,51,23,36,36,36,51,
 				51,40,58,32,62,
 				60,60,61,
 				57,58,62,
 				66,65,37,
 				37,37,
 				37,60,
 		};
 		// Collision is on only for carton1 at k 10, fuego at k 15 and the four matorral2 at k 33
 		// to 36.
 		boolean[] pathArray2 = {false,false,false,false,false,false,false,false,false,false,
 				true,false,false,false,false,true,false,false,false,false,
 				false,false,false,false,false,false,false,false,false,false,
 				false,false,false,true,true,true,true,false,
 		};
 		// baul at k 23 gets 505, and the armoured figures at k 30 to 32 get 150, 149 and 148.
 		int[] tipo = {
 				0,0,0,312,0,0,0,0,0,0,
 				0,0,0,114,114,0,211,212,213,114,
 				114,0,140,505,141,142,144,145,146,147,
 				150,149,148,0,0,0,0,402,
 		};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.renoMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.renoMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.renoMap.itemCount = 1;
		// One character: maton_discoteca at (830,596), 43 by 69, with type 143.
		this.renoMap.items = new MapCharacter[this.renoMap.itemCount];
		String[] nombres = {
				"maton_discoteca",
		};
		int[] p_x_n = {
				830
		};
		int[] p_y_n = {
				596
		};
		int[] p_a_n = {
				43
		};
		int[] p_l_n = {
				69
		};
		boolean[] p_c_n = {
				false
		};
		int[] tipo_n = {
				143
		};
		MapCharacter item;
		Random r_item = new Random();
		int n_delay;
		for(int k=0; k<this.renoMap.itemCount; k++){
			path = "/imagenes/personajes/"+nombres[k]+".png";
			pos = new int[2];
			pos[0] = p_x_n[k];
			pos[1] = p_y_n[k];
			size = new int[2];
			size[0] = p_a_n[k];
			size[1] = p_l_n[k];
			coli = p_c_n[k];
			//calculo el delay para cada personaje
			n_delay = Math.abs(r_item.nextInt()%4000);
			item = new MapCharacter(path, pos, size, coli, tipo_n[k], n_delay);
			this.renoMap.items[k] = item;
			item.start();
		}
 		return this.renoMap;
 	}
 

 	
 	
 	/**
 	 * Builds the cathedral area on the desert background, 36 sprites and one robot, kept in
 	 * cathedralMap.
 	 */
 	public final ScrollingMap createCathedralMap(){
 		this.cathedralMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		this.cathedralMap.cols = 5;
		this.cathedralMap.rows = 4;
		// A 5 by 4 grid titled by text 115, which releaseMap uses to find this map; the mapId is
		// catedral.
		this.cathedralMap.textTop = this.texts.getText(115);
		this.cathedralMap.mapId = "catedral";
		//creo el array de imagenes
 		this.cathedralMap.spriteCount = 36;
 		// The tables below hold exactly 36 entries each but wrap at different points, so counting
 		// entries is the way to find an index.
 		this.cathedralMap.sprites = new GameSprite[this.cathedralMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"mancha_radiactiva",
 				"barril_radiactivo",
 				"barril_radiactivo",
 				"barril_radiactivo",
 				"barril_radiactivo",
 				"tanque_liquido1_cadaver_putrefacto",
 				"tanque_liquido1_vacio",
 				"tanque_liquido1_cadaver_mujer",//7
 				"tanque_liquido1_",
 				"ordenador",//9
 				"tuberias",
 				"mutante_n",
 				"mutante_n",
 				"mutante_n",
 				"mutante_n",
 				"mutante_n",
 				"mutante_n",
 				"mutante1",
 				"tanque2",
 				"tanque2",
 				"tanque2",
 				"mancha_radiactiva",
 				"mancha_radiactiva",
 				"mancha_radiactiva",
 				"mancha_radiactiva_pequena",
 				"mancha_radiactiva_pequena",
 				"mancha_radiactiva_pequena",
 				"catedral2",
 				"hombre_culto_morado_izq",
 				"hombre_culto_morado_izq",
 				"naina",
 				"hombre_culto_morado_izq",
 				"robot",
 				"ordenador",
 				"medico_2",
 				"doctor_jefe",
 		};
 		//sus posiciones
 		int[] x_pos = {470,470,510,440,480,550,400,600,750,670,
 				90,200,250,300,
 				150,200,250,
 				160,200,250,300,
 				100,400,400,
 				800,300,100,
 				577,
 				655,725,800,
 				840,750,345,
 				310,700,
 		};
 		// Example: k 9 is ordenador at (670,600), 60 by 70; k 33 is a second ordenador at
 		// (345,120) with the same size.
 		int[] y_pos = {340,310,320,340,350,760,700,500,560,600,
 				800,400,430,460,
 				450,480,510,
 				550,0,40,80,
 				100,500,850,
 				280,580,280,
 				0,
 				120,145,290,
 				360,335,120,
 				130,640,
 		};
 		int[] anchos = {54,31,31,31,31,112,112,112,112,60,
 				173,44,44,44,
 				44,44,44,
 				45,108,108,
 				108,54,54,
 				54,45,45,
 				45,
 				383,31,31,
 				104,31,71,
 				60,21,28,
 		};
 		int[] altos = {47,40,40,40,40,131,131,131,131,70,
 				100,81,81,81,
 				81,81,81,
 				81,45,45,45,
 				47,47,
 				47,16,16,
 				16,
 				189,65,65,
 				99,65,88,
 				70,58,61,
 		};
 		// Collision is on only for k 21 to 26, the radiactive patches listed at those indexes.
 		boolean[] pathArray2 = { false,false,false,false,false,false,false,false,false,false,
 				false,false,false,false,
 				false,false,false,
 				false,false,false,false,
 				true,true,true,
 				true,
 				true,true,false,
 				false,false,false,
 				false,false,false,false,false,
 		};
 		// Both ordenador sprites, at k 9 and k 33, get code 603; the six mutante_n at k 11 to 16
 		// get 155.
 		int[] tipo = {
 				0,0,0,0,0,0,0,0,0,603,
 				0,155,155,155,
 				155,155,155,156,
 				0,0,0,0,
 				0,0,0,
 				0,0,0,
 				158,151,0,
 				152,153,603,
 				154,157,
 		};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.cathedralMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.cathedralMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		//item de valor
 		this.cathedralMap.itemCount = 1;
 		// One character: robot_multiusos at (430,75), 79 by 119, with type 134, the same robot and
 		// type as in the base map.
 		this.cathedralMap.items = new MapCharacter[this.cathedralMap.itemCount];
 		String[] nombres = {
 				"robot_multiusos"
 		};
 		int[] pos_x = {
 				430
 		};
 		int[] pos_y = {
 				75
 		};
 		int[] anchos2 = {
 				79 
 		};
 		int[] altos2 = {
 				119
 		};
 		boolean[] colis = {
 				false
 		};
 		//items de valor
 		int[] tipo_na = {
 				134
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.cathedralMap.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.cathedralMap.items[k] = item;
 			item.start();
 		}
 		return this.cathedralMap;
 	}
 	
 	
 	
 	
 	/**
 	 * Builds the small ovni area, a 3 by 3 desert grid of eight sprites and no characters, kept in
 	 * ovniMap.
 	 */
 	public final ScrollingMap createOvniMap(){
 		this.ovniMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		this.ovniMap.cols = 3;
 		this.ovniMap.rows = 3;
 		this.ovniMap.textTop = this.texts.getText(116);
 		this.ovniMap.mapId = "no_data";
 		//creo el array de imagenes
 		this.ovniMap.spriteCount = 8;
 		// The ovni itself, at (180,200), 221 by 124, is the only sprite with a non-zero code, 310;
 		// the three alienigena and four matorral2 all collide.
 		this.ovniMap.sprites = new GameSprite[this.ovniMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"ovni",
 				"alienigena",
 				"alienigena",
 				"alienigena",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				};
 		//sus posiciones
 		int[] x_pos = {180,130,30,130,
 				100,300,300,360,
 				};
 		int[] y_pos = {200,150,350,450,
 				120,100,330,400,
 				};
 		int[] anchos = {221,29,29,29,32,32,32,32,
 				};
 		int[] altos = {124,26,26,26,37,37,37,37,
 				};
 		boolean[] pathArray2 = {false,true,true,true,
 				true,true,true,true,
 				};
 		int[] tipo = {310,0,0,0,
 				0,0,0,0,
 				};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.ovniMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.ovniMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.ovniMap.itemCount = 0;
 		// With itemCount 0 the items array is empty and the loop below never runs, so the empty
 		// tables are never indexed.
 		this.ovniMap.items = new MapCharacter[this.ovniMap.itemCount];
 		String[] nombres = {
 		};
 		int[] pos_x = {
 		};
 		int[] pos_y = {
 		};
 		int[] anchos2 = {
 		};
 		int[] altos2 = {
 		};
 		boolean[] colis = {
 		};
 		//items de valor
 		int[] tipo_na = {
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.ovniMap.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.ovniMap.items[k] = item;
 			item.start();
 		}
 		return this.ovniMap;
 	}
 	
 	/**
 	 * Builds bunker69, a 3 by 3 desert grid with one sign and four matorral2, kept in bunker69Map.
 	 */
 	public final ScrollingMap createBunker69Map(){
 		this.bunker69Map = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		this.bunker69Map.cols = 3;
 		this.bunker69Map.rows = 3;
 		this.bunker69Map.textTop = this.texts.getText(117);
 		this.bunker69Map.mapId = "no_data";
 		//creo el array de imagenes
 		this.bunker69Map.spriteCount = 5;
 		this.bunker69Map.sprites = new GameSprite[this.bunker69Map.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"cartel_bunker_69",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				};
 		//sus posiciones
 		int[] x_pos = {180,
 				100,300,300,360,
 				};
 		int[] y_pos = {200,
 				120,100,330,400,
 				};
 		int[] anchos = {113,32,32,32,32,
 				};
 		int[] altos = {119,37,37,37,37,
 				};
 		boolean[] pathArray2 = {false,
 				true,true,true,true,
 				};
 		// The sign at (180,200), 113 by 119, gets 311; the bunker surface map gives its copy of
 		// the same sign the same code.
 		int[] tipo = {311,
 				0,0,0,0,
 				};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.bunker69Map.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.bunker69Map.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.bunker69Map.itemCount = 0;
 		// No characters, so releaseMap for text 117 only clears sprites.
 		this.bunker69Map.items = new MapCharacter[this.bunker69Map.itemCount];
 		String[] nombres = {
 		};
 		int[] pos_x = {
 		};
 		int[] pos_y = {
 		};
 		int[] anchos2 = {
 		};
 		int[] altos2 = {
 		};
 		boolean[] colis = {
 		};
 		//items de valor
 		int[] tipo_na = {
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.bunker69Map.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.bunker69Map.items[k] = item;
 			item.start();
 		}
 		return this.bunker69Map;
 	}
 	
 	/**
 	 * Builds the vaca area, a 3 by 3 desert grid of four colliding matorral2 and four cows, kept
 	 * in vacaMap.
 	 */
 	public final ScrollingMap createVacaMap(){
 		this.vacaMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
  		this.vacaMap.cols = 3;
  		this.vacaMap.rows = 3;
  		this.vacaMap.textTop = this.texts.getText(118);
  		this.vacaMap.mapId = "no_data";
  		//creo el array de imagenes
  		this.vacaMap.spriteCount = 4;
  		this.vacaMap.sprites = new GameSprite[this.vacaMap.spriteCount];
  		//imagenes
  		String[] pathArray = {
  				"matorral2",
  				"matorral2",
  				"matorral2",
  				"matorral2",
  				};
  		//sus posiciones
  		int[] x_pos = {
  				100,300,300,360,
  				};
  		int[] y_pos = {
  				120,100,330,400,
  				};
  		int[] anchos = {32,32,32,32,
  				};
  		int[] altos = {37,37,37,37,
  				};
  		// All four scenery sprites collide and carry type 0.
  		boolean[] pathArray2 = {true,
  				true,true,true,
  				};
  		int[] tipo = {0,
  				0,0,0,
  				};
  		
  		GameSprite spr_aux;
  		String path;
  		int[] pos;
  		int[] size;
  		int[] anim;
  		boolean coli;
  		//cargar imagenes al mismo tiempo
  		for(int k=0;k<this.vacaMap.spriteCount;k++){
  			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
  			pos = new int[2];
  			pos[0] = x_pos[k];
  			pos[1] = y_pos[k];
  			size = new int[2];
  			size[0] = anchos[k];
  			size[1] = altos[k];
  			anim = new int[1];
  			anim[0] = 0;
  			coli = pathArray2[k];
  			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
  			this.vacaMap.sprites[k] = spr_aux;
  		}
  		//personajes del mapa
  		this.vacaMap.itemCount = 4;
 		// Four cows at (10,10), (250,150), (300,350) and (213,300), each 70 by 55 with type 104;
 		// each is started with its own delay.
 		this.vacaMap.items = new MapCharacter[this.vacaMap.itemCount];
 		String[] nombres = {
 				"vaca",
 				"vaca",
 				"vaca",
 				"vaca"
 		};
 		int[] pos_x = {
 				10,250,300,213
 		};
 		int[] pos_y = {
 				10,150,350,300
 		};
 		int[] anchos2 = {
 				70 ,70,70,70
 		};
 		int[] altos2 = {
 				55,55,55,55
 		};
 		boolean[] colis = {
 				false,false,false,false
 		};
 		//items de valor
 		int[] tipo_na = {
 				104,104,104,104
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.vacaMap.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.vacaMap.items[k] = item;
 			item.start();
 		}
 		return this.vacaMap;
 	}
 	
 	/**
 	 * Builds the pisada area: a 3 by 3 desert grid, one large footprint sprite and four matorral2,
 	 * with no characters.
 	 */
 	public final ScrollingMap createPisadaMap(){
 		this.pisadaMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		this.pisadaMap.cols = 3;
 		this.pisadaMap.rows = 3;
 		this.pisadaMap.textTop = this.texts.getText(119);
 		this.pisadaMap.mapId = "no_data";
 		//creo el array de imagenes
 		this.pisadaMap.spriteCount = 5;
 		this.pisadaMap.sprites = new GameSprite[this.pisadaMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"pisada_gigante",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				};
 		//sus posiciones
 		int[] x_pos = {180,
 				100,300,300,360,
 				};
 		int[] y_pos = {200,
 				120,100,330,400,
 				};
 		int[] anchos = {302,32,32,32,32,
 				};
 		int[] altos = {126,37,37,37,37,
 				};
 		boolean[] pathArray2 = {false,
 				true,true,true,true,
 				};
 		// The footprint at (180,200), 302 by 126, gets 313; the bushes get 0.
 		int[] tipo = {313,
 				0,0,0,0,
 				};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.pisadaMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.pisadaMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.pisadaMap.itemCount = 0;
 		this.pisadaMap.items = new MapCharacter[this.pisadaMap.itemCount];
 		String[] nombres = {
 		};
 		int[] pos_x = {
 		};
 		int[] pos_y = {
 		};
 		int[] anchos2 = {
 		};
 		int[] altos2 = {
 		};
 		boolean[] colis = {
 		};
 		//items de valor
 		int[] tipo_na = {
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.pisadaMap.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.pisadaMap.items[k] = item;
 			item.start();
 		}
 		return this.pisadaMap;
 	}
 	
 	/**
 	 * Builds the bunker surface, a 4 by 3 desert grid of 15 sprites and one robot, kept in
 	 * bunkerSurfaceMap.
 	 */
 	public final ScrollingMap createBunkerSurfaceMap(){
 		this.bunkerSurfaceMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		this.bunkerSurfaceMap.cols = 4;
 		this.bunkerSurfaceMap.rows = 3;
 		this.bunkerSurfaceMap.textTop = this.texts.getText(120);
 		this.bunkerSurfaceMap.mapId = "no_data";
 		//creo el array de imagenes
 		this.bunkerSurfaceMap.spriteCount = 15;
 		// The tables hold exactly 15 entries each. Example: k 10 is cartel_bunker_69 at (440,150),
 		// 113 by 119, with type 311.
 		this.bunkerSurfaceMap.sprites = new GameSprite[this.bunkerSurfaceMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"roca2",
 				"cactus1",
 				"cactus2",
 				"hummer",
 				"vault13",
 				"bunker_chico_negro",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"cartel_bunker_69",
 				"bunker_chica_morena",
 				"bunker_chica_pelirroja",
 				"bunker_chica_moren",
 				"bunker_negra",
 				};
 		//sus posiciones
 		int[] x_pos = {500,-5,50,80,
 				150,160,100,300,300,360,
 				
 				440,230,268,330,
 				395,
 				};
 		int[] y_pos = {500,150,-20,30,
 				100,170,120,100,330,400,
 				
 				150,220,190,190,
 				350,
 				};
 		int[] anchos = {113,72,35,118,
 				233,28,32,32,32,32,
 				
 				113,18,18,18,
 				26,
 				};
 		int[] altos = {65,57,94,95,
 				158,63,37,37,37,37,
 				
 				119,61,60,60,
 				63,
 				};
 		boolean[] pathArray2 = {false,false,false,false,
 				false,false,true,true,true,true,
 				
 				false,false,false,false,
 				false,
 				};
 		// Five people get codes: bunker_chico_negro at k 5 gets 164, and k 11 to 14 get 160 to 163
 		// in order.
 		int[] tipo = {0,0,0,0,
 				0,164,0,0,0,0,
 				
 				311,160,161,162,
 				163,
 		};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.bunkerSurfaceMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.bunkerSurfaceMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		//item de valor
 		this.bunkerSurfaceMap.itemCount = 1;
 		// One robot_multiusos at (430,300) with type 134, the same figure and code as in the
 		// cathedral but lower on the map.
 		this.bunkerSurfaceMap.items = new MapCharacter[this.bunkerSurfaceMap.itemCount];
 		String[] nombres = {
 				"robot_multiusos"
 		};
 		int[] pos_x = {
 				430
 		};
 		int[] pos_y = {
 				300
 		};
 		int[] anchos2 = {
 				79 
 		};
 		int[] altos2 = {
 				119
 		};
 		boolean[] colis = {
 				false
 		};
 		//items de valor
 		int[] tipo_na = {
 				134
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.bunkerSurfaceMap.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.bunkerSurfaceMap.items[k] = item;
 			item.start();
 		}
 		return this.bunkerSurfaceMap;
 	}
 	
 	/**
 	 * Builds the soldier area, a 3 by 3 desert grid of 11 sprites and one soldier character, kept
 	 * in soldierMap.
 	 */
 	public final ScrollingMap createSoldierMap(){
 		this.soldierMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		this.soldierMap.cols = 3;
 		this.soldierMap.rows = 3;
 		this.soldierMap.textTop = this.texts.getText(121);
 		this.soldierMap.mapId = "no_data";
 		//creo el array de imagenes
 		this.soldierMap.spriteCount = 11;
 		this.soldierMap.sprites = new GameSprite[this.soldierMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"cactus2",
 				"hummer",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"soldado_hermandad_acero",
 				"soldado_hermandad_acero",
 				"soldado_hermandad_acero",
 				"bandera",
 				"bandera",
 				};
 		//sus posiciones
 		int[] x_pos = {400,230,
 				100,400,100,360,
 				
 				100,200,300,
 				200,300,
 				};
 		int[] y_pos = {-20,260,
 				120,100,130,400,
 				
 				350,400,450,
 				10,40,
 				};
 		int[] anchos = {35,118,
 				32,32,32,32,
 				
 				60,60,60,
 				38,38,
 				};
 		int[] altos = {94,95,
 				37,37,37,37,
 				
 				69,69,69,
 				129,129,
 				};
 		boolean[] pathArray2 = {false,false,
 				true,true,true,true,
 				
 				false,false,false,
 				false,false,
 				};
 		// The three soldado_hermandad_acero sprites at (100,350), (200,400) and (300,450) share
 		// 166; the flags and vehicle get 0.
 		int[] tipo = {0,0,
 				0,0,0,0,
 				
 				166,166,166,
 				0,0,
 		};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.soldierMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.soldierMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.soldierMap.itemCount = 1;
 		// One character, soldado, at (250,100), 47 by 79, with type 165.
 		this.soldierMap.items = new MapCharacter[this.soldierMap.itemCount];
 		String[] nombres = {
 				"soldado"
 		};
 		int[] pos_x = {
 				250
 		};
 		int[] pos_y = {
 				100
 		};
 		int[] anchos2 = {
 				47 
 		};
 		int[] altos2 = {
 				79
 		};
 		boolean[] colis = {
 				false
 		};
 		//items de valor
 		int[] tipo_na = {
 				165
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.soldierMap.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.soldierMap.items[k] = item;
 			item.start();
 		}
 		return this.soldierMap;
 	}
 	
 	/**
 	 * Builds the lake area, a 3 by 3 desert grid of seven sprites and no characters, kept in
 	 * lagoMap.
 	 */
 	public final ScrollingMap createLagoMap(){
 		this.lagoMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		this.lagoMap.cols = 3;
 		this.lagoMap.rows = 3;
 		this.lagoMap.textTop = this.texts.getText(122);
 		this.lagoMap.mapId = "no_data";
 		//creo el array de imagenes
 		this.lagoMap.spriteCount = 7;
 		this.lagoMap.sprites = new GameSprite[this.lagoMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"cactus2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"lago_radiactiva",
 				"viejo1",
 				};
 		//sus posiciones
 		int[] x_pos = {200,
 				100,400,100,360,
 				
 				200,180,
 				};
 		int[] y_pos = {-20,
 				120,100,130,400,
 				
 				200,200,
 				};
 		int[] anchos = {35,
 				32,32,32,32,
 				
 				223,28,
 				};
 		int[] altos = {94,
 				37,37,37,37,
 				
 				124,62,
 				};
 		boolean[] pathArray2 = {false,
 				true,true,true,true,
 				
 				false,false,
 				};
 		// lago_radiactiva at (200,200), 223 by 124, gets 10, and viejo1 at (180,200), 28 by 62,
 		// gets 167; both have collision off.
 		int[] tipo = {0,
 				0,0,0,0,
 				
 				10,167,
 		};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.lagoMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.lagoMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.lagoMap.itemCount = 0;
 		// itemCount 0: no characters are built or started, so nothing here waits to be stopped by
 		// releaseMap.
 		this.lagoMap.items = new MapCharacter[this.lagoMap.itemCount];
 		String[] nombres = {
 		};
 		int[] pos_x = {
 		};
 		int[] pos_y = {
 		};
 		int[] anchos2 = {
 		};
 		int[] altos2 = {
 		};
 		boolean[] colis = {
 		};
 		//items de valor
 		int[] tipo_na = {
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.lagoMap.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.lagoMap.items[k] = item;
 			item.start();
 		}
 		return this.lagoMap;
 	}
 	
 	
 	
 	/**
 	 * Builds the pirate area, a 4 by 4 desert grid of 26 sprites and two shooting figures, kept in
 	 * pirateMap.
 	 */
 	public final ScrollingMap createPirateMap(){
 		this.pirateMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
 		this.pirateMap.cols = 4;
 		this.pirateMap.rows = 4;
 		this.pirateMap.textTop = this.texts.getText(123);
 		this.pirateMap.mapId = "no_data";
 		//creo el array de imagenes
 		this.pirateMap.spriteCount = 26;
 		this.pirateMap.sprites = new GameSprite[this.pirateMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"cactus2",
 				"matorral2",
 				"toro_mecanico",
 				"matorral2",
 				"matorral2",
 				"matorral2",
 				"monton_cajas",
 				"monton_cajas",
 				"monton_cajas",
 				"cartel_gasolinera",//10
 				"surtidor",
 				"surtidor",
 				"coche_roto",
 				"casa_blanca",
 				"casa_blanca",
 				"arbusto",
 				"arbusto",
 				"arbusto",
 				"arbusto",
 				"valla",//20
 				"sangre",
 				"muerto",
 				"esqueleto1",
 				"esqueleto2",
 				"takilla1",//25
 				"takilla2",
 				};
 		//sus posiciones
 		int[] x_pos = {300,
 				100,380,400,100,360,
 				
 				300,70,100,
 				550,600,640,
 				430,500,170,400,
 				460,490,520,
 				350,300,300,
 				250,250,
 				153,168,
 				};
 		// The x and y tables wrap at different points. Counting entries, k 10 is a surtidor at
 		// (600,180), 38 by 55, and k 24 is takilla1 at (153,580).
 		int[] y_pos = {-20,
 				120,35,100,130,400,
 				
 				200,380,350,
 				5,180,230,
 				220,350,500,730,
 				690,720,700,630,
 				300,300,150,
 				400,580,
 				590,
 				};
 		int[] anchos = {35,
 				32,81,32,32,32,
 				
 				49,49,49,
 				94,38,38,
 				135,284,284,33,
 				33,33,33,255,
 				75,62,72,
 				72,31,31,
 				};
 		int[] altos = {94,
 				37,87,37,37,37,
 				
 				57,57,57,
 				148,55,55,
 				90,221,221,30,
 				30,30,30,152,
 				46,38,26,
 				34,80,
 				80,
 				};
 		boolean[] pathArray2 = {false,
 				true,false,true,true,true,
 				
 				false,false,false,
 				false,false,false,
 				false,false,false,true,
 				true,true,true,false,
 				true,true,true,
 				true,false,false
 				};
 		// Both surtidor sprites get 299, and takilla1 and takilla2 get 506 and 507.
 		int[] tipo = {0,
 				0,0,0,0,0,
 				
 				0,0,0,
 				0,299,299,
 				0,0,0,0,
 				0,0,0,0,
 				0,0,0,
 				0,
 				506,507,
 		};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.pirateMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.pirateMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		//item de valor
 		this.pirateMap.itemCount = 2;
 		// itemCount is 2 while three figures are listed, so the loop builds only (255,150) with
 		// type 168 and (25,320) with type 169.
 		this.pirateMap.items = new MapCharacter[this.pirateMap.itemCount];
 		String[] nombres = {
 				"pirata_disparando",
 				"pirata_disparando",
 				"pirata_disparando",
 		};
 		int[] pos_x = {
 				255,25,85
 		};
 		int[] pos_y = {
 				150,320,270
 		};
 		int[] anchos2 = {
 				45,45,45
 		};
 		int[] altos2 = {
 				78,78,78
 		};
 		boolean[] colis = {
 				false,false,false
 		};
 		//items de valor
 		int[] tipo_na = {
 				168,169,169
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.pirateMap.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.pirateMap.items[k] = item;
 			item.start();
 		}
 		return this.pirateMap;
 	}
 	
 	
 	
 	
 	
 	
 	/**
 	 * Builds the casino interior on the wood floor, a 4 by 3 grid of 16 sprites and no characters,
 	 * kept in casinoMap.
 	 */
 	public final ScrollingMap createCasinoMap(){
 		this.casinoMap = new ScrollingMap("/imagenes/mapas/suelo_madera.png");
 		this.casinoMap.cols = 4;
 		this.casinoMap.rows = 3;
 		this.casinoMap.textTop = this.texts.getText(124);
 		this.casinoMap.mapId = "no_data";
 		//creo el array de imagenes
 		this.casinoMap.spriteCount = 16;
 		this.casinoMap.sprites = new GameSprite[this.casinoMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"negro_escenario_interior",
 				"negro_escenario_interior",
 				"negro_escenario_interior",
 				"negro_escenario_interior",
 				"negro_escenario_interior",
 				"negro_escenario_interior",
 				"tragaperras",
 				"tragaperras",
 				"tragaperras",
 				"mesa_casino",
 				"mujer_crupier",
 				"mujer_crupier",
 				"mesa_cartas",
 				"hombre_trajeado",
 				"mesa_billar",
 				"hombre_trajeado",
 				};
 		//sus posiciones
 		int[] x_pos = {0,240,480,
 				0,240,480,
 				200,260,320,
 				500,510,350,
 				180,260,420,470,
 				};
 		// The six negro_escenario_interior bands, each 240 wide, sit at x 0, 240 and 480, so each
 		// row spans 0 to 720, at y 0 and y 540.
 		int[] y_pos = {0,0,0,
 				540,540,540,
 				120,120,120,
 				200,220,140,
 				350,370,400,430,
 				};
 		int[] anchos = {240,240,240,240,240,240,
 				27,27,27,
 				107,22,22,
 				82,23,85,23,
 				};
 		int[] altos = {100,100,100,100,100,100,
 				74,74,74,
 				86,59,59,
 				62,60,68,60,
 				};
 		// Only the six bands collide; the furniture and staff sprites have collision off.
 		boolean[] pathArray2 = {true,true,true,true,true,true,
 				false,false,false,
 				false,false,false,
 				false,false,false,false,
 				};
 		// The three tragaperras at x 200, 260 and 320 share 13. The two crupiers get different
 		// codes, 170 and 173, although they use the same image.
 		int[] tipo = {0,0,0,0,0,0,
 				13,13,13,
 				14,170,173,
 				15,171,16,172
 		};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.casinoMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.casinoMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.casinoMap.itemCount = 0;
 		this.casinoMap.items = new MapCharacter[this.casinoMap.itemCount];
 		String[] nombres = {
 		};
 		int[] pos_x = {
 		};
 		int[] pos_y = {
 		};
 		int[] anchos2 = {
 		};
 		int[] altos2 = {
 		};
 		boolean[] colis = {
 		};
 		//items de valor
 		int[] tipo_na = {
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.casinoMap.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.casinoMap.items[k] = item;
 			item.start();
 		}
 		return this.casinoMap;
 	}
 	
 	
 	
 	/**
 	 * Builds the studio interior on the wood floor, with the same six dark bands as the casino, 17
 	 * sprites and no characters, kept in studioMap.
 	 */
 	public final ScrollingMap createStudioMap(){
 		this.studioMap = new ScrollingMap("/imagenes/mapas/suelo_madera.png");
 		this.studioMap.cols = 4;
 		this.studioMap.rows = 3;
 		this.studioMap.textTop = this.texts.getText(125);
 		this.studioMap.mapId = "no_data";
 		//creo el array de imagenes
 		this.studioMap.spriteCount = 17;
 		this.studioMap.sprites = new GameSprite[this.studioMap.spriteCount];
 		//imagenes
 		String[] pathArray = {
 				"negro_escenario_interior",
 				"negro_escenario_interior",
 				"negro_escenario_interior",
 				"negro_escenario_interior",
 				"negro_escenario_interior",
 				"negro_escenario_interior",
 				"makina_nukacola",
 				"cama_1",
 				"cama_1",
 				"cama_1",
 				"mujer_rubia",
 				"mujer_rubia",
 				"mujer_pelirroja",
 				"director",
 				"camara",
 				"actriz_porno",
 				"silla_molona",
 				};
 		//sus posiciones
 		int[] x_pos = {0,240,480,
 				0,240,480,
 				400,170,350,
 				500,200,520,
 				380,160,120,200,
 				250,
 				};
 		// Counting entries, k 14 is camara at (120,330), 38 by 73, and k 16 is silla_molona at
 		// (250,300), 68 by 96.
 		int[] y_pos = {0,0,0,
 				540,540,540,
 				120,100,400,
 				300,150,350,
 				450,300,330,
 				380,300,
 				};
 		int[] anchos = {240,240,240,240,240,240,
 				42,106,106,
 				106,17,17,
 				17,25,38,28,
 				68,
 				};
 		int[] altos = {100,100,100,100,100,100,
 				66,93,93,
 				93,58,58,
 				57,60,73,36,
 				96
 				};
 		boolean[] pathArray2 = {true,true,true,true,true,true,
 				false,false,false,
 				false,false,false,
 				false,false,false,false,
 				false
 				};
 		// The two mujer_rubia share 174, and mujer_pelirroja, director and actriz_porno get 175,
 		// 176 and 177; camara and the beds stay at 0.
 		int[] tipo = {0,0,0,0,0,0,
 				0,0,0,
 				0,174,174,
 				175,176,0,177,
 				0
 		};
 		
 		GameSprite spr_aux;
 		String path;
 		int[] pos;
 		int[] size;
 		int[] anim;
 		boolean coli;
 		//cargar imagenes al mismo tiempo
 		for(int k=0;k<this.studioMap.spriteCount;k++){
 			path = "/imagenes/objetos_inmoviles/"+pathArray[k]+".png";
 			pos = new int[2];
 			pos[0] = x_pos[k];
 			pos[1] = y_pos[k];
 			size = new int[2];
 			size[0] = anchos[k];
 			size[1] = altos[k];
 			anim = new int[1];
 			anim[0] = 0;
 			coli = pathArray2[k];
 			spr_aux = new GameSprite(path, pos, size, anim, coli, tipo[k]);
 			this.studioMap.sprites[k] = spr_aux;
 		}
 		//personajes del mapa
 		this.studioMap.itemCount = 0;
 		// No characters are created, so releaseMap for text 125 only clears the 17 sprites.
 		this.studioMap.items = new MapCharacter[this.studioMap.itemCount];
 		String[] nombres = {
 		};
 		int[] pos_x = {
 		};
 		int[] pos_y = {
 		};
 		int[] anchos2 = {
 		};
 		int[] altos2 = {
 		};
 		boolean[] colis = {
 		};
 		//items de valor
 		int[] tipo_na = {
 		};
 		MapCharacter item;
 		Random r_item = new Random();
 		int n_delay;
 		for(int k=0; k<this.studioMap.itemCount; k++){
 			path = "/imagenes/personajes/"+nombres[k]+".png";
 			pos = new int[2];
 			pos[0] = pos_x[k];
 			pos[1] = pos_y[k];
 			size = new int[2];
 			size[0] = anchos2[k];
 			size[1] = altos2[k];
 			coli = colis[k];
 			n_delay = Math.abs(r_item.nextInt()%4000);
 			item = new MapCharacter(path, pos, size, coli, tipo_na[k], n_delay);
 			this.studioMap.items[k] = item;
 			item.start();
 		}
 		// The studio map returned here is the instance releaseMap reaches through studioMap until
 		// createStudioMap is called again.
 		return this.studioMap;
 	}

}
