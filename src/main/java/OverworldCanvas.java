import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/** 
 * Clase que controla el juego.
 * Vamos que es el Mapa General.
 *  
 */
public final class OverworldCanvas extends GameCanvas implements Runnable
{
	/** posiciones en x e y del mapa general */
	private final int[] nodeX = { 40, 88, 160, 30, 80, 195, 92, 28 };
	/**
	 * nodeX and nodeY are read together by index menuRow * 4 + menuCol and give each node's
	 * top-left point, the same points where drawScreen places the node icons.
	 */
	private final int[] nodeY = { 125, 140, 115, 65, 45, 25,  85, 15};
	/** indica la pantalla actual */
	public int screenState = 0;
	private Image fightIcon;
	private boolean avatarBlink = false;
	/** espera a que acabe la animacion */
	private boolean idle = true;
	/**
	 * posiciones de partida: la actual y la posicion del nodo anterior
	 * posicion destino: la posicion que marca el cursor
	 */
	private int[] previousPos, targetPos, currentPos;
	/** comprueba si el juego se ha detenido */
	public boolean running = true;
	/** referencias al contexto de juego y al display */
	private Hero gameContext;
	private Display display;
	/** fila y columna del menu */
	private int menuRow = 0, menuCol = 0;
	/** creador de mapas */
	public MapFactory mapProvider;
	private GameplayCanvas mapScreen = null;
	private BattleCanvas encounterScreen = null;
	private String lastMapName = "";
	public ScrollingMap currentMap;
	/** referencia al menu principal */
	private MainMenuCanvas2 titleMenu;
	/** imagen del mapa */
	private Image mapBackground;
	private Image loadingImage;
	private Image infoImage, selectedIcon, unselectedIcon;
	/* imagenes del panel */
	private Image vaultIdleImage, vaultSelectedImage;
	private Image bunkerIdleImage, bunkerSelectedImage;	
	private Image arenasIdleImage, arenasSelectedImage;
	private Image baseIdleImage, baseSelectedImage;	
	private Image arroyoIdleImage, arroyoSelectedImage;
	private Image pirateIdleImage, pirateSelectedImage;
	private Image renoIdleImage, renoSelectedImage;
	private Image siniestrosIdleImage, siniestrosSelectedImage;	
	/** indica si el hilo debe terminar */
	private boolean stopped; 
	/** pausa entre frame y frame para el sleep del thread */
	private int frameDelay = 100;	
	private Font font;
	private Random random;
	private Image avatarIcon;
	private String vaultLabel, firstNodeLabel, secondNodeLabel, thirdNodeLabel, fourthNodeLabel;
	private String fifthNodeLabel, sixthNodeLabel, seventhNodeLabel, eighthNodeLabel;
	private TextLoader stringTable;
	private String languagePrefix;
	/** evita que se lea mas de una tecla por pulsacion */
	private boolean keyReady = true;

	/**
	 * Constructor de la clase principal: del mapa general
	 * inicializa las diferentes variables del mapa general
	 * @param aTitleMenu 
	 * 			referencia al menu principal
	 * @param aDisplay
	 * 			referencia al display
	 * @param aGameContext
	 * 			contexto de juego
	 */
	public OverworldCanvas(final MainMenuCanvas2 aTitleMenu, final Display aDisplay, final Hero aGameContext)
	{
		// GameCanvas(true) suppresses key events for the game keys; run reads input by polling
		// getKeyStates.
		super(true);
		stringTable = new TextLoader();
		this.setFullScreenMode(true);
		font = javax.microedition.lcdui.Font.getFont(
				javax.microedition.lcdui.Font.FACE_PROPORTIONAL,
				javax.microedition.lcdui.Font.STYLE_PLAIN,
				javax.microedition.lcdui.Font.SIZE_SMALL);	
		// languagePrefix must be set before loadImages, which builds the button paths from it.
		languagePrefix = stringTable.suffix;
		this.loadImages();
		gameContext = aGameContext;
		display = aDisplay;
		mapProvider = new MapFactory();
		titleMenu = aTitleMenu;
		/* obtiene la posicion del nodo anterior, la nueva en la que estara el cursor y la posicion actual */
		previousPos = new int[] { nodeX[0], nodeY[0] };
		// targetPos is overwritten on the first FIRE press; until then idle is true and no walk
		// uses it. The avatar starts on node 0 with the cursor on row 0, column 0.
		targetPos = new int[] { nodeX[1], nodeY[1] };
		currentPos = new int[] { previousPos[0], previousPos[1] };
		random = new Random();
		vaultLabel = gameContext.texts.getText(140);
		firstNodeLabel = gameContext.texts.getText(108);
		secondNodeLabel = gameContext.texts.getText(109);
		thirdNodeLabel = gameContext.texts.getText(110);
		fourthNodeLabel = gameContext.texts.getText(111);
		fifthNodeLabel = gameContext.texts.getText(112);
		sixthNodeLabel = gameContext.texts.getText(113);
		seventhNodeLabel = gameContext.texts.getText(114);
		eighthNodeLabel = gameContext.texts.getText(115);
	}
	
