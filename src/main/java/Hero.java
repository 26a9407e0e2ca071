/*
 * Holds the player's statistics and drives the avatar sprite. The hero is always drawn at
 * spawnPoint, while coordinates tracks the world position, so the move methods change only
 * coordinates and the animation. animState records what the sprite shows: 0 to 3 walking right,
 * left, up or down, 4 to 7 standing, and 8 attacking. It picks the branch each call takes. An
 * attack needs target set: attack swaps in an attack sprite, steps it together with the target's
 * hurt strip, then restores the walking sprite and applies computeDamage. Skills, level and
 * experience feed addExperience, computeHitChance and computeDamage.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Heroe del juego, manejo de estadisticas y movimiento
 **/
public final class Hero {

    /**
     * 0 is normal, 1 adds guns + 3 to computeDamage, and 2 makes it return 0.
     */
    public int powerUp = 0;
    public int animState;
    public Sprite leftEdge;
    public Sprite rightEdge;
    public Sprite topEdge;
    public Sprite bottomEdge;
    private Image image;
    public String avatarPath = null;
    /**
     * This is both the sprite anchor and the origin that computeHitChance measures distance from.
     */
    public final int[] spawnPoint = {95, 125};
    /**
     * This is a separate array from spawnPoint, so walking changes it and leaves the drawn
     * position alone.
     */
    public int[] coordinates = {95, 125};

    public Sprite sprite;
    private final int[] rightFrames = {
        0, 1, 2, 3, 4, 5, 6, 7
    };
    private final int[] leftFrames = {
        8, 9, 10, 11, 12, 13, 14, 15
    };
    private final int[] upFrames = {
        16, 17, 18, 19, 20, 21, 22, 23
    };
    private final int[] downFrames = {
        24, 25, 26, 27, 28, 29, 30, 31
    };
    private final int[] standRightFrame = {
        32
    };
    private final int[] standLeftFrame = {
        33
    };
    private final int[] standUpFrame = {
        34
    };
    private final int[] standDownFrame = {
        35
    };
    private final int[] attackMidFrames = {
        0, 1, 2, 3, 4, 5, 3, 2, 1, 0
    };
    private final int[] attackUpFrames = {
        6, 7, 8, 9, 10, 11, 9, 8, 7, 6
    };
    private final int[] attackDownFrames = {
        12, 13, 14, 15, 16, 17, 15, 14, 13, 12
    };
    public int stealing = 0;
    public int lockpicking = 0;
    public int barter = 0;
    public int guns = 0;
    public int science = 0;
    public int level = 0;
    public int experience = 0;
    public int health = 100;
    public int maxHealth = 100;
    public Inventory inventory;
    public HudPanel messageBox;
    public GameStats stats;
    /**
     * A second Hero built with the no-argument constructor, so it has an inventory, a message box,
     * texts and a flag table but no sprite.
     */
    public Hero merchant;
    public Diary diary;
    public boolean leveledUp = false;
    public boolean needsRefresh = false;
    public boolean isRunning = false;
    public Creature target;
    public boolean hasTarget = false;
    public TextLoader texts;
    public FlagTable robbed;
    Random ranGen;

    /**
     * Lightweight instance used as merchant: no sprite, edges, stats or diary.
     */
    public Hero() {
        inventory = new Inventory(this);
        messageBox = new HudPanel(this);
        this.texts = new TextLoader();
        robbed = new FlagTable();
    }

    public Hero(String avatarPath) {
        ranGen = new Random();
        stats = new GameStats();
        inventory = new Inventory(this);
        diary = new Diary(this);
        messageBox = new HudPanel(this);
        this.avatarPath = avatarPath;
        this.merchant = new Hero();
        loadSprite();

        try {
            image = Image.createImage("/ah.png");
        } catch (IOException e) {
        }
        // A 1x68 strip 10 pixels right of the spawn point. Its collision rectangle starts 45
        // pixels down.
        leftEdge = new Sprite(image, 1, 68);
        leftEdge.setRefPixelPosition(spawnPoint[0] + 10, spawnPoint[1] + 1);
        leftEdge.setVisible(true);
        leftEdge.setFrameSequence(new int[]{
                    0
                });
        leftEdge.defineCollisionRectangle(0, 45, leftEdge.getWidth(), leftEdge.getHeight());
        try {
            image = Image.createImage("/ah.png");
        } catch (IOException e) {
        }
        rightEdge = new Sprite(image, 1, 68);
        // The matching strip 40 pixels right of the spawn point, 30 pixels to the right of
        // leftEdge.
        rightEdge.setRefPixelPosition(spawnPoint[0] + 40, spawnPoint[1] + 1);
        rightEdge.setVisible(true);
        rightEdge.setFrameSequence(new int[]{
                    0
                });
        rightEdge.defineCollisionRectangle(0, 45, leftEdge.getWidth(), leftEdge.getHeight());

        try {
            image = Image.createImage("/av.png");
        } catch (IOException e) {
        }
        // A 48x1 bar 44 pixels below the spawn point. bottomEdge sits 71 below, so the four edges
        // frame x+10 to x+40 and y+44 to y+71.
        topEdge = new Sprite(image, 48, 1);
        topEdge.setRefPixelPosition(spawnPoint[0] + 1, spawnPoint[1] + 44);
        topEdge.setVisible(true);
        topEdge.setFrameSequence(new int[]{
                    0
                });
        try {
            image = Image.createImage("/av.png");
        } catch (IOException e) {
        }
        bottomEdge = new Sprite(image, 48, 1);
        bottomEdge.setRefPixelPosition(spawnPoint[0] + 1, spawnPoint[1] + 71);
        bottomEdge.setVisible(true);
        bottomEdge.setFrameSequence(new int[]{
                    0
                });

        this.texts = new TextLoader();
        robbed = new FlagTable();
    }

