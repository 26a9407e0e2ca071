/*
 * Represents one enemy on screen. The constructor loads a frame strip into a Sprite at the given
 * position, showing idle frame 18. The move methods shift the position array by 5 pixels and
 * re-place the sprite. attackHero plays the attack strip one frame per call and then damages the
 * owning Hero. The numeric state is shared with Hero, which sets it to 7 while hurtFrames plays
 * and then calls resetState to return it to 4. owner must be assigned before attackHero or
 * getTypeName runs.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Criatura base con funcionalidad minima
 **/
public final class Creature {

    private String imagePath;
    public String name;
    public Image image;
    /**
     * The constructor stores the caller's array itself, so the move methods also change the
     * caller's copy of the position.
     */
    public int[] position;
    public int[] frameSize;
    public Sprite sprite;
    public int type;
    public boolean isHit = false;
    public boolean isDying = false;
    public boolean canMove = true;
    final int[] frontFrames = {
        0, 1, 2, 3, 4, 5
    };
    final int[] leftFrames = {
        0, 1, 2, 3, 4, 5
    };
    final int[] rightFrames = {
        6, 7, 8, 9, 10, 11
    };
    final int[] backFrames = {
        12, 13, 14, 15, 16, 17
    };
    private final int[] idleFrame = {
        18
    };
    private final int[] attackFrames = {
        18, 19, 20, 21, 22, 23
    };
    final int[] deathFrames = {
        24, 25, 26, 27, 28, 29
    };
    /**
     * The first four entries hold frame 18, so the hurt reaction starts after a pause. Hero.attack
     * advances this ten-entry strip one frame per step of its own ten-frame attack.
     */
    public final int[] hurtFrames = {
        18, 18, 18, 18, 30, 31, 32, 33, 34, 35
    };
    /**
     * 4 means idle and 5 attacking; Hero.attack sets 7 while the hurt strip plays.
     */
    public int state = 4;
    private int counter = 0;
    public int damage;
    public int range;
    public int health;
    public Hero owner;

    public Creature(String image, int[] pos, int[] size, int type) {
        this.imagePath = image;
        this.position = pos;
        this.frameSize = size;
        this.type = type;

        try {
            this.image = Image.createImage(imagePath);
        } catch (IOException e) {
            System.out.println("Error al cargar foto de criatura");
        }
        sprite = new Sprite(this.image, frameSize[0], frameSize[1]);
        sprite.setRefPixelPosition(position[0], position[1]);
        sprite.setVisible(true);
        sprite.setFrameSequence(idleFrame);
    }

    public final boolean moveRight() {

        position[0] += 5;
        sprite.setRefPixelPosition(position[0], position[1]);


        return true;
    }

    public final boolean moveLeft() {
        position[0] -= 5;
        sprite.setRefPixelPosition(position[0], position[1]);
        return true;
    }

    public final boolean moveDown() {
        position[1] += 5;
        sprite.setRefPixelPosition(position[0], position[1]);
        return true;
    }

    public final boolean moveUp() {

        position[1] -= 5;
        sprite.setRefPixelPosition(position[0], position[1]);

        return true;
    }

    public final void resetState() {
        this.state = 4;

        sprite.setFrameSequence(this.idleFrame);
        sprite.nextFrame();
        isDying = false;
        canMove = true;
    }

    /**
     * Meant to be called once per tick. The first call only switches to the attack strip and marks
     * the owner as targeted. Later calls advance the strip. The call that finds the last of the
     * six frames resets to idle and subtracts damage from the owner's health.
     */
    public final void attackHero() {
        if (this.state != 5) {
            owner.hasTarget = true;
            this.state = 5;
            sprite.setFrameSequence(this.attackFrames);
            return;
        }
        if (sprite.getFrame() != sprite.getFrameSequenceLength() - 1) {
            sprite.nextFrame();
            return;
        }
        resetState();
        canMove = true;
        owner.health -= this.damage;
    }

    public final String getTypeName() {
        String tipo = "";
        // Types 501 to 507 map to text ids 2 to 8 (type minus 499, so 503 gives text 4); any other
        // type returns the empty string.
        switch (this.type) {
            case 501:
                tipo = owner.texts.getText(2);
                break;
            case 502:
                tipo = owner.texts.getText(3);
                break;
            case 503:
                tipo = owner.texts.getText(4);
                break;
            case 504:
                tipo = owner.texts.getText(5);
                break;
            case 505:
                tipo = owner.texts.getText(6);
                break;
            case 506:
                tipo = owner.texts.getText(7);
                break;
            case 507:
                tipo = owner.texts.getText(8);
                break;
        }
        return tipo;
    }
}