	/**
	 * Arranca el hilo principal
	 */
	public final void startGame()
	{
		stopped = false;
		Thread t = new Thread(this);
		t.start();
	}
	
	/**
	 * Metodo principal
	 * desde aqui se controla todo:  dibujar imagenes, mover el cursor.. etc
	 */
	public final void run()
	{
		Graphics graphics = getGraphics();
		graphics.setFont(font);
		graphics.setColor(0,255,0);
		int stateKeys = 0;
		while (!stopped)
		{
			if (running)
			{
				long startTime = System.currentTimeMillis();
				/** hay que esperar a que acabe la animacion */
				if (idle)
				{
					/** pulso la tecla fire */
					// FIRE counts once per press: the press that left a map or ended a battle
					// is still held when this screen returns, and would walk into the node again.
					if (((stateKeys = getKeyStates()) & GameCanvas.FIRE_PRESSED) != 0 && running && idle && keyReady)
					{
						keyReady = false;
						// The walk starts from wherever the avatar stands, not from the last node.
						// currentPos is a separate array so that stepping it leaves previousPos
						// fixed; both the step direction and the dotted line are taken from
						// previousPos.
						previousPos = new int[] { currentPos[0], currentPos[1] };
						// The node index is menuRow * 4 + menuCol, so row 0 selects nodes 0..3 and
						// row 1 nodes 4..7. For example, row 1, column 2 gives index 6, the node
						// at (92, 85). Input handling keeps menuRow in 0..1 and menuCol in 0..3,
						// so the index stays within the eight entries.
						targetPos = new int[] 
					    { nodeX[(menuRow << 2) + menuCol], nodeY[(menuRow << 2) + menuCol] };
						currentPos = new int[] { previousPos[0], previousPos[1] };
						idle = false;
					}
					/** izquierda */
					else if (((stateKeys & GameCanvas.LEFT_PRESSED) != 0) && keyReady)
					{
						// LEFT and RIGHT change menuRow, and UP and DOWN change menuCol. This
						// matches the panel, where row 0 buttons sit at x 12 and row 1 at x 100,
						// with column c at y 222 + 22 * c. A move happens only when the button it
						// lands on is unlocked; otherwise the press is spent with no move.
						keyReady = false;
						if (menuCol == 0 && menuRow == 1 && gameContext.stats.vaultUnlocked)
						{
							menuRow--;
						}
						else if (menuCol == 1 && menuRow == 1 && gameContext.stats.bunkerUnlocked)
						{
							menuRow--;
						}
						else if (menuCol == 2 && menuRow == 1 && gameContext.stats.arenasUnlocked)
						{
							menuRow--;
						}
						else if (menuCol == 3 && menuRow == 1 && gameContext.stats.baseUnlocked)
						{
							menuRow--;
						}								
					}
					/** derecha */
					else if (((stateKeys & GameCanvas.RIGHT_PRESSED) != 0) && keyReady)
					{
						keyReady = false;
						if (menuCol == 0 && menuRow == 0 && gameContext.stats.pirateUnlocked)
						{
							menuRow++;
						}
						else if (menuCol == 1 && menuRow == 0 && gameContext.stats.arroyoUnlocked)
						{
							menuRow++;
						}
						else if (menuCol == 2 && menuRow == 0 && gameContext.stats.renoUnlocked)
						{
							menuRow++;
						}
						else if (menuCol == 3 && menuRow == 0 && gameContext.stats.siniestrosUnlocked)
						{
							menuRow++;
						}								
					}
					/** subir */
					else if (((stateKeys & GameCanvas.UP_PRESSED) != 0) && keyReady)
					{
						keyReady = false;						
						if (menuCol == 1 && menuRow == 0 && gameContext.stats.vaultUnlocked)
						{
							menuCol--;
						}
						else if (menuCol == 2 && menuRow == 0 && gameContext.stats.bunkerUnlocked)
						{
							menuCol--;
						}
						else if (menuCol == 3 && menuRow == 0 && gameContext.stats.arenasUnlocked)
						{
							menuCol--;
						}
						else if (menuCol == 1 && menuRow == 1 && gameContext.stats.pirateUnlocked)
						{
							menuCol--;
						}
						else if (menuCol == 2 && menuRow == 1 && gameContext.stats.arroyoUnlocked)
						{
							menuCol--;
						}
						else if (menuCol == 3 && menuRow == 1 && gameContext.stats.renoUnlocked)
						{
							menuCol--;
						}
					}
					/** bajar */
					else if (((stateKeys & GameCanvas.DOWN_PRESSED) != 0) && keyReady)
					{
						keyReady = false;
						if (menuCol == 0 && menuRow == 0 && gameContext.stats.bunkerUnlocked)
						{
							menuCol++;
						}
						else if (menuCol == 1 && menuRow == 0 && gameContext.stats.arenasUnlocked)
						{
							menuCol++;
						}
						else if (menuCol == 2 && menuRow == 0 && gameContext.stats.baseUnlocked)
						{
							menuCol++;
						}
						else if (menuCol == 0 && menuRow == 1 && gameContext.stats.arroyoUnlocked)
						{
							menuCol++;
						}
						else if (menuCol == 1 && menuRow == 1 && gameContext.stats.renoUnlocked)
						{
							menuCol++;
						}
						else if (menuCol == 2 && menuRow == 1 && gameContext.stats.siniestrosUnlocked)
						{
							menuCol++;
						}
					}				
					else
					{
						// A held direction key clears keyReady on one frame, fails its own test on
						// the next and lands here. A held key therefore repeats a move every
						// second frame, about 200 ms. A held FIRE does not repeat.
						keyReady = (stateKeys & GameCanvas.FIRE_PRESSED) == 0;
					}
				}
				else
				{
					/* si me he quedado en el nodo */
					if (currentPos[0] == targetPos[0] && currentPos[1] == targetPos[1])
					{
						// idle and running are reset before the slow work. Once this frame ends
						// the loop parks in pauseWait, and input is read again only after running
						// is set back to true. Pressing FIRE on the node the avatar already stands
						// on arrives on the next frame.
						idle = true;
						running = false;	
						/* momento de pasar al mapa seleccionado */
						screenState = 1;
						this.drawScreen(graphics);
						try
						{
							// This keeps the loading screen on display for one second; an
							// interrupt only cuts the wait short.
							Thread.sleep(1000);
						}
						catch(InterruptedException e)
						{}
						// screenState stays 2 from here on, so the drawScreen call at the end of
						// this frame paints black instead of the overworld.
						screenState = 2;
						SaveManager checker = new SaveManager();
						/** guardar el estado del juego antes de encerrar el mapa general */
						if (checker.loadAutoSave())
						{
							SaveManager saver = new SaveManager(gameContext);
							saver.saveAll();
						}
						/** puntero a null para que lo recoja el GC */
						mapScreen = null;
						currentMap = null;
						encounterScreen = null;
						// Overworld images are dropped before the next map is built. drawScreen
						// reloads them through loadImages when it finds mapBackground null on a
						// later overworld frame.
						this.releaseImages();
						// The hero always enters a map at (95, 125), whichever node or encounter
						// led there.
						gameContext.coordinates = new int[] { 95, 125 };
						this.loadSelectedMap();			
						this.showHint(currentMap.textTop);
						// lastMapName decides which node icon drawScreen shows as selected. For
						// the bunker, textTop and the node label both come from text 109, so they
						// match.
						lastMapName = currentMap.textTop;
						mapScreen = new GameplayCanvas(this, display, currentMap, gameContext, titleMenu);
						display.setCurrent(mapScreen);
						mapScreen.start();
					}
					/** no me he quedado en el nodo */
					else
					{
						/** en cada paso hay una pequena probabilidad de encuentro aleatorio */
						if (Math.abs(random.nextInt() % 1000) < 5 || Math.abs(random.nextInt() % 1000) > 995)
						{							
							// Two independent draws, each close to uniform over 0..999, trigger on
							// 0..4 or 996..999. That is near 0.85% per moving frame, so the
							// 48-frame walk above meets an encounter about one time in three, and
							// the target node is then never reached.
							idle = true;
							running = false;
							int i = 0;
							// Ten frames 250 ms apart blink the fight icon over the avatar: shown
							// on even i, hidden on odd. This lasts 2.5 s in all and ends hidden.
							while (i < 10)
							{
								if (i % 2 == 0)
								{
									avatarBlink = true;
								}
								else
								{
									avatarBlink = false;
								}
								this.drawScreen(graphics);
								try
								{
									Thread.sleep(250);
								}
								catch (InterruptedException e)
								{}
								i++;
							}
							screenState = 1;
							this.drawScreen(graphics);
							try
							{								
								Thread.sleep(1000);
							}
							catch(InterruptedException e)
							{}
							screenState = 2;
							SaveManager checker = new SaveManager();
							if (checker.loadAutoSave())
							{
								SaveManager saver = new SaveManager(gameContext);
								saver.saveAll();
							}
							mapScreen = null;
							currentMap = null;
							encounterScreen = null;
							this.releaseImages();
							gameContext.coordinates = new int[] { 95, 125 };											
							// These six draws only advance this.random; triggerRandomBattle picks
							// the battle with its own new Random.
							random.nextInt();
							random.nextInt();
							random.nextInt();
							random.nextInt();
							random.nextInt();
							random.nextInt();
							this.triggerRandomBattle();
						}
						/** desplazo el punto */
						else
						{
							// Each frame moves one pixel on each axis that has not yet reached the
							// target, in the direction fixed by target minus previousPos, so the
							// path runs diagonal first and then straight. From (40, 125) to (88,
							// 140), 15 diagonal steps reach (55, 140) and 33 horizontal steps
							// follow: 48 frames, about 4.8 s at 100 ms per frame.
							if (targetPos[0] != currentPos[0])
							{
								if (targetPos[0] - previousPos[0] < 0)
								{
									currentPos[0]--;
								}
								else
								{
									currentPos[0]++;
								}
							}
							if (targetPos[1] !=  currentPos[1])
							{
								if (targetPos[1] - previousPos[1] < 0)
								{
									currentPos[1]--;
								}
								else
								{
									currentPos[1]++;
								}
							}							
						}
					}
				}	
				/** redibuja la pantalla */
				drawScreen(graphics);
				/** sleep para que la imagen no se actualice instantaneamente */
				long endTime = System.currentTimeMillis();				
				// This is the elapsed frame time. The sleep tops each frame up to frameDelay,
				// about 10 frames per second, and a frame that already took longer is followed at
				// once. An interrupt here ends the loop, unlike the interrupts in the transition
				// waits.
				final int i = (int) (endTime - startTime);				
				if (i < frameDelay)
				{
					try
					{
						Thread.sleep(frameDelay - i);
					}
					catch (InterruptedException e)
					{
						stopped = true;
					}
				}
			}
			else
			{
				/** duerme el thread */
				try
				{
					// While running is false the thread waits here. wakeUp ends the wait early;
					// otherwise the loop rechecks after 90 s, so a stopGame call during the pause
					// takes effect only then.
					pauseWait();
				}
				catch (Exception e)
				{}
			}
		}
		/** liberar las imagenes */
		releaseImages();
	}

