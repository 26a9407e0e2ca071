/*
 * Runs one map as a polled game loop on its own thread. Each frame reads keys, walks the hero or
 * stops it on a blocking collision, and draws the map, the hero, a random NPC speech line, the
 * touched target's action icon and the HUD. render() stores an action code for the target, and the
 * next frame's fire press sends it to the pickup, look, steal, unlock, fish, play, talk or menu
 * handlers. Handlers that open another screen block the loop in pause() until resume(), and Hero
 * state is shared with every such screen. After stop(), run() builds the next map's canvas, plays
 * an ending or returns to the overworld.
 */
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class GameplayCanvas extends GameCanvas implements Runnable {

	/**
	 * This canvas swaps the Display's current screen for dialog, pickup, lock and menu screens,
	 * and at the end for the next canvas or the overworld.
	 */
	private Display display;
	/**
	 * The overworld screen. Its mapProvider builds and releases maps, and its currentMap is
	 * replaced on a map change. It is shown again when the loop ends with returnToWorld true.
	 */
	private OverworldCanvas previousScreen;
	/**
	 * Shared hero state: the sprite and edge sprites used for collision, animState, stats flags,
	 * inventory, diary, texts and messageBox. Screens opened from here get this same object, so
	 * their changes show in the next frame drawn here.
	 */
	private Hero gameContext;
	/**
	 * Loop flag read at the top of every frame in run(). It is true from construction until
	 * start(), and is set again by stop() or by an interrupted sleep.
	 */
	public boolean stopped;
	/**
	 * Read only after the loop, and only when nextAction is not 1–6 and no ending flag is set.
	 * True restores the overworld; false calls its stopGame().
	 */
	public boolean returnToWorld = true;
	private int frameDelay;
	/**
	 * Chooses the map built after the loop ends: each of 1–6 calls a different mapProvider
	 * factory, and any other value falls through to the ending checks. Nothing in this class
	 * writes it.
	 */
	public int nextAction = 0;

	/**
	 * Set only for pickup type 208, then handed to ItemPickCanvas in place of the target's own
	 * image.
	 */
	private Image shelfImage = null;

	public ScrollingMap world;
	/**
	 * The sprite the hero last touched, as found by checkCollisions(). It is also set for passable
	 * overlaps, but every successful step clears it, so it stays set only after a blocked move.
	 */
	private GameSprite currentTarget;
	/**
	 * Action code chosen by render() from the target's type and read by handleKeys() on fire: -1
	 * none, 1 pick up, 2 leave map, 3 look, 4 steal, 5 unlock, 6 fish, 7 play, 8 talk, 9 open the
	 * NPC menu, 10 menu open.
	 */
	private int pendingAction = -1;
	/**
	 * Passed on unchanged to each follow-up GameplayCanvas and to the ending SplashSequence.
	 */
	private MainMenuCanvas2 titleMenu;
	/**
	 * Drives the speech roll in render() and the money amount in steal(); fishForItem() and play()
	 * create their own Random instead.
	 */
	private Random random;
	/**
	 * True while the three-icon NPC menu shows. menuIndex then selects left (0), middle (1) or
	 * right (2), and the LEFT and RIGHT guards keep it within 0..2.
	 */
	private boolean actionMenuOpen = false;
	private int menuIndex = 0;
	private boolean keyReady = true;
	/**
	 * Result of the latest checkCollisions() call, read only right after that call.
	 */
	private boolean collided = false;
	private String speechText = "Psss";
	/**
	 * While true, render() skips the speech roll and draws speechText over speakingTarget.
	 */
	private boolean speaking = false;
	private GameSprite speakingTarget = null;
	/**
	 * Counts down once per frame in render()'s speech branch. It resets to 100 when a line ends,
	 * so a line stays for up to 100 frames, about 8 s at 80 ms per frame.
	 */
	private int speechTimer = 100;
	/**
	 * Frames since start() or since the last speech began. A new speech can start only once it
	 * exceeds 200, about 16 s at 80 ms per frame.
	 */
	private int frameCount = 0;

	/**
	 * Loaded once in the constructor. The plain images mark the selected menu entry, the
	 * underscore-suffixed ones mark the others, and interactIcon marks an NPC in reach.
	 */
	private Image talkIcon = null;
	private Image stealIcon = null;
	private Image returnIcon = null;
	private Image talkIconPressed = null;
	private Image stealIconPressed = null;
	private Image returnIconPressed = null;
	private Image interactIcon = null;
	/**
	 * Type of currentTarget, copied each frame in render() to choose the icon and the action code.
	 */
	private int targetId = 0;
	/**
	 * Scratch references for the image being drawn. render() sets each back to null after drawing,
	 * and run() clears them on exit.
	 */
	private Image actionIcon = null;
	private Image leftIcon = null;
	private Image middleIcon = null;
	private Image rightIcon = null;
	/**
	 * super(true) suppresses key events, so input comes only from getKeyStates(). The canvas stays
	 * stopped until start(), and frameDelay 80 ms caps the loop at about 12.5 frames per second.
	 */
	public GameplayCanvas(OverworldCanvas caller, Display disp, ScrollingMap wld, Hero ctx, MainMenuCanvas2 titleMenu) {
		super(true);
		this.random = new Random();
		this.setFullScreenMode(true);
		this.stopped = true;
		this.frameDelay = 80;
		this.display = disp;
		this.world = wld;
		this.previousScreen = caller;
		this.gameContext = ctx;
		this.titleMenu = titleMenu;
		// An IOException from any load skips every load after it, leaving those icon fields null.
		try {
			this.talkIcon = Image
					.createImage("/imagenes/avatar/icono_hablar.png");
			this.stealIcon = Image
					.createImage("/imagenes/avatar/icono_robar.png");
			this.returnIcon = Image
					.createImage("/imagenes/avatar/icono_volver.png");
			this.talkIconPressed = Image
					.createImage("/imagenes/avatar/icono_hablar_.png");
			this.stealIconPressed = Image
					.createImage("/imagenes/avatar/icono_robar_.png");
			this.returnIconPressed = Image
					.createImage("/imagenes/avatar/icono_volver_.png");
			this.interactIcon = Image
					.createImage("/imagenes/avatar/icono_interactuar.png");
		} catch (IOException e) {
		}
	}

	public final void start() {
		// Cleared before the thread starts so that the first loop test passes.
		this.stopped = false;
		new Thread(this).start();
	}

	/**
	 * Game loop, then screen transition. Each frame runs handleKeys() before render(), so input
	 * acts on the action code from the previous frame. Frames are paced to frameDelay: if a
	 * frame's work took 30 ms, it sleeps 50 ms; a frame that takes 80 ms or more is followed at
	 * once, with no catch-up. Calls that open another screen block inside handleKeys() through
	 * pause(), which freezes this loop until resume().
	 */
	public final void run() {
		// Starts at -1 so that the first increment numbers the first frame 0.
		this.frameCount = -1;
		// One Graphics object for GameCanvas's off-screen buffer is reused for every frame;
		// render() shows the buffer with flushGraphics().
		Graphics gfx = this.getGraphics();
		while (!this.stopped) {
			long startTime = System.currentTimeMillis();
			this.frameCount++;
			this.handleKeys();
			this.render(gfx);
			long endTime = System.currentTimeMillis();
			int elapsed = (int) (endTime - startTime);
			if (elapsed < this.frameDelay) {
				try {
					Thread.sleep(this.frameDelay - elapsed);
				} catch (InterruptedException e) {
					// An interrupt ends the loop just as stop() does, and the exit steps below
					// still run.
					this.stopped = true;
				}
			}
		}
		// Releases this map through the overworld's mapProvider, keyed by its textTop, before any
		// next map is built.
		this.previousScreen.mapProvider.releaseMap(this.world.textTop);
		// Drops every image reference this canvas holds, so none stays reachable through it after
		// it is gone.
		this.talkIcon = null;
		this.stealIcon = null;
		this.returnIcon = null;
		this.talkIconPressed = null;
		this.stealIconPressed = null;
		this.returnIconPressed = null;
		this.interactIcon = null;
		this.actionIcon = null;
		this.leftIcon = null;
		this.middleIcon = null;
		this.rightIcon = null;

		// Map changes are checked before the ending flags, so a nextAction of 1–6 wins even when
		// an ending flag is already set. Each branch clears the overworld's currentMap, builds the
		// next map, stores it there and starts a new GameplayCanvas on it; this thread then
		// returns.
		if (this.nextAction == 1) {
			this.previousScreen.currentMap = null;
			ScrollingMap nextMap = this.previousScreen.mapProvider
					.createBunkerSurfaceMap();
			this.previousScreen.currentMap = nextMap;
			// Announces the new map as text 139, a space, then the map's textTop.
			this.gameContext.messageBox.show(this.gameContext.texts
					.getText(139)
					+ " " + nextMap.textTop);
			// The new canvas shares the overworld, Display, Hero and title menu, so stats and
			// inventory carry over to the next map.
			GameplayCanvas gc = new GameplayCanvas(this.previousScreen,
					this.display, nextMap, this.gameContext, this.titleMenu);
			this.display.setCurrent(gc);
			gc.start();
		} else if (this.nextAction == 2) {
			this.previousScreen.currentMap = null;
			ScrollingMap nextMap = this.previousScreen.mapProvider
					.createSoldierMap();
			this.previousScreen.currentMap = nextMap;
			this.gameContext.messageBox.show(this.gameContext.texts
					.getText(139)
					+ " " + nextMap.textTop);
			GameplayCanvas gc = new GameplayCanvas(this.previousScreen,
					this.display, nextMap, this.gameContext,
					this.titleMenu);
			this.display.setCurrent(gc);
			gc.start();
		} else if (this.nextAction == 3) {
			this.previousScreen.currentMap = null;
			ScrollingMap nextMap = this.previousScreen.mapProvider
					.createLagoMap();
			this.previousScreen.currentMap = nextMap;
			this.gameContext.messageBox.show(this.gameContext.texts
					.getText(139)
					+ " " + nextMap.textTop);
			GameplayCanvas gc = new GameplayCanvas(this.previousScreen,
					this.display, nextMap, this.gameContext,
					this.titleMenu);
			this.display.setCurrent(gc);
			gc.start();
		} else if (this.nextAction == 4) {
			this.previousScreen.currentMap = null;
			ScrollingMap nextMap = this.previousScreen.mapProvider
					.createPirateMap();
			this.previousScreen.currentMap = nextMap;
			this.gameContext.messageBox.show(this.gameContext.texts
					.getText(139)
					+ " " + nextMap.textTop);
			GameplayCanvas gc = new GameplayCanvas(
					this.previousScreen, this.display, nextMap,
					this.gameContext, this.titleMenu);
			this.display.setCurrent(gc);
			gc.start();
		} else if (this.nextAction == 5) {
			this.previousScreen.currentMap = null;
			ScrollingMap nextMap = this.previousScreen.mapProvider
					.createCasinoMap();
			this.previousScreen.currentMap = nextMap;
			this.gameContext.messageBox.show(this.gameContext.texts
					.getText(139)
					+ " " + nextMap.textTop);
			GameplayCanvas gc = new GameplayCanvas(
					this.previousScreen, this.display, nextMap,
					this.gameContext, this.titleMenu);
			this.display.setCurrent(gc);
			gc.start();
		} else if (nextAction == 6) {
			// Unlike branches 1–5, this map opens without the text-139 message.
			previousScreen.currentMap = null;
			ScrollingMap nextMap = previousScreen.mapProvider
					.createStudioMap();
			previousScreen.currentMap = nextMap;
			GameplayCanvas gc = new GameplayCanvas(
					previousScreen, display, nextMap,
					gameContext, titleMenu);
			display.setCurrent(gc);
			gc.start();
		} else if (this.gameContext.stats.bombEnding) {
			String[] gameOverText = new String[10];
			gameOverText[0] = this.gameContext.texts.getText(738);
			gameOverText[1] = this.gameContext.texts.getText(739);
			gameOverText[2] = this.gameContext.texts.getText(740);
			gameOverText[3] = this.gameContext.texts.getText(741);
			gameOverText[4] = this.gameContext.texts.getText(742);
			gameOverText[5] = this.gameContext.texts.getText(743);
			gameOverText[6] = this.gameContext.texts.getText(744);
			gameOverText[7] = this.gameContext.texts.getText(745);
			this.previousScreen.currentMap = null;
			SplashSequence gameOver = new SplashSequence(this.titleMenu, this.display,
					"final_bomba", gameOverText);
			gameOver.start();
		} else if (this.gameContext.stats.mutanteEnding) {
			String[] gameOverText = new String[10];
			gameOverText[0] = this.gameContext.texts.getText(746);
			gameOverText[1] = this.gameContext.texts.getText(747);
			gameOverText[2] = this.gameContext.texts.getText(748);
			gameOverText[3] = this.gameContext.texts.getText(749);
			gameOverText[4] = this.gameContext.texts.getText(750);
			gameOverText[5] = this.gameContext.texts.getText(751);
			gameOverText[6] = this.gameContext.texts.getText(752);
			gameOverText[7] = this.gameContext.texts.getText(753);
			this.previousScreen.currentMap = null;
			SplashSequence gameOver = new SplashSequence(this.titleMenu, this.display,
					"final_mutante", gameOverText);
			gameOver.start();
		} else if (this.gameContext.stats.pirataEnding) {
			String[] gameOverText =  new String[10];
			gameOverText[0] = this.gameContext.texts.getText(754);
			gameOverText[1] = this.gameContext.texts.getText(755);
			gameOverText[2] = this.gameContext.texts.getText(756);
			gameOverText[3] = this.gameContext.texts.getText(757);
			gameOverText[4] = this.gameContext.texts.getText(758);
			gameOverText[5] = this.gameContext.texts.getText(759);
			this.previousScreen.currentMap = null;
			SplashSequence gameOver = new SplashSequence(this.titleMenu, this.display,
					"final_pirata", gameOverText);
			gameOver.start();
		} else if (this.gameContext.stats.goulEnding) {
			String[] gameOverText =  new String[10];
			gameOverText[0] = this.gameContext.texts.getText(760);
			gameOverText[1] = this.gameContext.texts.getText(761);
			gameOverText[2] = this.gameContext.texts.getText(762);
			gameOverText[3] = this.gameContext.texts.getText(763);
			gameOverText[4] = this.gameContext.texts.getText(764);
			gameOverText[5] = this.gameContext.texts.getText(765);
			gameOverText[6] = this.gameContext.texts.getText(766);
			// Slot 7 takes text 714, which lies outside this ending's 760–766 run.
			gameOverText[7] = this.gameContext.texts.getText(714);
			this.previousScreen.currentMap = null;
			SplashSequence gameOver = new SplashSequence(this.titleMenu,
					this.display, "final_goul",
					gameOverText);
			gameOver.start();
		} else if (this.gameContext.stats.drugUses > 2) {
			String[] gameOverText =  new String[10];
			gameOverText[0] = this.gameContext.texts.getText(767);
			gameOverText[1] = this.gameContext.texts.getText(768);
			gameOverText[2] = this.gameContext.texts.getText(769);
			gameOverText[3] = this.gameContext.texts.getText(770);
			gameOverText[4] = this.gameContext.texts.getText(771);
			gameOverText[5] = this.gameContext.texts.getText(772);
			this.previousScreen.currentMap = null;
			SplashSequence gameOver = new SplashSequence(this.titleMenu,
					this.display, "final_muerte",
					gameOverText);
			gameOver.start();
		} else if (this.returnToWorld) {
			// Back to the overworld with screenState 0. loadImages() runs before it is made
			// current, and wakeUp() comes last.
			this.previousScreen.screenState = 0;
			this.previousScreen
					.loadImages();
			this.previousScreen.running = true;
			this.display
					.setCurrent(this.previousScreen);
			this.previousScreen.wakeUp();
		} else {
			// Reached only with returnToWorld false and no map change or ending.
			this.previousScreen.stopGame();
		}
	}

	/**
	 * Input is polled, not event driven: of FIRE, LEFT, RIGHT, UP and DOWN only the first held
	 * key in that order is handled in a frame. keyReady makes fire and menu steps act once per press, and it is set back to true
	 * only in the final branch, when none of these keys is held. pendingAction is written by
	 * render(), which runs after this method, so fire always acts on the target seen in the
	 * previous frame.
	 */
	private void handleKeys() {
		int state = this.getKeyStates();
		// fire key: run the action offered for the current target
		if ((state & FIRE_PRESSED) != 0) {
			if (this.keyReady) {
				this.keyReady = false;
				if (this.pendingAction == 0) {
					this.openInteraction(this.currentTarget);
				} else if (this.pendingAction == 1) {
					this.pickUp(this.currentTarget);
				} else if (this.pendingAction == 3) {
					this.lookAt(this.currentTarget);
				} else if (this.pendingAction == 4) {
					this.steal(this.currentTarget);
				} else if (this.pendingAction == 5) {
					this.unlock(this.currentTarget);
				} else if (this.pendingAction == 6) {
					this.fishForItem(this.currentTarget);
				} else if (this.pendingAction == 7) {
					this.play(this.currentTarget);
				} else if (this.pendingAction == 8) {
					this.talkTo(this.currentTarget);
				} else if (this.pendingAction == 2) {
					this.stop();
				} else if (this.pendingAction == 9) {
					// Opening the menu only switches the code to 10. render() keeps it at 10
					// because it writes 9 only while the menu is closed, so the next fire press
					// picks an entry.
					this.actionMenuOpen = true;
					this.pendingAction = 10;
				} else if (this.pendingAction == 10) {
					// Entry 0 talks, entry 1 steals if allowed, and entry 2 only closes the menu.
					if (this.menuIndex == 0) {
						this.actionMenuOpen = false;
						this.openInteraction(this.currentTarget);
					} else if (this.menuIndex == 1) {
						// Stealing needs stealing above 0; otherwise the text-219 message shows and
						// the menu stays open.
						if (this.gameContext.stealing > 0) {
							this.menuIndex = 0;
							this.actionMenuOpen = false;
							this.steal(this.currentTarget);
						} else {
							this.gameContext.messageBox
									.show(this.gameContext.texts.getText(219));
						}
					} else {
						this.menuIndex = 0;
						this.actionMenuOpen = false;
					}
				} else {
					this.openPauseMenu();
				}
			}
		} else {
			if ((state & LEFT_PRESSED) != 0) {
				// With the menu open, LEFT and RIGHT move the selection instead of walking, one
				// step per press and never past entry 0 or 2.
				if (this.actionMenuOpen) {
					if (this.menuIndex != 0) {
						if (this.keyReady) {
							this.menuIndex--;
							this.keyReady = false;
						}
					}
				} else {
					// Tests the hero's left edge sprite against the map. A blocked step leaves the
					// hero standing and keeps the touched sprite as currentTarget, while a free
					// step scrolls the map, moves the hero and drops the target.
					this.collided = this
							.checkCollisions(this.gameContext.leftEdge);
					if (this.collided) {
						this.standHero();
					} else {
						this.world.scrollLeft();
						this.gameContext.moveLeft();
						this.currentTarget = null;
					}
				}
			} else {
				if ((state & RIGHT_PRESSED) != 0) {
					if (this.actionMenuOpen) {
						if (this.menuIndex != 2) {
							if (this.keyReady) {
								this.keyReady = false;
								this.menuIndex++;
							}
						}
					} else {
						this.collided = this
								.checkCollisions(this.gameContext.rightEdge);
						if (this.collided) {
							this.standHero();
						} else {
							this.world.scrollRight();
							this.gameContext.moveRight();
							this.currentTarget = null;
						}
					}
				} else {
					if ((state & UP_PRESSED) != 0) {
						// UP and DOWN close the menu and still move in the same frame. Setting
						// keyReady false means the next fire press waits until a frame with no
						// keys held.
						if (this.actionMenuOpen) {
							this.keyReady = false;
							this.actionMenuOpen = false;
							this.menuIndex = 0;
						}
						this.collided = this
								.checkCollisions(this.gameContext.topEdge);
						if (this.collided) {
							this.standHero();
						} else {
							this.world.scrollUp();
							this.gameContext.moveUp();
							this.currentTarget = null;
						}
					} else {
						if ((state & DOWN_PRESSED) != 0) {
							if (this.actionMenuOpen) {
								this.keyReady = false;
								this.actionMenuOpen = false;
								this.menuIndex = 0;
							}
							this.collided = this
									.checkCollisions(this.gameContext.bottomEdge);
							if (this.collided) {
								this.standHero();
							} else {
								this.world.scrollDown();
								this.gameContext.moveDown();
								this.currentTarget = null;
							}
						} else {
							this.standHero();
							this.keyReady = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Stands the hero still, facing the way of animState 0–3 (right, left, up, down); any other
	 * value changes nothing. It runs on every frame with no key held and on every move that checkCollisions
	 * answers true.
	 */
	private void standHero() {
		int animState = this.gameContext.animState;
		if (animState == 0) {
			this.gameContext.standRight();
		} else {
			if (animState == 1) {
				this.gameContext.standLeft();
			} else {
				if (animState == 2) {
					this.gameContext.standUp();
				} else {
					if (animState == 3) {
						this.gameContext.standDown();
					}
				}
			}
		}
	}

	/**
	 * Draws one frame in fixed layers: map, hero, speech line, target icon, exit icon, HUD, black
	 * borders, then flush. Besides drawing, it writes pendingAction for the next handleKeys()
	 * call, so painting and input are tied together through that field.
	 */
	private void render(Graphics g) {
		this.world.paint(g);
		this.gameContext.paintHero(g);
		// Once more than 200 frames pass with no speech, each frame scans the NPC sprites (types
		// 101–199) in order and rolls Math.abs(nextInt() % 100) < 5 for each. Residues -4..4 out
		// of -99..99 give about 4.5%, and the first winner speaks its description, with frameCount
		// restarting at 0. With three NPCs, a frame starts speech about 13% of the time.
		if (!this.speaking && this.frameCount > 200) {
			for (int i = 0; i < this.world.spriteCount; i++) {
				if (this.world.sprites[i].getType() > 100
						&& this.world.sprites[i].getType() < 200) {
					if (Math.abs(this.random.nextInt() % 100) < 5) {
						this.speakingTarget = this.world.sprites[i];
						this.speechText = this.world.sprites[i]
								.getDescription();
						this.speaking = true;
						this.frameCount = 0;
						break;
					}
				}
			}
		} else {
			// When speakingTarget is set, the line is drawn in small red italics, 15 px left of
			// and above the speaker's sprite. The line ends, and the timer resets to 100, when
			// speechTimer reaches 0.
			if (this.speakingTarget != null) {
				g.setColor(255, 0, 0);
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC,
						Font.SIZE_SMALL));
				g.drawString(this.speechText,
						this.speakingTarget.sprite.getX() - 15,
						this.speakingTarget.sprite.getY() - 15, 0);
			}
			this.speechTimer--;
			if (this.speechTimer == 0) {
				this.speaking = false;
				this.speakingTarget = null;
				this.speechTimer = 100;
			}
		}
		// Type ranges choose both the icon, drawn 10 px right of and 20 px above the hero sprite,
		// and the action code: 101–199 NPC menu, 201–299 pick up, 301–399 look, 401–499 steal,
		// 501–599 unlock, 601–699 talk, 10 fish, 13–16 play. Bounds are exclusive, so types such
		// as 100, 200 or 11 match nothing and leave pendingAction unchanged.
		if (this.currentTarget != null) {
			this.targetId = this.currentTarget.getType();
			if (this.targetId > 100 && this.targetId < 200) {
				this.actionIcon = null;
				this.leftIcon = null;
				this.middleIcon = null;
				this.rightIcon = null;
				if (this.actionMenuOpen) {
					// The three menu icons sit 25 px apart, at 15 px left, 10 px right and 35 px
					// right of the hero sprite. The selected entry gets the plain image and the
					// other two get the underscore variant.
					if (this.menuIndex == 0) {
						this.leftIcon = this.talkIcon;
					} else {
						this.leftIcon = this.talkIconPressed;
					}
					g.drawImage(this.leftIcon,
							this.gameContext.sprite.getX() - 15,
							this.gameContext.sprite.getY() - 20, 0);
					if (this.menuIndex == 1) {
						this.middleIcon = this.stealIcon;
					} else {
						this.middleIcon = this.stealIconPressed;
					}
					g
							.drawImage(this.middleIcon,
									this.gameContext.sprite.getX() + 10,
									this.gameContext.sprite.getY() - 20, 0);
					if (this.menuIndex == 2) {
						this.rightIcon = this.returnIcon;
					} else {
						this.rightIcon = this.returnIconPressed;
					}
					g
							.drawImage(this.rightIcon,
									this.gameContext.sprite.getX() + 35,
									this.gameContext.sprite.getY() - 20, 0);
					g.setColor(0, 255, 0);
					g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC,
							Font.SIZE_SMALL));
					this.actionIcon = null;
					this.leftIcon = null;
					this.middleIcon = null;
					this.rightIcon = null;
				} else {
					this.actionIcon = this.interactIcon;
					g.drawImage(this.actionIcon,
							this.gameContext.sprite.getX() + 10,
							this.gameContext.sprite.getY() - 20, 0);
					this.actionIcon = null;
					// Only this closed-menu path writes 9; while the menu is open, pendingAction
					// stays at the 10 set by handleKeys().
					this.pendingAction = 9;
				}
			} else {
				if (this.targetId > 200 && this.targetId < 300) {
					this.actionIcon = null;
					try {
						// Icons for the non-NPC ranges are loaded from the resource on each frame
						// they are drawn, not kept in fields.
						this.actionIcon = Image
								.createImage("/imagenes/avatar/icono_coger.png");
					} catch (IOException e) {
					}
					g.drawImage(this.actionIcon,
							this.gameContext.sprite.getX() + 10,
							this.gameContext.sprite.getY() - 20, 0);
					this.pendingAction = 1;
				} else {
					if (this.targetId > 300 && this.targetId < 400) {
						this.actionIcon = null;
						try {
							this.actionIcon = Image
									.createImage("/imagenes/avatar/icono_ver.png");
						} catch (IOException e) {
						}
						g.drawImage(this.actionIcon,
								this.gameContext.sprite.getX() + 10,
								this.gameContext.sprite.getY() - 20, 0);
						this.pendingAction = 3;
					} else {
						if (this.targetId > 400 && this.targetId < 500) {
							this.actionIcon = null;
							try {
								this.actionIcon = Image
										.createImage("/imagenes/avatar/icono_robar.png");
							} catch (IOException e) {
							}
							g.drawImage(this.actionIcon,
									this.gameContext.sprite.getX() + 10,
									this.gameContext.sprite.getY() - 20, 0);
							this.pendingAction = 4;
						} else {
							if (this.targetId > 500 && this.targetId < 600) {
								this.actionIcon = null;
								try {
									this.actionIcon = Image
											.createImage("/imagenes/avatar/icono_cerrojo.png");
								} catch (IOException e) {
								}
								g
										.drawImage(
												this.actionIcon,
												this.gameContext.sprite.getX() + 10,
												this.gameContext.sprite.getY() - 20,
												0);
								this.pendingAction = 5;
							} else {
								if (this.targetId > 600 && this.targetId < 700) {
									this.actionIcon = null;
									try {
										this.actionIcon = Image
												.createImage("/imagenes/avatar/icono_coger.png");
									} catch (IOException e) {
									}
									g
											.drawImage(
													this.actionIcon,
													this.gameContext.sprite.getX() + 10,
													this.gameContext.sprite.getY() - 20,
													0);
									// Talk targets reuse the pick-up icon image but get code 8.
									this.pendingAction = 8;
								} else {
									if (this.targetId == 10) {
										this.actionIcon = null;
										try {
											this.actionIcon = Image
													.createImage("/imagenes/avatar/icono_pescar.png");
										} catch (IOException e) {
										}
										g
												.drawImage(
														this.actionIcon,
														this.gameContext.sprite.getX() + 10,
														this.gameContext.sprite
																.getY() - 20, 0);
										this.pendingAction = 6;
									} else {
										if (this.targetId > 12
												&& this.targetId < 17) {
											this.actionIcon = null;
											try {
												this.actionIcon = Image
														.createImage("/imagenes/avatar/icono_jugar.png");
											} catch (IOException e) {
											}
											g
													.drawImage(
															this.actionIcon,
															this.gameContext.sprite
																	.getX() + 10,
															this.gameContext.sprite
																	.getY() - 20,
															0);
											this.pendingAction = 7;
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			// With no target, fire falls through to openPauseMenu() in handleKeys.
			this.pendingAction = -1;
		}
		// Standing on an exit arrow overrides whatever the target chose, so fire then leaves the
		// map even with a target or an open menu.
		if (this.world.arrowState >= 0) {
			this.actionIcon = null;
			try {
				this.actionIcon = Image
						.createImage("/imagenes/avatar/icono_salir.png");
			} catch (IOException e) {
			}
			g.drawImage(this.actionIcon, this.gameContext.sprite.getX() + 10,
					this.gameContext.sprite.getY() - 20, 0);
			this.pendingAction = 2;
		}
		this.actionIcon = null;
		this.gameContext.paintHud(g);
		// Painted after the HUD, so the borders lie over everything else drawn this frame.
		Hero.fillBlackBorders(g, this.getWidth(), this.getHeight());
		// Nothing drawn this frame is visible until this copies the off-screen buffer to the
		// display.
		this.flushGraphics();
	}

	/**
	 * Opens one of two dialogue screens for an NPC: the listed types get DialogScreen and every
	 * other type gets DialogueCanvas. pause() then blocks the game thread inside handleKeys()
	 * until resume(). Any exception, including one from a null target or a failing screen
	 * constructor, is swallowed. If it happens before setCurrent, this canvas stays shown and the
	 * loop does not pause.
	 */
	private void openInteraction(GameSprite target) {
		try {
			if (target.getType() == 101 || target.getType() == 102
					|| target.getType() == 103 || target.getType() == 105
					|| target.getType() == 106 || target.getType() == 107
					|| target.getType() == 108 || target.getType() == 109
					|| target.getType() == 110 || target.getType() == 112
					|| target.getType() == 113 || target.getType() == 117
					|| target.getType() == 118 || target.getType() == 120
					|| target.getType() == 122 || target.getType() == 126
					|| target.getType() == 128 || target.getType() == 131
					|| target.getType() == 132 || target.getType() == 133
					|| target.getType() == 138 || target.getType() == 139
					|| target.getType() == 140 || target.getType() == 141
					|| target.getType() == 142 || target.getType() == 143
					|| target.getType() == 146 || target.getType() == 147
					|| target.getType() == 148 || target.getType() == 157
					|| target.getType() == 165 || target.getType() == 167
					|| target.getType() == 171 || target.getType() == 173) {
				DialogScreen sc = new DialogScreen(this, this.gameContext,
						target, this.display);
				this.display.setCurrent(sc);
				this.pause();
			} else {
				DialogueCanvas sc2 = new DialogueCanvas(this, this.gameContext,
						target, this.display);
				this.display.setCurrent(sc2);
				this.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Builds up to four InventoryItem rewards for a container type, sets the stats flag that
	 * blocks a second collection, and opens ItemPickCanvas. If the flag is already set, a message
	 * shows instead. Types 251, 252 and 255 open DigCanvas themselves, while 254 and 215 only show
	 * messages or change flags and inventory. The checks are separate if statements, but each call
	 * sees a single type, so at most one of them matches.
	 */
	private void pickUp(GameSprite target) {
		// Cleared on entry so that only a type-208 pickup in this same call can supply the image.
		if (this.shelfImage != null) {
			this.shelfImage = null;
		}
		// item0–item3 are the reward slots. Unused slots stay null and are passed on as null.
		boolean activateScreen = false;
		InventoryItem item0 = null;
		InventoryItem item1 = null;
		InventoryItem item2 = null;
		InventoryItem item3 = null;
		if (target.getType() == 201) {
			if (!this.gameContext.stats.radioTaken) {
				item0 = new InventoryItem("/imagenes/inventario/radio.png",
						this.gameContext.texts.getText(87),
						this.gameContext.texts.getText(88), 50, 2);
				item1 = new InventoryItem(
						"/imagenes/inventario/cantimplora.png",
						this.gameContext.texts.getText(90),
						this.gameContext.texts.getText(91), 10, 1);
				item2 = new InventoryItem("/imagenes/inventario/medicina.png",
						this.gameContext.texts.getText(23),
						this.gameContext.texts.getText(24), 100, 1);
				item3 = new InventoryItem("/imagenes/inventario/medicina.png",
						this.gameContext.texts.getText(23),
						this.gameContext.texts.getText(24), 100, 1);
				// The flag is set here, before ItemPickCanvas opens.
				this.gameContext.stats.radioTaken = true;
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(178));
			}
		}
		if (target.getType() == 202) {
			if (!this.gameContext.stats.niscaloTaken) {
				item0 = new InventoryItem("/imagenes/inventario/niscalo.png",
						this.gameContext.texts.getText(179),
						this.gameContext.texts.getText(180), 20, 1);
				this.gameContext.stats.niscaloTaken = true;
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(181));
			}
		}
		// Types 216 and 299 have no stats flag and can be used again whenever the inventory holds no
		// item named text 25.
		if (target.getType() == 216) {
			if (!this.gameContext.inventory.hasItem(this.gameContext.texts
					.getText(25))) {
				item0 = new InventoryItem("/imagenes/inventario/gasolina.png",
						this.gameContext.texts.getText(25),
						this.gameContext.texts.getText(26), 200, 1);
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(181));
			}
		}
		if (target.getType() == 299) {
			if (!this.gameContext.inventory.hasItem(this.gameContext.texts
					.getText(25))) {
				item0 = new InventoryItem("/imagenes/inventario/gasolina.png",
						this.gameContext.texts.getText(25),
						this.gameContext.texts.getText(26), 200, 1);
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(181));
			}
		}
		if (target.getType() == 206) {
			if (!this.gameContext.stats.nukaColaTaken) {
				item0 = new InventoryItem(
						"/imagenes/inventario/nuka_cola.png",
						this.gameContext.texts.getText(27),
						this.gameContext.texts.getText(28), 10, 1);
				item1 = new InventoryItem("/imagenes/inventario/mentats.png",
						this.gameContext.texts.getText(29),
						this.gameContext.texts.getText(30), 60, 1);
				item2 = new InventoryItem("/imagenes/inventario/medicina.png",
						this.gameContext.texts.getText(23),
						this.gameContext.texts.getText(24), 100, 1);
				this.gameContext.stats.nukaColaTaken = true;
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(182));
			}
		}
		if (target.getType() == 207) {
			if (!this.gameContext.stats.jetTaken) {
				item0 = new InventoryItem(
						"/imagenes/inventario/nuka_cola.png",
						this.gameContext.texts.getText(27),
						this.gameContext.texts.getText(28), 10, 1);
				item1 = new InventoryItem("/imagenes/inventario/jet.png",
						this.gameContext.texts.getText(21),
						this.gameContext.texts.getText(22), 100, 1);
				this.gameContext.stats.jetTaken = true;
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(182));
			}
		}
		if (target.getType() == 210) {
			if (!this.gameContext.stats.extasisTaken) {
				item0 = new InventoryItem("/imagenes/inventario/extasis.png",
						this.gameContext.texts.getText(97),
						this.gameContext.texts.getText(98), 200, 1);
				item1 = new InventoryItem("/imagenes/inventario/mentats.png",
						this.gameContext.texts.getText(99),
						this.gameContext.texts.getText(100), 60, 1);
				item2 = new InventoryItem("/imagenes/inventario/medicina.png",
						this.gameContext.texts.getText(23),
						this.gameContext.texts.getText(24), 100, 1);
				this.gameContext.stats.extasisTaken = true;
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(182));
			}
		}
		if (target.getType() == 209) {
			if (!this.gameContext.stats.pistolBooksTaken) {
				item0 = new InventoryItem(
						"/imagenes/inventario/libro_pistolas.png",
						this.gameContext.texts.getText(31),
						this.gameContext.texts.getText(32), 250, 1);
				item1 = new InventoryItem(
						"/imagenes/inventario/libro_aventurero.png",
						this.gameContext.texts.getText(33),
						this.gameContext.texts.getText(34), 250, 1);
				item2 = new InventoryItem("/imagenes/inventario/gafas.png",
						this.gameContext.texts.getText(35),
						this.gameContext.texts.getText(36), 200, 1);
				this.gameContext.stats.pistolBooksTaken = true;
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(182));
			}
		}
		if (target.getType() == 208) {
			if (!this.gameContext.stats.shelfTaken) {
				try {
					this.shelfImage = Image
							.createImage("/imagenes/objetos_inmoviles/estanteria.png");
				} catch (IOException e) {
				}
				item0 = new InventoryItem(
						"/imagenes/inventario/libro_ciencia.png",
						this.gameContext.texts.getText(37),
						this.gameContext.texts.getText(38), 250, 1);
				this.gameContext.stats.shelfTaken = true;
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(182));
			}
		}
		if (target.getType() == 211) {
			if (!this.gameContext.stats.fruitTaken) {
				item0 = new InventoryItem("/imagenes/inventario/fruta.png",
						this.gameContext.texts.getText(183),
						this.gameContext.texts.getText(184), 10, 1);
				item1 = new InventoryItem("/imagenes/inventario/condon.png",
						this.gameContext.texts.getText(39),
						this.gameContext.texts.getText(40), 50, 1);
				this.gameContext.stats.fruitTaken = true;
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(182));
			}
		}
		if (target.getType() == 212) {
			if (!this.gameContext.stats.lizardTaken) {
				item0 = new InventoryItem(
						"/imagenes/inventario/pincho_lagarto.png",
						this.gameContext.texts.getText(185),
						this.gameContext.texts.getText(186), 50, 1);
				item1 = new InventoryItem("/imagenes/inventario/condon.png",
						this.gameContext.texts.getText(39),
						this.gameContext.texts.getText(40), 50, 1);
				this.gameContext.stats.lizardTaken = true;
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(182));
			}
		}
		if (target.getType() == 213) {
			if (!this.gameContext.stats.fichaTaken) {
				item0 = new InventoryItem("/imagenes/inventario/ficha.png",
						this.gameContext.texts.getText(41),
						this.gameContext.texts.getText(42), 10, 1);
				item1 = new InventoryItem("/imagenes/inventario/ficha.png",
						this.gameContext.texts.getText(41),
						this.gameContext.texts.getText(42), 10, 1);
				item2 = new InventoryItem("/imagenes/inventario/fruta.png",
						this.gameContext.texts.getText(183),
						this.gameContext.texts.getText(184), 10, 1);
				this.gameContext.stats.fichaTaken = true;
				activateScreen = true;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(182));
			}
		}
		// Dig spots 251, 252 and 255 need the selected inventory item to be named text 187. On
		// success they add 100 money, set the flag and open DigCanvas with the target's image and
		// frameSize. A wrong or missing selection shows text 193, and a spent spot shows text 194.
		if (target.getType() == 251) {
			if (!this.gameContext.stats.toothTaken) {
				InventoryItem selectedItem = this.gameContext.inventory
						.getSelectedItem();
				if (selectedItem != null) {
					if (selectedItem.getName().equals(
							this.gameContext.texts.getText(187))) {
						this.gameContext.inventory.addMoney(100);
						item0 = new InventoryItem(
								"/imagenes/inventario/diente.png",
								this.gameContext.texts.getText(189),
								this.gameContext.texts.getText(190), 500, 1);
						item1 = new InventoryItem(
								"/imagenes/inventario/ficha.png",
								this.gameContext.texts.getText(41),
								this.gameContext.texts.getText(42), 10, 1);
						item2 = new InventoryItem(
								"/imagenes/inventario/botas.png",
								this.gameContext.texts.getText(191),
								this.gameContext.texts.getText(192), 100, 2);
						this.gameContext.stats.toothTaken = true;
						DigCanvas sc2 = new DigCanvas(this, this.gameContext,
								this.display, target.image, target.frameSize,
								item0, item1, item2, item3);
						this.display.setCurrent(sc2);
						this.pause();
					} else {
						this.gameContext.messageBox.show(this.gameContext.texts
								.getText(193));
					}
				} else {
					this.gameContext.messageBox.show(this.gameContext.texts
							.getText(193));
				}
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(194));
			}
		}
		if (target.getType() == 252) {
			if (!this.gameContext.stats.glassesTaken) {
				InventoryItem selectedItem = this.gameContext.inventory
						.getSelectedItem();
				if (selectedItem != null) {
					if (selectedItem.getName().equals(
							this.gameContext.texts.getText(187))) {
						this.gameContext.inventory.addMoney(100);
						item0 = new InventoryItem("/imagenes/inventario/gafas.png",
								this.gameContext.texts.getText(35),
								this.gameContext.texts.getText(36), 200, 1);
						item1 = new InventoryItem(
								"/imagenes/inventario/chapa.png",
								this.gameContext.texts.getText(195),
								this.gameContext.texts.getText(196), 5, 1);
						item2 = new InventoryItem(
								"/imagenes/inventario/talisman.png",
								this.gameContext.texts.getText(197),
								this.gameContext.texts.getText(198), 750, 1);
						this.gameContext.stats.glassesTaken = true;
						DigCanvas sc2 = new DigCanvas(this, this.gameContext,
								this.display, target.image, target.frameSize,
								item0, item1, item2, item3);
						this.display.setCurrent(sc2);
						this.pause();
					} else {
						this.gameContext.messageBox.show(this.gameContext.texts
								.getText(193));
					}
				} else {
					this.gameContext.messageBox.show(this.gameContext.texts
							.getText(193));
				}
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(194));
			}
		}
		if (target.getType() == 255) {
			if (!this.gameContext.stats.chainTaken) {
				InventoryItem selectedItem = this.gameContext.inventory
						.getSelectedItem();
				if (selectedItem != null) {
					if (selectedItem.getName().equals(
							this.gameContext.texts.getText(187))) {
						this.gameContext.inventory.addMoney(100);
						item0 = new InventoryItem("/imagenes/inventario/ficha.png",
								this.gameContext.texts.getText(41),
								this.gameContext.texts.getText(42), 10, 1);
						item1 = new InventoryItem(
								"/imagenes/inventario/colgante.png",
								this.gameContext.texts.getText(199),
								this.gameContext.texts.getText(200), 550, 1);
						this.gameContext.stats.chainTaken = true;
						DigCanvas sc2 = new DigCanvas(this, this.gameContext,
								this.display, target.image, target.frameSize,
								item0, item1, item2, item3);
						this.display.setCurrent(sc2);
						this.pause();
					} else {
						this.gameContext.messageBox.show(this.gameContext.texts
								.getText(193));
					}
				} else {
					this.gameContext.messageBox.show(this.gameContext.texts
							.getText(193));
				}
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(194));
			}
		}
		// Type 254 has no reward and no flag: the right tool gives text 194, and anything else
		// gives text 193.
		if (target.getType() == 254) {
			InventoryItem selectedItem = this.gameContext.inventory.getSelectedItem();
			if (selectedItem != null) {
				if (selectedItem.getName().equals(
						this.gameContext.texts.getText(187))) {
					this.gameContext.messageBox.show(this.gameContext.texts
							.getText(194));
				} else {
					this.gameContext.messageBox.show(this.gameContext.texts
							.getText(193));
				}
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(193));
			}
		}
		// Setting bombEnding here does not end play at once. run() plays that ending only after
		// this loop stops, and only if nextAction is not 1–6. Once bombEnding is set, this target
		// shows nothing; with mutanteEnding set, it shows text 203. The text-43 item consumed here
		// is the same item that unlock() gives LockScreen as the fee for type 506.
		if (target.getType() == 215) {
			if (!this.gameContext.stats.bombEnding) {
				if (!this.gameContext.stats.mutanteEnding) {
					InventoryItem selectedItem = this.gameContext.inventory
							.getSelectedItem();
					if (selectedItem != null) {
						if (selectedItem.getName().equals(
								this.gameContext.texts.getText(43))) {
							this.gameContext.inventory.setSelectedItem(null);
							this.gameContext.inventory
									.removeItem(this.gameContext.texts.getText(43));
							this.gameContext.stats.bombEnding = true;
							this.gameContext.messageBox
									.show(this.gameContext.texts.getText(201));
						} else {
							this.gameContext.messageBox
									.show(this.gameContext.texts.getText(202));
						}
					} else {
						this.gameContext.messageBox.show(this.gameContext.texts
								.getText(202));
					}
				} else {
					this.gameContext.messageBox.show(this.gameContext.texts
							.getText(203));
				}
			}
		}
		// The default frame size {43, 80} goes with the type-208 image. Every other pickup, and a
		// 208 whose image failed to load, uses the target's own image and frameSize.
		if (activateScreen) {
			int[] frameSize = new int[] { 43, 80 };
			if (this.shelfImage == null) {
				this.shelfImage = target.image;
				frameSize = target.frameSize;
			}
			ItemPickCanvas sc3 = new ItemPickCanvas(this, this.gameContext,
					this.display, this.shelfImage, frameSize, item0, item1,
					item2, item3);
			this.display.setCurrent(sc3);
			this.pause();
		}
	}

	/**
	 * Shows a fixed text for each look type 301–313, mapped to texts 204–218 in an order that does
	 * not follow the type numbers; for example 301 shows 206 and 306 shows 204. Types 314–399
	 * reach here from render() but show nothing.
	 */
	private void lookAt(GameSprite target) {
		if (target.getType() == 306) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(204));
		}
		if (target.getType() == 307) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(205));
		}
		if (target.getType() == 301) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(206));
		}
		if (target.getType() == 302) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(207));
		}
		if (target.getType() == 303) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(208));
		}
		if (target.getType() == 304) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(209));
		}
		if (target.getType() == 305) {
			// shows the current time of day
			Date now = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			// Hour and minute are printed without padding, so 14:05 shows text 210, " 14 ", text
			// 211, " 5 ", text 212.
			String hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
			String minute = Integer.toString(calendar.get(Calendar.MINUTE));
			this.gameContext.messageBox.show(this.gameContext.texts.getText(210)
					+ " " + hour + " " + this.gameContext.texts.getText(211)
					+ " " + minute + " " + this.gameContext.texts.getText(212));
		}
		if (target.getType() == 308) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(213));
		}
		if (target.getType() == 309) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(214));
		}
		if (target.getType() == 312) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(215));
		}
		if (target.getType() == 310) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(216));
		}
		if (target.getType() == 311) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(217));
		}
		if (target.getType() == 313) {
			this.gameContext.messageBox.show(this.gameContext.texts.getText(218));
		}
	}

	/**
	 * Fishing needs the selected item to be named text 713; otherwise text 247 shows. A cast draws
	 * Math.abs(nextInt() % 500), which spans 0–499 with 0 half as likely as each other value.
	 * Values 0 and 499 land a fish and 1 lands rare loot, so fish come about 3 times in 999 and
	 * loot about 2 in 999. Values 2–498, most casts, give nothing and show no message.
	 */
	private void fishForItem(GameSprite target) {
		InventoryItem fishingRod = this.gameContext.inventory.getSelectedItem();
		if (fishingRod != null) {
			if (fishingRod.getName().equals(
					this.gameContext.texts.getText(713))) {
				Random rng = new Random();
				int chance = Math.abs(rng.nextInt() % 500);
				if (chance != 0 && chance != 499) {
					if (chance == 1) {
						this.gameContext.addExperience(1);
						// loot is 0–3, where 0 comes from one residue and 1–3 from two each, so
						// loot 0 turns up about 1 time in 7.
						int loot = Math.abs(rng.nextInt() % 4);
						if (loot == 0) {
							this.gameContext.inventory
									.addItemCopy(new InventoryItem(
											"/imagenes/inventario/colgante.png",
											this.gameContext.texts.getText(234),
											this.gameContext.texts.getText(235),
											550, 1));
							this.gameContext.messageBox
									.show(this.gameContext.texts.getText(239));
						} else {
							if (loot == 1) {
								this.gameContext.inventory
										.addItemCopy(new InventoryItem(
												"/imagenes/inventario/talisman.png",
												this.gameContext.texts.getText(236),
												this.gameContext.texts.getText(237),
												750, 1));
								this.gameContext.messageBox
										.show(this.gameContext.texts.getText(240));
							} else {
								if (loot == 2) {
									this.gameContext.inventory
											.addItemCopy(new InventoryItem(
													"/imagenes/inventario/botas.png",
													this.gameContext.texts
															.getText(243),
													this.gameContext.texts
															.getText(244),
													100, 2));
									this.gameContext.messageBox
											.show(this.gameContext.texts.getText(241));
								} else {
									if (loot == 3) {
										this.gameContext.inventory
												.addItemCopy(new InventoryItem(
														"/imagenes/inventario/trofeo.png",
														this.gameContext.texts.getText(245),
														this.gameContext.texts.getText(246),
														150, 3));
										this.gameContext.messageBox
												.show(this.gameContext.texts.getText(242));
									}
								}
							}
						}
					}
				} else {
					this.gameContext.addExperience(1);
					// variant is 1–4 and picks both the image file and the number appended to the
					// name. For example, variant 3 loads pescado3.png and names the fish text 232
					// plus " 3".
					String variant = Integer.toString(Math.abs(rng.nextInt() % 4) + 1);
					this.gameContext.inventory
							.addItemCopy(new InventoryItem(
									"/imagenes/inventario/pescado" + variant
											+ ".png",
									this.gameContext.texts.getText(232) + " "
											+ variant,
									this.gameContext.texts.getText(233),
									1, 1));
					this.gameContext.messageBox
							.show(this.gameContext.texts.getText(238));
				}
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(247));
			}
		} else {
			this.gameContext.messageBox.show(this.gameContext.texts
					.getText(247));
		}
	}

	/**
	 * A 401 or 402 target whose flag is already taken falls through the later checks and ends in
	 * the generic money branch. That branch does not check stealing itself; the NPC menu path checks
	 * stealing before calling this method.
	 */
	private void steal(GameSprite target) {
		if (target.getType() == 401 && !this.gameContext.stats.motorTaken) {
			if (this.gameContext.stealing > 0) {
				InventoryItem loot0 = new InventoryItem(
						"/imagenes/inventario/motor.png",
						this.gameContext.texts.getText(15),
						this.gameContext.texts.getText(16), 2000, 20);
				// Each special robbery passes one loot item in the first slot and the target
				// itself last to RobberyScreen.
				RobberyScreen screen = new RobberyScreen(this, this.gameContext,
						this.display, target.image, target.frameSize, loot0,
						null, null, null, target);
				this.display.setCurrent(screen);
				this.pause();
				return;
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(219));
				return;
			}
		} else {
			if (target.getType() == 402 && !this.gameContext.stats.relojTaken) {
				// Type 402 first needs the diary entry named by text 220, else text 223 shows, and
				// only then checks stealing.
				if (this.gameContext.diary.hasEntry(this.gameContext.texts
						.getText(220))) {
					if (this.gameContext.stealing > 0) {
						InventoryItem loot0 = new InventoryItem(
								"/imagenes/inventario/reloj.png",
								this.gameContext.texts.getText(221),
								this.gameContext.texts.getText(222), 500, 1);
						RobberyScreen screen = new RobberyScreen(this,
								this.gameContext, this.display, target.image,
								target.frameSize, loot0, null, null, null, target);
						this.display.setCurrent(screen);
						this.pause();
					} else {
						this.gameContext.messageBox.show(this.gameContext.texts
								.getText(219));
					}
				} else {
					this.gameContext.messageBox.show(this.gameContext.texts
							.getText(223));
				}
			} else {
				if (target.getType() == 404) {
					if (this.gameContext.stealing > 0
							&& !this.gameContext.stats.chipMisilTaken
							&& this.gameContext.stats.missileInstalled) {
						InventoryItem loot0 = new InventoryItem(
								"/imagenes/inventario/chip_misil.png",
								this.gameContext.texts.getText(17),
								this.gameContext.texts.getText(18), 1000, 1);
						RobberyScreen screen = new RobberyScreen(this,
								this.gameContext, this.display, target.image,
								target.frameSize, loot0, null, null, null, target);
						this.display.setCurrent(screen);
						this.pause();
					} else {
						// With the missile installed, the text-219 message covers both no stealing
						// and chip already taken; without it, text 224 shows.
						if (this.gameContext.stats.missileInstalled) {
							this.gameContext.messageBox
									.show(this.gameContext.texts.getText(219));
						} else {
							this.gameContext.messageBox
									.show(this.gameContext.texts.getText(224));
						}
					}
				} else {
					// Excluded types can never be robbed, and an NPC type (101-199) already robbed
					// shows message 225.
					if (!(target.getType() > 100 && target.getType() < 200 && this.gameContext.robbed.isFlag(target.getType()))
							&& target.getType() != 104
							&& target.getType() != 105
							&& target.getType() != 106
							&& target.getType() != 134
							&& target.getType() != 135
							&& target.getType() != 198
							&& target.getType() != 199
							&& target.getType() != 136
							&& target.getType() != 143
							&& target.getType() != 165
							&& target.getType() != 168
							&& target.getType() != 169) {
						InventoryItem loot0 = new InventoryItem(
								"/imagenes/inventario/dinero.png",
								this.gameContext.texts.getText(56),
								this.gameContext.texts.getText(57), 1, 1);
						// The money amount is Math.abs(nextInt() % 100), 0–99, and is written to
						// the item's quantity after construction, so a quantity of 0 can occur.
						loot0.quantity = Math.abs(this.random.nextInt() % 100);
						RobberyScreen screen = new RobberyScreen(this,
								this.gameContext, this.display, target.image,
								target.frameSize, loot0, null, null, null, target);
						this.display.setCurrent(screen);
						this.pause();
					} else {
						this.gameContext.messageBox
								.show(this.gameContext.texts.getText(225));
					}
				}
			}
		}
	}

	/**
	 * LockScreen gets the loot first and the fee item in the second slot; 507 has no fee. Most
	 * items need lockpicking above 0, but the katana needs lockpicking above 1 and an item whose name is
	 * literally "cerrojo" rather than a text lookup. Taken items and unlisted types show text 227.
	 */
	private void unlock(GameSprite target) {
		// Each branch tests its type and its stats flag together, so a taken item falls through
		// every later test to text 227 rather than the skill message, text 226. This method sets
		// no flag itself; it only opens LockScreen.
		if (target.getType() == 503 && !this.gameContext.stats.libroMedicinaTaken) {
			if (this.gameContext.lockpicking > 0) {
				InventoryItem loot0 = new InventoryItem(
						"/imagenes/inventario/libro_medicina.png",
						this.gameContext.texts.getText(19),
						this.gameContext.texts.getText(20), 250, 1);
				InventoryItem fee = new InventoryItem("/imagenes/inventario/medicina.png",
						this.gameContext.texts.getText(23),
						this.gameContext.texts.getText(24), 100, 1);
				LockScreen screen = new LockScreen(this, this.gameContext,
						this.display, target.image, target.frameSize, loot0, fee,
						null, null, target);
				this.display.setCurrent(screen);
				this.pause();
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(226));
			}
		} else {
			if (target.getType() == 504 && !this.gameContext.stats.medicinaTaken) {
				if (this.gameContext.lockpicking > 0) {
					InventoryItem loot0 = new InventoryItem(
							"/imagenes/inventario/medicina.png",
							this.gameContext.texts.getText(23),
							this.gameContext.texts.getText(24), 100, 1);
					InventoryItem fee = new InventoryItem("/imagenes/inventario/jet.png",
							this.gameContext.texts.getText(21),
							this.gameContext.texts.getText(22), 100, 1);
					LockScreen screen = new LockScreen(this, this.gameContext,
							this.display, target.image, target.frameSize, loot0,
							fee, null, null, target);
					this.display.setCurrent(screen);
					this.pause();
				} else {
					this.gameContext.messageBox.show(this.gameContext.texts
							.getText(226));
				}
			} else {
				if (target.getType() == 505 && !this.gameContext.stats.katanaTaken) {
					// This gate reads the diary through diary.hasEntry, not the inventory. Without
					// the entry, text 223 shows, as it does for type 402 in steal().
					if (this.gameContext.diary.hasEntry("cerrojo")) {
						if (this.gameContext.lockpicking > 1) {
							InventoryItem loot0 = new InventoryItem(
									"/imagenes/inventario/katana.png",
									this.gameContext.texts.getText(228),
									this.gameContext.texts.getText(229), 55, 4);
							InventoryItem fee = new InventoryItem(
									"/imagenes/inventario/jet.png",
									this.gameContext.texts.getText(21),
									this.gameContext.texts.getText(22), 100, 1);
							LockScreen screen = new LockScreen(this, this.gameContext,
									this.display, target.image, target.frameSize,
									loot0, fee, null, null, target);
							this.display.setCurrent(screen);
							this.pause();
						} else {
							this.gameContext.messageBox
									.show(this.gameContext.texts.getText(226));
						}
					} else {
						this.gameContext.messageBox.show(this.gameContext.texts
								.getText(223));
					}
				} else {
					if (target.getType() == 501 && !this.gameContext.stats.pistolaTaken) {
						if (this.gameContext.lockpicking > 0) {
							InventoryItem loot0 = new InventoryItem(
									"/imagenes/inventario/libro_pistolas.png",
									this.gameContext.texts.getText(31),
									this.gameContext.texts.getText(32), 250, 1);
							InventoryItem fee = new InventoryItem(
									"/imagenes/inventario/jet.png",
									this.gameContext.texts.getText(21),
									this.gameContext.texts.getText(22), 100, 1);
							LockScreen screen = new LockScreen(this, this.gameContext,
									this.display, target.image, target.frameSize,
									loot0, fee, null, null, target);
							this.display.setCurrent(screen);
							this.pause();
						} else {
							this.gameContext.messageBox.show(this.gameContext.texts
									.getText(226));
						}
					} else {
						if (target.getType() == 507 && !this.gameContext.stats.libroPistolasTaken) {
							if (this.gameContext.lockpicking > 0) {
								InventoryItem loot0 = new InventoryItem(
										"/imagenes/inventario/libro_pistolas.png",
										this.gameContext.texts.getText(31),
										this.gameContext.texts.getText(32), 250, 1);
								LockScreen screen = new LockScreen(this,
										this.gameContext, this.display,
										target.image, target.frameSize, loot0, null,
										null, null, target);
								this.display.setCurrent(screen);
								this.pause();
							} else {
								this.gameContext.messageBox
										.show(this.gameContext.texts.getText(226));
							}
						} else {
							if (target.getType() == 506
									&& !this.gameContext.stats.pastillasTaken) {
								if (this.gameContext.lockpicking > 0) {
									InventoryItem loot0 = new InventoryItem(
											"/imagenes/inventario/pastillas.png",
											this.gameContext.texts.getText(230),
											this.gameContext.texts.getText(231), 200, 1);
									InventoryItem fee = new InventoryItem(
											"/imagenes/inventario/bomba.png",
											this.gameContext.texts.getText(43),
											this.gameContext.texts.getText(44), 2000, 1);
									LockScreen screen = new LockScreen(this,
											this.gameContext, this.display,
											target.image, target.frameSize, loot0,
											fee, null, null, target);
									this.display.setCurrent(screen);
									this.pause();
								} else {
									this.gameContext.messageBox
											.show(this.gameContext.texts.getText(226));
								}
							} else {
								this.gameContext.messageBox
										.show(this.gameContext.texts.getText(227));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Only type 13 does anything, though render() routes 13–16 here. With the selected item named
	 * text 41, Math.abs(nextInt() % 3) decides the result. 0, about 1 time in 5 since 0 has one
	 * residue and 1 and 2 have two each, adds a copy of the text-41 item and shows text 248. 1 or
	 * 2 calls removeItem with that name and shows text 249. Either way the selection is cleared;
	 * with no selection or another item, nothing happens and no message shows.
	 */
	private void play(GameSprite target) {
		InventoryItem selectedItem;
		Inventory inventory;
		if (target.getType() == 13) {
			inventory = this.gameContext.inventory;
			selectedItem = inventory.selectedItem;
			if (selectedItem != null) {
				if (selectedItem.name.equals(
						this.gameContext.texts.getText(41))) {
					Random rng = new Random();
					int chance = Math.abs(rng.nextInt() % 3);
					if (chance == 0) {
						this.gameContext.inventory
								.addItemCopy(new InventoryItem(
										"/imagenes/inventario/ficha.png",
										this.gameContext.texts.getText(41),
										this.gameContext.texts.getText(42), 10, 1));
						this.gameContext.inventory.selectedItem = null;
						this.gameContext.messageBox
								.show(this.gameContext.texts.getText(248));
					} else {
						this.gameContext.inventory
								.removeItem(this.gameContext.texts.getText(41));
						this.gameContext.inventory.selectedItem = null;
						this.gameContext.messageBox
								.show(this.gameContext.texts.getText(249));
					}
				}
			}
		}
	}

	/**
	 * Talk targets 601–603 open DialogScreen and pause. Type 601 refuses with text 250 once
	 * missileInstalled is set, the same flag that lets type 404 be robbed in steal(). Other 6xx
	 * types do nothing.
	 */
	private void talkTo(GameSprite target) {
		if (target.getType() == 601) {
			if (!this.gameContext.stats.missileInstalled) {
				DialogScreen sc = new DialogScreen(this, this.gameContext,
						target, this.display);
				this.display.setCurrent(sc);
				this.pause();
			} else {
				this.gameContext.messageBox.show(this.gameContext.texts
						.getText(250));
			}
		}
		if (target.getType() == 602 || target.getType() == 603) {
			DialogScreen sc = new DialogScreen(this, this.gameContext,
					target, this.display);
			this.display.setCurrent(sc);
			this.pause();
		}
	}

	/**
	 * Also reached for any action code not handled above. If MainMenuCanvas fails to construct,
	 * the exception is swallowed before setCurrent and pause(), so the loop simply goes on.
	 */
	private void openPauseMenu() {
		try {
			MainMenuCanvas sc = new MainMenuCanvas(this, this.gameContext,
					this.display);
			this.display.setCurrent(sc);
			this.pause();
		} catch (Exception e) {
		}
	}

	/**
	 * Blocks the calling thread on this canvas's monitor; every caller here runs on the game
	 * thread inside handleKeys(). synchronized is needed because wait() requires the monitor. Only
	 * notifyAll() from resume(), or an interrupt, which prints a message, lets the loop continue.
	 * It then renders with whatever state the other screen left.
	 */
	private synchronized void pause() {
		try {
			this.wait();
		} catch (Exception e) {
			System.out.println("Fallo al detener partida");
		}
	}

	/**
	 * Wakes a loop blocked in pause(); notifyAll() needs this canvas's monitor, hence
	 * synchronized. If no thread is waiting at that moment, the call has no effect.
	 */
	public final synchronized void resume() {
		this.notifyAll();
	}

	/**
	 * Scans sprites first, then items. currentTarget ends as the last overlapping entry, so an
	 * item beats a sprite, and each overlapping item is wrapped in a new GameSprite on every call.
	 * Returns true only when at least one overlap is not passable; with no overlap, or only
	 * passable overlaps, it returns false. currentTarget is never cleared here, so callers clear
	 * it themselves when they move.
	 */
	private boolean checkCollisions(Sprite sprite) {
		boolean blocked = false;
		for (int i = 0; i < this.world.spriteCount; i++) {
			// The second argument, true, asks for a pixel-level test against the given edge sprite
			// rather than a bounding-box test.
			if (this.world.sprites[i].sprite.collidesWith(sprite, true)) {
				this.currentTarget = this.world.sprites[i];
				if (!this.world.sprites[i].isPassable()) {
					blocked = true;
				}
			}
		}
		for (int i = 0; i < this.world.itemCount; i++) {
			if (this.world.items[i].sprite.collidesWith(sprite, true)) {
				// Items are wrapped with their name, image, position, passable flag and type, so
				// getType() on the target gives the item's own type.
				this.currentTarget = new GameSprite(this.world.items[i].name,
						this.world.items[i].image, this.world.items[i].x,
						this.world.items[i].y, this.world.items[i].passable,
						this.world.items[i].type);
				if (!this.world.items[i].passable) {
					blocked = true;
				}
			}
		}
		return blocked;
	}

	/**
	 * Only sets the flag. The loop finishes the current frame, including render(), before run()
	 * performs the exit transition. When called from handleKeys(), this runs on the game thread
	 * itself.
	 */
	public final void stop() {
		this.stopped = true;
	}
}
