/*
 * A turn-based battle screen between the hero and one creature, the first event of the battle
 * stage. The constructor links hero and enemy to each other, gives the hero a new pistol as the
 * selected item, and loads the icons and health-bar images. run, the Runnable entry point, shows a
 * title for 100 frames, then loops at frameDelay per frame. In phase 0 the enemy walks toward the
 * hero's spawn point and attacks; in phase 1 handleInput reads keys to fire or move. Once either
 * health reaches zero, run plays a death splash, or the enemy's death animation and experience
 * award, and hands control back to the overworld. paintFrame draws every frame from flags and
 * flash counters set by handleInput and the hero, and healthBarImage picks a bar by health
 * fraction.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class BattleCanvas
extends GameCanvas implements Runnable {
    /**
     * Set only while paintFramesWithTitle runs; paintFrame then draws titleMessage in yellow over
     * the stage.
     */
    private boolean showingTitle;
    /**
     * Ends the loop in run; set after a painted frame in which either side's health is zero or
     * below.
     */
    private boolean stopped;
    /**
     * Set true in the constructor and never cleared in this class, so run restores the overworld
     * rather than calling stopGame.
     */
    private boolean returnToMain;
    /**
     * Loaded from the path held in the enemy's name and drawn at the enemy's position during the
     * hero's turn.
     */
    private Image targetIcon;
    private Image percentIcon;
    /**
     * Enemy bar, reassigned on every paintFrame from the enemy's health measured against its
     * range.
     */
    private Image healthBarCurrent;
    /**
     * Hero bar, reassigned on every paintFrame; the field shares its name with the method that
     * picks it.
     */
    private Image healthBarImage;
    /**
     * The six bar images healthBarImage chooses from: full, which uses the same file as the first
     * enemy bar, through stage 5 at zero health.
     */
    private Image healthBarFull;
    private Image healthBarStage1;
    private Image healthBarStage2;
    private Image healthBarStage3;
    private Image healthBarStage4;
    private Image healthBarStage5;
    /**
     * Drawn when the enemy's position falls outside the area checked in paintFrame.
     */
    private Image enemyRightIcon;
    // target milliseconds per frame
    private int frameDelay;
    /**
     * Battle map; its first event is the enemy, and its textTop is released to the overworld's map
     * provider when the battle ends.
     */
    private ScrollingMap stage;
    private Hero hero;
    private Display display;
    private OverworldCanvas overworld;
    private MainMenuCanvas2 titleMenu;
    private Creature enemy;
    // counter for the hero's damage number shown above the enemy
    private int hitFlashCounter;
    private boolean showPlayerDamage;
    // counter for the enemy's damage number shown above the hero
    private int enemyDamageFlashCounter;
    private int messageFlashCounter;
    private boolean showMessage;
    private String message;
    /**
     * This field and hitThisFrame are cleared on every paintFrame.
     */
    private int damageThisFrame;
    private boolean hitThisFrame;
    private String pendingMessage;
    /**
     * Where the enemy's bar is drawn, an offset from the enemy position chosen by enemy type; left
     * unchanged for types outside 501 to 507.
     */
    private int labelY;
    private int labelX;
    /**
     * 0 is the enemy's turn, 1 the hero's turn, and 3 is set once the loop ends.
     */
    private int phase;
    private Font bigFont;
    private String waitMessage;
    private String killMessage;
    private String hitMessage;
    private String critMessage;
    private String specialMessage;
    private String titleMessage;
    /**
     * Recreated on every title frame in paintFrame.
     */
    private Font titleFont;

    /**
     * Precondition: stage.events must hold at least one creature, or reading events[0] throws.
     * Image loads share one try, so if one file fails, that image and every assignment after it
     * stay null.
     */
    public BattleCanvas(OverworldCanvas overworldCanvas, Display display, ScrollingMap stage, Hero hero, MainMenuCanvas2 titleMenu) {
        // GameCanvas(true) suppresses key events, so input is read only by polling getKeyStates.
        super(true);
        this.stopped = false;
        this.returnToMain = true;
        this.targetIcon = null;
        this.percentIcon = null;
        this.healthBarCurrent = null;
        this.healthBarImage = null;
        this.enemyRightIcon = null;
        this.hitFlashCounter = 0;
        this.showPlayerDamage = false;
        this.enemyDamageFlashCounter = 0;
        this.messageFlashCounter = 0;
        this.showMessage = false;
        this.message = "";
        this.damageThisFrame = 0;
        this.hitThisFrame = false;
        this.pendingMessage = "";
        this.labelY = 0;
        this.labelX = 0;
        this.phase = 0;
        this.showingTitle = false;
        this.setFullScreenMode(true);
        this.frameDelay = 80;
        this.display = display;
        this.stage = stage;
        this.overworld = overworldCanvas;
        this.hero = hero;
        this.titleMenu = titleMenu;
        this.bigFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.titleMessage = this.hero.texts.getText(730);
        this.enemy = stage.events[0];
        this.enemy.owner = this.hero;
        this.hero.target = this.enemy;
        // Replaces whatever item the hero had selected with a new pistol item built from texts 58
        // and 59.
        hero.inventory.selectedItem = new InventoryItem("/imagenes/inventario/pistola.png", hero.texts.getText(58), hero.texts.getText(59), 200, 1);
        this.waitMessage = this.hero.texts.getText(173);
        this.killMessage = this.hero.texts.getText(174);
        this.hitMessage = this.hero.texts.getText(175);
        this.critMessage = this.hero.texts.getText(176);
        this.specialMessage = this.hero.texts.getText(177);
        try {
            this.targetIcon = Image.createImage(this.enemy.name);
            this.percentIcon = Image.createImage("/imagenes/criaturas/icono_porcentage.png");
            this.healthBarCurrent = Image.createImage("/imagenes/criaturas/barra_vida_0.png");
            this.healthBarFull = Image.createImage("/imagenes/criaturas/barra_vida_0.png");
            this.healthBarStage1 = Image.createImage("/imagenes/criaturas/barra_vida_1.png");
            this.healthBarStage2 = Image.createImage("/imagenes/criaturas/barra_vida_2.png");
            this.healthBarStage3 = Image.createImage("/imagenes/criaturas/barra_vida_3.png");
            this.healthBarStage4 = Image.createImage("/imagenes/criaturas/barra_vida_4.png");
            this.healthBarStage5 = Image.createImage("/imagenes/criaturas/barra_vida_5.png");
            this.enemyRightIcon = Image.createImage("/imagenes/criaturas/icono_criatura_der.png");
            // Must follow the stage-image loads, because healthBarImage returns those fields.
            this.healthBarImage = this.healthBarImage(this.hero.health, this.hero.maxHealth);
        }
        catch (Exception exception) {
            System.out.println("Error al cargar fotos en constructor MototorGL");
        }
    }

    /**
     * Draws frameCount frames with the title overlay and advances no battle state. 100 frames at
     * 80 ms each takes about 8 seconds when each paint takes under 80 ms.
     */
    private void paintFramesWithTitle(int frameCount) {
        this.showingTitle = true;
        Graphics graphics = this.getGraphics();
        for (int i = 0; i < frameCount; ++i) {
            long startTime = System.currentTimeMillis();
            this.paintFrame(graphics);
            int elapsedTime = (int)(System.currentTimeMillis() - startTime);
            // A frame that took 80 ms or more gets no sleep; one that took 30 ms sleeps 50.
            if (elapsedTime >= this.frameDelay) continue;
            try {
                Thread.sleep(this.frameDelay - elapsedTime);
                continue;
            }
            catch (InterruptedException interruptedException) {
                continue;
            }
        }
        this.showingTitle = false;
    }

    /**
     * Runs the whole battle on the calling thread and returns only after the handoff to the
     * overworld or the death splash.
     */
    @Override
    public final void run() {
        Graphics graphics = this.getGraphics();
        graphics.setFont(this.bigFont);
        this.hero.standRight();
        // The opening line is text 172, the enemy's type name and a trailing dash.
        String textTop = this.hero.texts.getText(172) + " " + this.enemy.getTypeName() + " - ";
        this.hero.messageBox.show(textTop);
        this.paintFramesWithTitle(100);
        // isImmune keeps the enemy's turn idle at the start, and nothing sets it true again, so
        // this delay happens once per battle.
        int immunityCounter = 0;
        boolean isImmune = true;
        boolean attackStarted = false;
        while (!this.stopped) {
            long startTime = System.currentTimeMillis();
            if (this.phase == 0) {
                if (isImmune) {
                    // The counter must pass 10, so the first 11 phase-0 frames, about 880 ms at 80
                    // ms each, only repaint.
                    if (++immunityCounter > 10) {
                        isImmune = false;
                        immunityCounter = 0;
                    }
                } else if (this.enemy.canMove) {
                    // getKeyStates clears latched key presses, so keys pressed during the enemy's
                    // turn don't act on the hero's first frame.
                    this.getKeyStates();
                    attackStarted = false;
                    this.hero.messageBox.show(this.waitMessage);
                    this.phase = 1;
                    // needsRefresh false keeps phase 1 calling handleInput, and isRunning false
                    // lets its first frame read keys.
                    this.hero.needsRefresh = false;
                    this.hero.isRunning = false;
                    // Frame boxes, not pixels: the phone's pixel test fails on any frame but the
                    // first, and the creatures and the hero are always past it here.
                } else if (this.enemy.sprite.collidesWith(this.hero.sprite, false)) {
                    if (!attackStarted) {
                        attackStarted = true;
                    }
                    // attackHero is called on every phase-0 frame while the two sprites overlap.
                    this.enemy.attackHero();
                } else if (this.enemy.position[1] < this.hero.spawnPoint[1]) {
                    // Each walk branch works the same way. Its first frame sets the state and
                    // frame sequence, later frames step the animation, and the last frame clears
                    // isDying, sets canMove and resets state. The step moves the creature on every
                    // frame.
                    Creature creature = this.enemy;
                    if (creature.state != 3) {
                        creature.state = 3;
                        creature.sprite.setFrameSequence(creature.backFrames);
                    } else if (creature.sprite.getFrame() != creature.sprite.getFrameSequenceLength() - 1) {
                        creature.sprite.nextFrame();
                    } else {
                        creature.isDying = false;
                        creature.canMove = true;
                        creature.resetState();
                    }
                    creature.moveDown();
                } else if (this.enemy.position[1] > this.hero.spawnPoint[1] + 20) {
                    Creature creature = this.enemy;
                    if (creature.state != 2) {
                        creature.state = 2;
                        creature.sprite.setFrameSequence(creature.rightFrames);
                    } else if (creature.sprite.getFrame() != creature.sprite.getFrameSequenceLength() - 1) {
                        creature.sprite.nextFrame();
                    } else {
                        creature.isDying = false;
                        creature.canMove = true;
                        creature.resetState();
                    }
                    creature.moveUp();
                } else if (this.enemy.position[0] > this.hero.spawnPoint[0] + 25) {
                    Creature creature = this.enemy;
                    if (creature.state != 1) {
                        creature.state = 1;
                        creature.sprite.setFrameSequence(creature.leftFrames);
                    } else if (creature.sprite.getFrame() != creature.sprite.getFrameSequenceLength() - 1) {
                        creature.sprite.nextFrame();
                    } else {
                        creature.isDying = false;
                        creature.canMove = true;
                        creature.resetState();
                    }
                    creature.moveLeft();
                } else if (this.enemy.position[0] < this.hero.spawnPoint[0] - 20) {
                    Creature creature = this.enemy;
                    if (creature.state != 0) {
                        creature.state = 0;
                        creature.sprite.setFrameSequence(creature.frontFrames);
                    } else if (creature.sprite.getFrame() != creature.sprite.getFrameSequenceLength() - 1) {
                        creature.sprite.nextFrame();
                    } else {
                        creature.isDying = false;
                        creature.canMove = true;
                        creature.resetState();
                    }
                    creature.moveRight();
                } else {
                    // Inside the box but not touching, the enemy still attacks.
                    this.enemy.attackHero();
                }
            } else if (this.phase == 1) {
                // Vibrates for 300 ms on each loop pass in which the hero is in animState 8 on
                // frame 2; a failed vibrate is only logged.
                if (this.hero.animState == 8 && this.hero.sprite.getFrame() == 2) {
                    try {
                        this.display.vibrate(300);
                    }
                    catch (Exception exception) {
                        System.err.println("error personaje disparo: " + exception);
                    }
                }
                // needsRefresh, set by handleInput when the hero bumps the enemy or elsewhere on
                // the hero, returns the turn to phase 0. canMove and isDying are cleared so the
                // enemy acts again.
                if (!this.hero.needsRefresh) {
                    this.handleInput();
                } else {
                    this.phase = 0;
                    this.enemy.canMove = false;
                    this.enemy.isDying = false;
                }
            }
            this.paintFrame(graphics);
            // When either side is at zero health, elapsedTime stays 999, above frameDelay, so the
            // loop skips the sleep and exits at once.
            int elapsedTime = 999;
            if (this.hero.health > 0 && this.enemy.health > 0) {
                elapsedTime = (int)(System.currentTimeMillis() - startTime);
            } else {
                this.stopped = true;
            }
            if (elapsedTime >= this.frameDelay) continue;
            try {
                Thread.sleep(this.frameDelay - elapsedTime);
                continue;
            }
            catch (InterruptedException exception) {
                // empty catch block
            }
        }
        // Phase 3 is neither 0 nor 1. Both turns are inert, and paintFrame stops drawing the
        // target icon.
        this.phase = 3;
        // Hero death releases the map and starts a SplashSequence with five texts in a ten-slot
        // array, the other slots null. The return skips the overworld restore below.
        if (this.hero.health <= 0) {
            this.overworld.mapProvider.releaseMap(this.stage.textTop);
            this.overworld.currentMap = null;
            String[] textArray = new String[10];
            textArray[0] = this.hero.texts.getText(773);
            textArray[1] = this.hero.texts.getText(774);
            textArray[2] = this.hero.texts.getText(775);
            textArray[3] = this.hero.texts.getText(776);
            textArray[4] = this.hero.texts.getText(777);
            SplashSequence splashSequence = new SplashSequence(this.titleMenu, this.display, "final_muerte", textArray);
            splashSequence.start();
            return;
        }
        if (this.enemy.health <= 0) {
            // Plays the death sequence to its last frame at 80 ms a step; isHit is this loop's
            // exit flag, so the loop is skipped if it was already true.
            while (!this.enemy.isHit) {
                Creature creature = this.enemy;
                if (creature.state != 6) {
                    creature.state = 6;
                    creature.sprite.setFrameSequence(creature.deathFrames);
                } else if (creature.sprite.getFrame() != creature.sprite.getFrameSequenceLength() - 1) {
                    creature.sprite.nextFrame();
                } else {
                    creature.isHit = true;
                    creature.canMove = true;
                }
                try {
                    Thread.sleep(80L);
                }
                catch (InterruptedException interruptedException) {
                    // empty catch block
                }
                this.paintFrame(graphics);
            }
            // Experience by enemy type; any type outside 501 to 507 gives 0.
            int expGain = 0;
            switch (this.enemy.type) {
                case 501: {
                    expGain = 20;
                    break;
                }
                case 502: {
                    expGain = 50;
                    break;
                }
                case 503: {
                    expGain = 35;
                    break;
                }
                case 504: {
                    expGain = 10;
                    break;
                }
                case 505: {
                    expGain = 15;
                    break;
                }
                case 506: {
                    expGain = 30;
                    break;
                }
                case 507: {
                    expGain = 55;
                }
            }
            this.hero.addExperience(expGain);
            this.hero.messageBox.show(this.killMessage + " " + this.enemy.getTypeName() + " -" );
            // Keeps the kill message on screen with the title overlay for 80 frames.
            this.paintFramesWithTitle(80);
        }
        // Reached only after the enemy died with the hero alive, since the loop ends only at zero
        // health and hero death returns above. With enemy null afterwards, paintFrame must not run
        // on this canvas again.
        this.overworld.mapProvider.releaseMap(this.stage.textTop);
        this.overworld.currentMap = null;
        this.enemy = null;
        this.hero.target = null;
        // Restores the overworld: screenState 0, reloaded images, running set and woken before it
        // becomes the current displayable.
        if (this.returnToMain) {
            this.overworld.screenState = 0;
            this.overworld.loadImages();
            this.overworld.running = true;
            this.overworld.wakeUp();
            this.display.setCurrent(this.overworld);
        } else {
            this.overworld.stopGame();
        }
    }

    /**
     * Called once per hero-turn frame. While the hero is idle it polls keys, where FIRE rolls a
     * shot outcome into hero.powerUp and a direction moves the hero and scrolls the stage. While
     * the hero is animating, it continues the current attack or walk.
     */
    private void handleInput() {
        if (!this.hero.isRunning) {
            int keyStates = this.getKeyStates();
            // Accuracy is the hit chance minus a roll of 0..49, so a 60% chance with a roll of 45
            // gives 15. That is at most 20, so the shot ends up as outcome 2 or 3.
            if ((keyStates & FIRE_PRESSED) != 0) {
                int accuracy = this.hero.computeHitChance();
                // Math.abs of nextInt() % 50 lies in 0 to 49, and the variance roll below lies in
                // 0 to 99.
                accuracy -= Math.abs(this.hero.ranGen.nextInt() % 50);
                int hitVariance = Math.abs(this.hero.ranGen.nextInt() % 100);
                // Accuracy over 20 gives outcome 0, or 1 when variance is 10 or less; otherwise 2,
                // or 3 when variance is 10 or less. Example: accuracy 30 with variance 5 gives 1,
                // and the variance case has an 11 in 100 chance.
                if (accuracy > 20) {
                    if (hitVariance > 10) {
                        this.hero.powerUp = 0;
                    } else {
                        this.hero.powerUp = 1;
                    }
                } else if (hitVariance > 10) {
                    this.hero.powerUp = 2;
                } else {
                    this.hero.powerUp = 3;
                }
                int hitType = this.hero.powerUp;
                // Outcomes 0 to 2 start the attack: 1 shows hitMessage, 2 shows critMessage, 0
                // shows no message. All three raise the damage number over the enemy and set
                // isRunning, so later frames take the animating branch.
                if (hitType == 0 || hitType == 1 || hitType == 2) {
                    if (hitType == 1) {
                        this.showMessage = true;
                        this.message = this.hitMessage;
                    } else if (hitType == 2) {
                        this.showMessage = true;
                        this.message = this.critMessage;
                    }
                    this.showPlayerDamage = true;
                    this.hero.isRunning = true;
                    this.hero.attack();
                } else {
                    // Outcome 3 attacks nothing: it shows specialMessage and sets hero.hasTarget,
                    // which makes paintFrame show the enemy's damage number above the hero.
                    this.showMessage = true;
                    this.message = this.specialMessage;
                    this.hero.hasTarget = true;
                    this.hero.stand();
                }
            } else {
                // The directions are checked left, right, up, down, so only one counts per frame.
                // Moving into the enemy ends the turn instead of moving.
                if ((keyStates & LEFT_PRESSED) != 0) {
                    if (!this.enemy.sprite.collidesWith(this.hero.leftEdge, false)) {
                        this.hero.isRunning = true;
                        this.stage.scrollLeft();
                        this.hero.moveLeft();
                    } else {
                        this.hero.needsRefresh = true;
                    }
                } else if ((keyStates & RIGHT_PRESSED) != 0) {
                    if (!this.enemy.sprite.collidesWith(this.hero.rightEdge, false)) {
                        this.hero.isRunning = true;
                        this.stage.scrollRight();
                        this.hero.moveRight();
                    } else {
                        this.hero.needsRefresh = true;
                    }
                } else if ((keyStates & UP_PRESSED) != 0) {
                    if (!this.enemy.sprite.collidesWith(this.hero.topEdge, false)) {
                        this.hero.isRunning = true;
                        this.stage.scrollUp();
                        this.hero.moveUp();
                    } else {
                        this.hero.needsRefresh = true;
                    }
                } else if ((keyStates & DOWN_PRESSED) != 0) {
                    if (!this.enemy.sprite.collidesWith(this.hero.bottomEdge, false)) {
                        this.hero.isRunning = true;
                        this.stage.scrollDown();
                        this.hero.moveDown();
                    } else {
                        this.hero.needsRefresh = true;
                    }
                }
            }
        } else {
            // animState 8 keeps calling attack on each frame until the hero leaves that state.
            if (this.hero.animState == 8) {
                this.hero.attack();
                return;
            }
            // States 0 to 3 keep walking right, left, up or down and scroll the stage with the
            // hero, but stand instead when that edge touches the enemy; unlike a key move, this
            // does not set needsRefresh.
            if (this.hero.animState == 0) {
                if (!this.enemy.sprite.collidesWith(this.hero.rightEdge, false)) {
                    this.hero.moveRight();
                    this.stage.scrollRight();
                } else {
                    this.hero.stand();
                }
            } else if (this.hero.animState == 1) {
                if (!this.enemy.sprite.collidesWith(this.hero.leftEdge, false)) {
                    this.hero.moveLeft();
                    this.stage.scrollLeft();
                } else {
                    this.hero.stand();
                }
            } else if (this.hero.animState == 2) {
                if (!this.enemy.sprite.collidesWith(this.hero.topEdge, false)) {
                    this.hero.moveUp();
                    this.stage.scrollUp();
                } else {
                    this.hero.stand();
                }
            } else if (this.hero.animState == 3) {
                if (!this.enemy.sprite.collidesWith(this.hero.bottomEdge, false)) {
                    this.hero.moveDown();
                    this.stage.scrollDown();
                } else {
                    this.hero.stand();
                }
            }
        }
    }

    /**
     * Draws in fixed order: stage, title, enemy and its bar, target icon, damage numbers, off-area
     * icon, hero and HUD, hero bar, hit chance and message, borders, then flush. Each flash
     * counter advances once per painted frame, so a label rises 15 pixels over 15 frames and then
     * its flag clears.
     */
    private void paintFrame(Graphics graphics) {
        graphics.setFont(this.bigFont);
        this.stage.paint(graphics);
        if (this.showingTitle) {
            this.titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            graphics.setColor(240, 240, 40);
            graphics.setFont(this.titleFont);
            graphics.drawString(this.titleMessage, 30, 40, 0);
        }
        this.enemy.sprite.paint(graphics);
        if (this.enemy.type == 501) {
            this.labelX = this.enemy.position[0] + 8;
            this.labelY = this.enemy.position[1];
        } else if (this.enemy.type == 502) {
            this.labelX = this.enemy.position[0] + 20;
            this.labelY = this.enemy.position[1] + 5;
        } else if (this.enemy.type == 503) {
            this.labelX = this.enemy.position[0] + 5;
            this.labelY = this.enemy.position[1] + 5;
        } else if (this.enemy.type == 504) {
            this.labelX = this.enemy.position[0] - 3;
            this.labelY = this.enemy.position[1] - 3;
        } else if (this.enemy.type == 505) {
            this.labelX = this.enemy.position[0] - 3;
            this.labelY = this.enemy.position[1] - 3;
        } else if (this.enemy.type == 506) {
            this.labelX = this.enemy.position[0] + 15;
            this.labelY = this.enemy.position[1] + 20;
        } else if (this.enemy.type == 507) {
            this.labelX = this.enemy.position[0];
            this.labelY = this.enemy.position[1];
        }
        // enemy.range is passed as the maximum for the enemy's bar fraction.
        this.healthBarCurrent = this.healthBarImage(this.enemy.health, this.enemy.range);
        graphics.drawImage(this.healthBarCurrent, this.labelX, this.labelY, 0);
        // The target icon shows only in the hero's turn and while the enemy's state is not 7.
        if (this.phase == 1 && this.enemy.state != 7) {
            graphics.drawImage(this.targetIcon, this.enemy.position[0], this.enemy.position[1], 0);
        }
        if (this.hitFlashCounter < 15 && this.showPlayerDamage) {
            graphics.setColor(255, 0, 0);
            // The number is computeDamage at paint time, not a stored hit value, and it rises one
            // pixel per frame.
            graphics.drawString("-" + new Integer(this.hero.computeDamage()).toString(), this.enemy.position[0] + this.enemy.frameSize[0] / 2, this.enemy.position[1] - this.hitFlashCounter, 0);
            graphics.setColor(0, 255, 0);
            ++this.hitFlashCounter;
        } else {
            this.hitFlashCounter = 0;
            this.showPlayerDamage = false;
        }
        this.damageThisFrame = 0;
        this.hitThisFrame = false;
        // Applies when the enemy position is not strictly inside 0..240 by 0..320. The icon goes
        // at x 203 at the enemy's y when that y lies between 0 and twice the spawn y, otherwise at
        // 0, 0.
        if (!(this.enemy.position[0] > 0 && this.enemy.position[0] < 240 && this.enemy.position[1] > 0 && this.enemy.position[1] < 320)) {
            int iconX = 0;
            int iconY = 0;
            if (this.enemy.position[1] > this.hero.spawnPoint[1] - this.hero.spawnPoint[1] && this.enemy.position[1] < this.hero.spawnPoint[1] + this.hero.spawnPoint[1]) {
                iconX = 203;
                iconY = this.enemy.position[1];
            }
            graphics.drawImage(this.enemyRightIcon, iconX, iconY, 0);
        }
        this.hero.paintHero(graphics);
        this.hero.paintHud(graphics);
        this.healthBarImage = this.healthBarImage(this.hero.health, this.hero.maxHealth);
        // The hero's bar sits 5 pixels above the spawn point, which serves as the hero's anchor
        // for all labels below.
        graphics.drawImage(this.healthBarImage, this.hero.spawnPoint[0], this.hero.spawnPoint[1] - 5, 0);
        // hasTarget is cleared once the 15 frames run out, so each set shows the enemy's damage
        // once.
        if (this.enemyDamageFlashCounter < 15 && this.hero.hasTarget) {
            graphics.setColor(255, 0, 0);
            graphics.drawString("-" + new Integer(this.enemy.damage).toString(), this.hero.spawnPoint[0] + 25, this.hero.spawnPoint[1] - this.enemyDamageFlashCounter, 0);
            graphics.setColor(0, 255, 0);
            ++this.enemyDamageFlashCounter;
        } else {
            this.enemyDamageFlashCounter = 0;
            this.hero.hasTarget = false;
        }
        graphics.setColor(255, 255, 255);
        // The current hit chance is shown beside the percent icon on every frame.
        graphics.drawString(new Integer(this.hero.computeHitChance()).toString() + "%", this.hero.spawnPoint[0] + 17, this.hero.spawnPoint[1] - 23, 0);
        graphics.setColor(0, 255, 0);
        graphics.drawImage(this.percentIcon, this.hero.spawnPoint[0], this.hero.spawnPoint[1] - 20, 0);
        if (this.messageFlashCounter < 15 && this.showMessage) {
            graphics.setColor(255, 0, 0);
            // The message starts 30 pixels above the spawn point and rises with its counter.
            graphics.drawString(this.message, this.hero.spawnPoint[0], this.hero.spawnPoint[1] - this.messageFlashCounter - 30, 0);
            graphics.setColor(0, 255, 0);
            ++this.messageFlashCounter;
        } else {
            this.messageFlashCounter = 0;
            this.showMessage = false;
        }
        Hero.fillBlackBorders(graphics, this.getWidth(), this.getHeight());
        this.flushGraphics();
    }

    /**
     * Maps health to six images by integer percent thresholds of maxHealth: zero or less gives
     * stage 5, up to 20% stage 4, 35% stage 3, 60% stage 2, 90% stage 1, else full. Example:
     * maxHealth 50 gives thresholds 10, 17, 30 and 45, so health 18 gets stage 2. Division
     * truncates, so with maxHealth 3 the 20% threshold is 0.
     */
    private Image healthBarImage(int health, int maxHealth) {
        Image image = null;
        try {
            if (health <= 0) {
                return this.healthBarStage5;
            }
            if (health <= maxHealth * 20 / 100) {
                return this.healthBarStage4;
            }
            if (health <= maxHealth * 35 / 100) {
                return this.healthBarStage3;
            }
            if (health <= maxHealth * 60 / 100) {
                return this.healthBarStage2;
            }
            if (health <= maxHealth * 90 / 100) {
                return this.healthBarStage1;
            }
            return this.healthBarFull;
        }
        catch (Exception exception) {
            return image;
        }
    }
}