    /**
     * Rebuilds the 50x70 walking sprite from avatarPath + ".png" at spawnPoint and sets animState
     * to 0, so a following stand() faces right.
     */
    public final Sprite loadSprite() {
        this.image = null;
        this.sprite = null;
        try {
            image = Image.createImage(avatarPath + ".png");
        } catch (IOException e) {
        }
        sprite = new Sprite(image, 50, 70);
        sprite.setRefPixelPosition(spawnPoint[0], spawnPoint[1]);
        sprite.setVisible(true);
        sprite.setFrameSequence(rightFrames);
        this.animState = 0;
        // The collision area starts at y 35, the lower half of the 70-pixel frame.
        sprite.defineCollisionRectangle(0, 35, sprite.getWidth(), sprite.getHeight());
        return sprite;
    }

    /**
     * Needs a non-null target. It picks the strip by the target's y against spawnPoint y 125:
     * above 205 plays the downward strip, below 125 the upward one, otherwise the middle one. For
     * example, a target at y 210 uses attackDownFrames.
     */
    private Sprite loadAttackSprite() {
        this.image = null;
        this.sprite = null;
        try {
            image = Image.createImage(avatarPath + "_disparando.png");
        } catch (IOException ioex) {
            System.out.println("Error createHeroLucha");
        }
        // The attack frames are 65x75, larger than the 50x70 walking frames, so the anchor moves 2
        // pixels left and 3 up.
        sprite = new Sprite(image, 65, 75);
        sprite.setRefPixelPosition(spawnPoint[0] - 2, spawnPoint[1] - 3);
        sprite.setVisible(true);
        if (this.target.position[1] > spawnPoint[1] + 80) {
            sprite.setFrameSequence(attackDownFrames);
        } else if (this.target.position[1] < spawnPoint[1]) {
            sprite.setFrameSequence(attackUpFrames);

        } else {
            sprite.setFrameSequence(attackMidFrames);

        }
        this.animState = 8;
        return sprite;
    }

    /**
     * Stands still facing the way of the last walk. The stand methods set animState to 4-7, so a
     * later call with one of those states falls through to standing right.
     */
    public final void stand() {
        if (animState == 1) {
            standLeft();
            return;
        }
        if (animState == 2) {
            standUp();
            return;
        }
        if (animState == 3) {
            standDown();
            return;
        }

        standRight();
    }