	/**
	 * Dibuja la pantalla segun el estado actual:
	 * mapa general, pantalla de carga o pantalla en negro
	 * @param graphics
	 * 			contexto grafico donde se dibuja
	 */
	private void drawScreen(final Graphics graphics)
	{
		/** Mapa general */
		if (screenState == 0)
		{  
			graphics.setColor(0,255,0);
			// Only mapBackground is checked, but loadImages reloads every overworld image,
			// restoring what releaseImages dropped.
			if (mapBackground == null)
			{
				this.loadImages();
			}
			graphics.drawImage(mapBackground, 0, 0, Graphics.TOP|Graphics.LEFT);
			graphics.setFont(javax.microedition.lcdui.Font.getFont(
					javax.microedition.lcdui.Font.FACE_PROPORTIONAL,
					javax.microedition.lcdui.Font.STYLE_PLAIN,
					javax.microedition.lcdui.Font.SIZE_SMALL));
			/** botones activos */
			/** refugio */
			if (gameContext.stats.vaultUnlocked)
			{
				if (menuRow == 0 && menuCol == 0)
				{
					graphics.drawImage(vaultSelectedImage, 12, 222, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(vaultIdleImage, 12, 222, Graphics.TOP|Graphics.LEFT);
				}
				graphics.drawString(vaultLabel, 15, 143, Graphics.TOP|Graphics.LEFT);
				if (lastMapName.equals(firstNodeLabel))
				{
					graphics.drawImage(selectedIcon, 40, 125, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(unselectedIcon, 40, 125, Graphics.TOP|Graphics.LEFT);
				}
			}
			if (gameContext.stats.bunkerUnlocked)
			{
				/** bunker*/
				if (menuRow == 0 && menuCol == 1)		
				{
					graphics.drawImage(bunkerSelectedImage, 12, 244, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(bunkerIdleImage, 12, 244, Graphics.TOP|Graphics.LEFT);
				}
				graphics.drawString(secondNodeLabel, 65, 158, Graphics.TOP|Graphics.LEFT);
				if (lastMapName.equals(secondNodeLabel))
				{
					graphics.drawImage(selectedIcon, 88, 140, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(unselectedIcon, 88, 140, Graphics.TOP|Graphics.LEFT);
				}
			}
			if (gameContext.stats.arenasUnlocked)
			{
				/** arenas sombrias*/
				if (menuRow == 0 && menuCol == 2)		
				{
					graphics.drawImage(arenasSelectedImage, 12, 266, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(arenasIdleImage, 12, 266, Graphics.TOP|Graphics.LEFT);
				}
				graphics.drawString(thirdNodeLabel, 125, 133, Graphics.TOP|Graphics.LEFT);
				if (lastMapName.equals(thirdNodeLabel))
				{
					graphics.drawImage(selectedIcon, 160, 115, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(unselectedIcon, 160, 115, Graphics.TOP|Graphics.LEFT);
				}
			}
			if (gameContext.stats.baseUnlocked)
			{
				/** base militar*/
				if (menuRow == 0 && menuCol == 3)		
				{
					graphics.drawImage(baseSelectedImage, 12, 288, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(baseIdleImage, 12, 288, Graphics.TOP|Graphics.LEFT);
				}
				graphics.drawString(fourthNodeLabel, 10, 83, Graphics.TOP|Graphics.LEFT);
				if (lastMapName.equals(fourthNodeLabel))
				{
					graphics.drawImage(selectedIcon, 30, 65, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(unselectedIcon, 30, 65, Graphics.TOP|Graphics.LEFT);
				}
			}
			if (gameContext.stats.pirateUnlocked)
			{
				/** campamento pirata*/
				if (menuRow == 1 && menuCol == 0)		
				{
					graphics.drawImage(pirateSelectedImage, 100, 222, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(pirateIdleImage, 100, 222, Graphics.TOP|Graphics.LEFT);
				}
				graphics.drawString(fifthNodeLabel, 65, 63, Graphics.TOP|Graphics.LEFT);
				if (lastMapName.equals(fifthNodeLabel))
				{
					graphics.drawImage(selectedIcon, 80, 45, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(unselectedIcon, 80, 45, Graphics.TOP|Graphics.LEFT);
				}
			}
			if (gameContext.stats.arroyoUnlocked)
			{
				/** arroyo*/
				if (menuRow == 1 && menuCol == 1)		
				{
					graphics.drawImage(arroyoSelectedImage, 100, 244, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(arroyoIdleImage, 100, 244, Graphics.TOP|Graphics.LEFT);
				}
				graphics.drawString(sixthNodeLabel, 160, 43, Graphics.TOP|Graphics.LEFT);
				if (lastMapName.equals(sixthNodeLabel))
				{
					graphics.drawImage(selectedIcon, 195, 25, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(unselectedIcon, 195, 25, Graphics.TOP|Graphics.LEFT);
				}
			}
			if (gameContext.stats.renoUnlocked)
			{
				/** new reno*/
				if (menuRow == 1 && menuCol == 2)		
				{
					graphics.drawImage(renoSelectedImage, 100, 266, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(renoIdleImage, 100, 266, Graphics.TOP|Graphics.LEFT);
				}
				graphics.drawString(seventhNodeLabel, 90, 101, Graphics.TOP|Graphics.LEFT);
				if (lastMapName.equals(seventhNodeLabel))
				{
					graphics.drawImage(selectedIcon, 92, 85, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(unselectedIcon, 92, 85, Graphics.TOP|Graphics.LEFT);
				}
			}
			if (gameContext.stats.siniestrosUnlocked)
			{
				/** siniestros*/
				if (menuRow == 1 && menuCol == 3)		
				{
					graphics.drawImage(siniestrosSelectedImage, 100, 288, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(siniestrosIdleImage, 100, 288, Graphics.TOP|Graphics.LEFT);
				}
				graphics.drawString(eighthNodeLabel, 15, 33, Graphics.TOP|Graphics.LEFT);
				if (lastMapName.equals(eighthNodeLabel))
				{
					graphics.drawImage(selectedIcon, 28, 15, Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					graphics.drawImage(unselectedIcon, 28, 15, Graphics.TOP|Graphics.LEFT);
				}
			}
			if (!idle)
			{
				/** la linea de puntos se hace siguiendo el mismo algoritmo para mover el punto */
				boolean done = false;
				// This replays the walk's stepping from previousPos until either axis first equals
				// the target, giving the corner where the diagonal part ends. For (40, 125) to
				// (88, 140) the corner is (55, 140). The do-while always takes at least one step.
				int i = previousPos[0];
				int j = previousPos[1];
				graphics.setStrokeStyle(Graphics.DOTTED);
				do
				{
					if (targetPos[0] != i)
					{
						if (targetPos[0] - previousPos[0] < 0)
						{
							i--;
						}
						else
						{
							i++;
						}
					}
					else
					{
						done = true;
					}
					if (targetPos[1] != j)
					{
						if (targetPos[1] - previousPos[1] < 0)
						{
							j--;
						}
						else
						{
							j++;
						}
					}
					else
					{
						done = true;
					}
				}
				while (!done && targetPos[0] != i && targetPos[1] != j);
				// The dotted path runs from the start node to the corner and on to the target
				// node. The node ends and the corner are all shifted 10 px right and down from the
				// stored top-left point. The DOTTED stroke stays set on graphics afterwards.
				graphics.drawLine(previousPos[0] + 10,
						previousPos[1] + 10,
						i + 10,
						j + 10);
				graphics.drawLine(i + 10,
						j + 10,
						targetPos[0] + 10,
						targetPos[1] + 10);
			}
			// The avatar is drawn after the nodes and the path so it stays on top; when blinking,
			// the fight icon is drawn over it offset 5 px.
			graphics.drawImage(avatarIcon, currentPos[0], currentPos[1], Graphics.TOP|Graphics.LEFT);
			if (avatarBlink)
			{
				graphics.drawImage(fightIcon, currentPos[0] + 5, currentPos[1] + 5, Graphics.TOP|Graphics.LEFT);
			}
			flushGraphics();
		}
		/** Cargando */
		else if (screenState == 1)
		{
			// releaseImages clears loadingImage, so it is reloaded here on the first loading
			// screen after leaving the overworld.
			if (loadingImage == null)
			{
				try
				{
					loadingImage = Image.createImage("/imagenes/cargando.png");
				}
				catch (IOException e)
				{}
			}			
			graphics.drawImage(loadingImage, 0, 0, Graphics.TOP|Graphics.LEFT);
			graphics.setColor(240,240,40);
			// This replaces the font field, which run set on graphics only once, at the start.
			font = Font.getFont(javax.microedition.lcdui.Font.FACE_PROPORTIONAL,
					              javax.microedition.lcdui.Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
			graphics.setFont(font);
			graphics.drawString(gameContext.texts.getText(737), 80, 60,
                    			Graphics.TOP | Graphics.LEFT);
			// % 14 keeps t within -13..13, and after Hero.abs it names one of the info images,
			// e.g. info7.png. A new tip is chosen on every loading-screen draw.
			int t = random.nextInt() % 14;
			t = Hero.abs(t);
			infoImage =  null;
			try
			{
				infoImage = Image.createImage(
						"/imagenes/menu/" + gameContext.texts.suffix +
						              "info" + new Integer(t).toString() + ".png");
			}
			catch (IOException e)
			{}
			graphics.drawImage(infoImage, 0, 100, Graphics.TOP|Graphics.LEFT);
			flushGraphics();
		}
		else if (screenState == 2)
		{
			Hero.fillBlackTopLeft(graphics, this.getWidth(), this.getHeight());
			Hero.fillBlackBorders(graphics, this.getWidth(), this.getHeight());
		}
	}

	
	/** 
	 * pone el thread en espera 
	 */
	private synchronized void pauseWait()
	{
		/** espera como mucho 90 segundos */
		try
		{
			// wait must be called while holding this object's lock, hence synchronized; wakeUp's
			// notifyAll uses the same lock.
			wait(90000);
		}
		catch (Exception e)
		{
			System.out.println("Fallo al detener partida");
		}
	}

	
	/**
	 * reanuda el thread
	 */
	public final synchronized void wakeUp()
	{
		notifyAll();
	}

	/** 
	 * detiene el hilo y avisa al menu principal
	 */
	public final void stopGame()
	{
		// Only the flag is set. The loop exits at its next check, after the current frame or after
		// a pending pauseWait ends, and then releases the images.
		stopped = true;
		titleMenu.exitGame();
	}
	
	/**
	 * Libera las imagenes que no son necesarias y pone la referencia
	 * a null. El GC debe recogerlas.
	 */
	private void releaseImages()
	{
		selectedIcon = null;
		avatarIcon = null;
		mapBackground = null;
		unselectedIcon = null;
		fightIcon = null;
		infoImage = null;
		vaultIdleImage = null;
		vaultSelectedImage = null;
		bunkerIdleImage = null;
		bunkerSelectedImage = null;	
		arenasIdleImage = null;
		arenasSelectedImage = null;
		baseIdleImage = null;
		baseSelectedImage = null;
		pirateIdleImage = null;
		pirateSelectedImage = null;
		arroyoIdleImage = null;
		arroyoSelectedImage = null;
		renoIdleImage = null;
		renoSelectedImage = null;
		siniestrosIdleImage = null;
		siniestrosSelectedImage = null;
		loadingImage = null;
	}
	
	
	/**
	 * carga las imagenes necesarias
	 */
	public final void loadImages()
	{
		// All images load in one try block, so a missing file stops the loading of every image
		// after it. Those fields keep their previous values.
		try
		{ 
			fightIcon = Image.createImage("/imagenes/icono_lucha.png");
			avatarIcon = Image.createImage("/imagenes/minimapa/icono_avatar.png");
			loadingImage = Image.createImage("/imagenes/cargando.png");
			mapBackground = Image.createImage("/imagenes/menu/mapa.png");
			selectedIcon = Image.createImage("/imagenes/menu/icon_sel.png");
			unselectedIcon = Image.createImage("/imagenes/menu/icon_no_sel.png");
			vaultIdleImage = Image.createImage("/imagenes/menu/lost_vault2.png");
			vaultSelectedImage = Image.createImage("/imagenes/menu/lost_vault.png");	
			// Panel button file names start with languagePrefix, while the vault buttons and node
			// icons use fixed paths.
			bunkerIdleImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_bunker15_no_sel.png");
			bunkerSelectedImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_bunker15_sel.png");
			arenasIdleImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_arenas_sombrias_no_sel.png");
			arenasSelectedImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_arenas_sombrias_sel.png");
			baseIdleImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_base_militar_no_sel.png");
			baseSelectedImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_base_militar_sel.png");
			pirateIdleImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_campamento_pirata_no_sel.png");
			pirateSelectedImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_campamento_pirata_sel.png");
			arroyoIdleImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_arrollo_no_sel.png");
			arroyoSelectedImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_arrollo_sel.png");
			renoIdleImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_new_reno_no_sel.png");
			renoSelectedImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_new_reno_sel.png");
			siniestrosIdleImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_siniestros_no_sel.png");
			siniestrosSelectedImage = Image.createImage("/imagenes/menu/" + languagePrefix + "mapa_siniestros_sel.png");
		}
		catch (IOException e)
		{
			System.out.println("fallo al cargar las imagenes en mapa general");
		}
	}
	
	
	/**
	 * Ejecuta nuevo mapa en funcion de la opcion seleccionada
	 */
	private void loadSelectedMap()
	{
		// menuRow and menuCol at the moment of arrival select the map. Input is not read during
		// the walk, so they still name the target node.
		if (menuRow == 0 && menuCol == 0)
		{
			currentMap = mapProvider.createBunkerMap();
		}
		/* boton bunker */
		else if (menuRow == 0 && menuCol == 1)
		{
			MapFactory factory = this.mapProvider;
			factory.extraMap = new ScrollingMap("/imagenes/mapas/desierto1.png");
			factory.extraMap.cols = 4;
			factory.extraMap.rows = 4;
			factory.extraMap.textTop = factory.texts.getText(109);
			factory.extraMap.mapId = "bunker15";
			factory.extraMap.spriteCount = 29;
			factory.extraMap.sprites = new GameSprite[factory.extraMap.spriteCount];
			String[] objectNames = { "cartel", "vault13", "matorral1", "matorral1", "matorral1", "matorral1", "matorral1",
					"matorral1", "cactus2", "baul", "baul", "hummer", "misiles1", "misiles1", "misiles2", "misiles2",
					"roca1", "matorral2", "matorral2", "matorral2", "arbol2", "matorral2", "matorral2", "misiles2",
					"bunker_chica_morena", "bunker_chica_pelirroja", "bunker_chico_negro", "bunker_chico_pelirrojo",
					"ordenador" };
			int[] objectX = { 200, 400, 500, 470, 400, 300, 450, 300, 240, 250, 300, 530, 220, 300, 210, 290, 190, 100, 400,
					330, 330, 311, 200, 370, 260, 220, 560, 555, 170 };
			int[] objectY = { 300, 150, 600, 780, 760, 820, 700, 830, 300, 520, 520, 430, 60, 60, 120, 120, 400, 500, 500,
					300, 400, 760, 200, 120, 130, 500, 485, 235, 180 };
			int[] objectWidth = { 39, 233, 20, 20, 20, 20, 20, 20, 35, 41, 41, 118, 83, 83, 62, 62, 142, 32, 32, 32, 60, 32, 32,
					62, 18, 18, 28, 28, 60 };
			int[] objectHeight = { 61, 158, 49, 49, 49, 49, 49, 49, 94, 32, 32, 95, 59, 59, 51, 51, 46, 37, 37, 37, 137, 37, 37,
					51, 61, 60, 63, 64, 70 };
			boolean[] passable = { false, false, true, true, true, true, true, true, false, false, false, false, false, false,
					false, false, false, true, true, true, false, true, true, false, false, false, false, false, false };
			int[] objectEventIds = { 307, 0, 0, 0, 0, 0, 0, 0, 0, 503, 504, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 107, 108, 109,
					110, 602 };
			// objectNames, objectX, objectY, objectWidth, objectHeight, passable and
			// objectEventIds are parallel arrays read at the same index. Each must hold
			// objectCount (29) entries.
			for (int i = 0; i < factory.extraMap.spriteCount; i++)
			{
				String path = "/imagenes/objetos_inmoviles/" + objectNames[i] + ".png";
				int[] position = { objectX[i], objectY[i] };
				int[] size = { objectWidth[i], objectHeight[i] };
				int[] frame = { 0 };
				GameSprite object = new GameSprite(path, position, size, frame, passable[i], objectEventIds[i]);
				factory.extraMap.sprites[i] = object;
			}
			// The character arrays below are parallel in the same way and must hold characterCount
			// entries.
			factory.extraMap.itemCount = 2;
			factory.extraMap.items = new MapCharacter[factory.extraMap.itemCount];
			String[] characterNames = { "chica_negra", "robot_cerebro" };
			int[] characterX = { 517, 300 };
			int[] characterY = { 245, 150 };
			int[] characterWidth = { 26, 62 };
			int[] characterHeight = { 63, 59 };
			boolean[] characterPassable = { false, false };
			int[] characterEventIds = { 105, 106 };
			Random npcRandom = new Random();
			for (int i = 0; i < factory.extraMap.itemCount; i++)
			{
				String path = "/imagenes/personajes/" + characterNames[i] + ".png";
				int[] position = { characterX[i], characterY[i] };
				int[] size = { characterWidth[i], characterHeight[i] };
				/* desfase aleatorio para que los personajes no se muevan a la vez */
				int randomOffset = Math.abs(npcRandom.nextInt() % 4000);
				MapCharacter character = new MapCharacter(path, position, size, characterPassable[i],
						characterEventIds[i], randomOffset);
				factory.extraMap.items[i] = character;
				// Each character is started as soon as it is built, before currentMap is assigned.
				character.start();
			}
			currentMap = factory.extraMap;
		}
		else if (menuRow == 0 && menuCol == 2)
		{
			currentMap = mapProvider.createArenasMap();
		}
		else if (menuRow == 0 && menuCol == 3)
		{
			currentMap = mapProvider.createBaseMap();
		}
		else if (menuRow == 1 && menuCol == 0)
		{
			currentMap = mapProvider.createCampMap();
		}
		else if (menuRow == 1 && menuCol == 1)
		{
			currentMap = mapProvider.createNecropolisMap();
		}
		else if (menuRow == 1 && menuCol == 2)
		{
			currentMap = mapProvider.createRenoMap();
		}
		else if (menuRow == 1 && menuCol == 3)
		{
			currentMap = mapProvider.createCathedralMap();
		}
	}
		
	/**
	 * lanza un encuentro aleatorio: con poca probabilidad uno de los mapas especiales,
	 * si no un encuentro normal. La primera vez siempre es un encuentro normal.
	 */
	private boolean triggerRandomBattle()
	{
		Random random = new Random();
		// i is 0..99. Values 0 to 3 each pick a special map, about 1% each, and anything else
		// (96%) gives a normal encounter. The very first encounter is forced to -1 and so is
		// always normal.
		int i = Math.abs(random.nextInt() % 100);
		if (!gameContext.stats.firstEncounterDone)
		{
			gameContext.stats.firstEncounterDone = true;
			i = -1;
		}
		if (i == 0)
		{
			currentMap = mapProvider.createOvniMap();
			gameContext.messageBox.show(gameContext.texts.getText(134));
			lastMapName = currentMap.textTop;
			mapScreen = new GameplayCanvas(this, display, currentMap, gameContext, titleMenu);
			display.setCurrent(mapScreen);
			mapScreen.start();				
		}
		else if (i == 1)
		{
			currentMap = mapProvider.createBunker69Map();
			gameContext.messageBox.show(gameContext.texts.getText(135));
			lastMapName = currentMap.textTop;
			mapScreen = new GameplayCanvas(this, display, currentMap, gameContext, titleMenu);
			display.setCurrent(mapScreen);
			mapScreen.start();
		}
		else if (i == 2)
		{
			currentMap = mapProvider.createVacaMap();
			gameContext.messageBox.show(gameContext.texts.getText(136));
			lastMapName = currentMap.textTop;
			mapScreen = new GameplayCanvas(this, display, currentMap, gameContext, titleMenu);
			display.setCurrent(mapScreen);
			mapScreen.start();
		}
		else if (i == 3)
		{
			currentMap = mapProvider.createPisadaMap();
			gameContext.messageBox.show(gameContext.texts.getText(137));
			lastMapName = currentMap.textTop;
			mapScreen = new GameplayCanvas(this, display, currentMap, gameContext, titleMenu);
			display.setCurrent(mapScreen);
			mapScreen.start();
		}
		else
		{
			// Normal encounters run a BattleCanvas on its own new thread. Special maps use
			// GameplayCanvas started with start, the same as node maps.
			currentMap = mapProvider.createRandomMap(gameContext);
			this.showHint(currentMap.textTop);
			lastMapName = currentMap.textTop;
			encounterScreen = new BattleCanvas(this, display, currentMap, gameContext, titleMenu);
			display.setCurrent(encounterScreen);	
			new Thread(encounterScreen).start();
		}
		return true;
	}
	
	/**
	 * muestra un mensaje con informacion sobre el mapa
	 * si es la primera vez segun las estadisticas: muestra un mensaje de ayuda
	 * @param location
	 * 			nombre del mapa
	 */
	private void showHint(final String location)
	{
		// The first call shows only help text 138 and records it in stats; later calls show text
		// 139 followed by the map name.
		if (!gameContext.stats.mapHintShown)
		{
			gameContext.messageBox.show(gameContext.texts.getText(138));
			gameContext.stats.mapHintShown = true;
			return;
		}
		String text = gameContext.texts.getText(139);
		text += " " + location;
		gameContext.messageBox.show(text);
	}
}