    /**
     * Each step moves 10 world units. Changing direction only sets the new strip, and repeated
     * calls advance it. When the last of the eight frames is showing and a target exists, the hero
     * stands instead.
     */
    public final boolean moveLeft() {
        coordinates[0] -= 10;
        if (animState != 1) {
            animState = 1;
            sprite.setFrameSequence(leftFrames);
        } else if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1 && target != null) {
            stand();
        } else {
            sprite.nextFrame();
        }
        return true;
    }

    public final boolean moveRight() {
        coordinates[0] += 10;
        if (animState != 0) {
            animState = 0;
            sprite.setFrameSequence(rightFrames);
        } else if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1 && target != null) {
            stand();
        } else {
            sprite.nextFrame();
        }
        return true;
    }

    public final boolean moveUp() {
        coordinates[1] -= 10;
        if (animState != 2) {
            animState = 2;
            sprite.setFrameSequence(upFrames);
        } else if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1 && target != null) {
            stand();
        } else {
            sprite.nextFrame();
        }
        return true;
    }

    public final boolean moveDown() {
        coordinates[1] += 10;
        if (animState != 3) {
            animState = 3;
            sprite.setFrameSequence(downFrames);
        } else if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1 && target != null) {
            stand();
        } else {
            sprite.nextFrame();
        }
        return true;
    }

    /**
     * Meant to be called once per tick. The first call loads the attack sprite and puts the target
     * in hurt state 7. Later calls advance both ten-frame strips together. On the call that finds
     * the last frame, loadSprite resets animState to 0, damage is applied, stand() therefore faces
     * right, and the target returns to idle.
     */
    public final boolean attack() {
        if (animState != 8) {
            loadAttackSprite();
            target.state = 7;
            target.sprite.setFrameSequence(target.hurtFrames);
        } else if (sprite.getFrame() != sprite.getFrameSequenceLength() - 1) {
            sprite.nextFrame();
            target.sprite.nextFrame();
        } else {
            loadSprite();
            target.health -= computeDamage();
            stand();
            target.resetState();
        }
        return true;
    }

    public final void standRight() {
        // Stand states are 4 right, 5 left, 6 down and 7 up. Each stand method also sets
        // needsRefresh and clears isRunning.
        this.animState = 4;
        this.sprite.setFrameSequence(standRightFrame);
        this.sprite.nextFrame();
        this.needsRefresh = true;
        isRunning = false;
    }

    public final void standLeft() {
        this.animState = 5;
        this.sprite.setFrameSequence(standLeftFrame);
        this.sprite.nextFrame();
        this.needsRefresh = true;
        isRunning = false;
    }

    public final void standUp() {
        this.animState = 7;
        this.sprite.setFrameSequence(standUpFrame);
        this.sprite.nextFrame();
        this.needsRefresh = true;
        isRunning = false;
    }

    public final void standDown() {
        this.animState = 6;
        this.sprite.setFrameSequence(standDownFrame);
        this.sprite.nextFrame();
        this.needsRefresh = true;
        isRunning = false;
    }

    public final boolean paintHero(Graphics g) {
        sprite.paint(g);
        return true;
    }

    public final boolean paintHud(Graphics g) {
        messageBox.paint(g);
        return true;
    }

    /**
     * Only the threshold for the current level is checked, so one call raises at most one level.
     * From level 0 with 0 experience, adding 500 gives level 1, even though 500 also passes the
     * level-1 threshold of 400; the next call levels again. Levels 10 and above have no threshold.
     */
    public final void addExperience(int exp) {
        experience += exp;
        messageBox.showMessage2("+" + exp + " exp.");
        boolean passedLvl = false;
        if (experience > 5000 && level == 9) {
            passedLvl = true;
        } else if (experience > 3900 && level == 8) {
            passedLvl = true;
        } else if (experience > 2800 && level == 7) {
            passedLvl = true;
        } else if (experience > 2000 && level == 6) {
            passedLvl = true;
        } else if (experience > 1600 && level == 5) {
            passedLvl = true;
        } else if (experience > 1300 && level == 4) {
            passedLvl = true;
        } else if (experience > 1100 && level == 3) {
            passedLvl = true;
        } else if (experience > 700 && level == 2) {
            passedLvl = true;
        } else if (experience > 400 && level == 1) {
            passedLvl = true;
        } else if (experience > 200 && level == 0) {
            passedLvl = true;
        }
        if (passedLvl) {
            leveledUp = true;
            level++;
            messageBox.showMessage2(texts.getText(622));
            // The bonus uses the new level, so going from level 2 to 3 adds 15 to both health and
            // maxHealth.
            health += level * 5;
            maxHealth += level * 5;
            messageBox.showMessage(texts.getText(712));
        }
    }

    public static int abs(int x) {
        return x < 0 ? -x : x;
    }

    public static void fillBlackTopLeft(Graphics g, int width, int height) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
    }

    public static void fillBlackBorders(Graphics g, int width, int height) {
        g.setColor(0, 0, 0);
        // Fills the areas right of x 240 and below y 320. Width and height are the sizes of each
        // rectangle, not end points.
        g.fillRect(240, 0, width, height);
        g.fillRect(0, 320, width, height);
    }

    /**
     * Distance is measured from spawnPoint, which is where the hero is drawn. Example: dx 30, dy
     * 40 gives 2500 * 100 / 193600 = 1, so the chance is 59 + 5*guns + level.
     */
    public final int computeHitChance() {
        int deltaY = Hero.abs(target.position[1] - spawnPoint[1]);
        int deltaX = Hero.abs(target.position[0] - spawnPoint[0]);
        int hyp = deltaY * deltaY + deltaX * deltaX;
        // The squared distance is scaled so that 193600 costs 100 points. For example, dx 300 and
        // dy 0 give 90000 * 100 / 193600 = 46.
        hyp = hyp * 100 / 193600;
        return 60 + guns * 5 + level - hyp;
    }

    public final int computeDamage() {
        // Example: guns 3, level 2 gives 6 + 4 + 2 = 12. powerUp 1 adds guns + 3 (18 in
        // total), and powerUp 2 cancels the damage.
        int damage = (this.guns << 1) + 4 + this.level;
        if (powerUp == 1) {
            damage += this.guns + 3;
        } else if (powerUp == 2) {
            damage = 0;
        }
        return damage;
    }
}
