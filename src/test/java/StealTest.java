/*
 * Robs NPC 102 in the vault and the motor object 401 in the arenas by reading the arrow images
 * that the RobberyScreen holds and pressing the matching keys. A won robbery must flag the NPC as
 * robbed, pay money and refuse a second try with message 225. The motor must be given once only,
 * and a later win adds no second motor. With stealing set to 1, one wrong last arrow must give
 * message 67 and leave the money unchanged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StealTest {

    @Test
    public void aRobberyWonPaysOnceAndTheSameNpcCantBeRobbedAgain() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.stealing = 2;
        // With these nodes unlocked, two DOWN presses after leaving the vault reach the arenas
        // node.
        saved.stats.bunkerUnlocked = true;
        saved.stats.arenasUnlocked = true;
        Hero hero = Phone.hero(Phone.continueGame(saved));
        GameplayCanvas vault = Phone.enterNode();
        Phone.putLeftOfHero(Phone.sprite(vault, 102));
        Phone.press(Canvas.LEFT);
        Phone.press(Canvas.FIRE);                   // talk / steal / return
        // RIGHT moves the choice from talk to steal.
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.FIRE);                   // steal
        RobberyScreen robbery = Phone.waitFor(RobberyScreen.class, 2000);
        win(robbery);
        Phone.press(Canvas.FIRE);
        assertSame(vault, Phone.waitFor(GameplayCanvas.class, 2000));
        assertTrue(hero.robbed.isFlag(102));
        assertTrue(hero.inventory.hasItem(hero.texts.getText(56)));

        // The NPC is still beside the hero, so FIRE targets it again.
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.FIRE);                   // steal again: refused
        assertSame(vault, Phone.current());
        assertEquals(hero.texts.getText(225), hero.messageBox.message);

        // leaveMap first sends the NPC placed beside the hero far off, so the walk left is not
        // blocked.
        Phone.leaveMap(vault);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        GameplayCanvas arenas = Phone.enterNode();
        Phone.actOn(arenas, 401);                   // the car's motor
        win(Phone.waitFor(RobberyScreen.class, 2000));
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameplayCanvas.class, 2000);
        assertTrue(hero.stats.motorTaken);
        assertEquals(1, hero.inventory.getItem(hero.texts.getText(15)).quantity);
        Phone.press(Canvas.FIRE);                   // the motor is gone: only money is left to take
        win(Phone.waitFor(RobberyScreen.class, 2000));
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameplayCanvas.class, 2000);
        assertEquals(1, hero.inventory.getItem(hero.texts.getText(15)).quantity);

        hero.stealing = 1;                             // one try: a miss on the last arrow loses
        int money = hero.inventory.getItem(hero.texts.getText(56)).quantity;
        Phone.press(Canvas.FIRE);
        repeat(Phone.waitFor(RobberyScreen.class, 2000), true);
        assertSame(arenas, Phone.waitFor(GameplayCanvas.class, 2000));
        assertEquals(hero.texts.getText(67), hero.messageBox.message);
        assertEquals(money, hero.inventory.getItem(hero.texts.getText(56)).quantity);
    }

    /** Repeats the arrows the robbery showed, and waits for the loot. */
    private static void win(RobberyScreen robbery) {
        // A win ends on the loot screen, and the caller's next FIRE closes it.
        repeat(robbery, false);
        Phone.waitFor(ItemPickCanvas.class, 2000);
    }

    /** Repeats the arrows the robbery showed, the last one wrong if asked. */
    private static void repeat(RobberyScreen robbery, boolean missTheLast) {
        // The arrows are read before FIRE hides them, and each one is told apart by identity
        // against the screen's own arrow images; any other image counts as RIGHT.
        Image[] shown = (Image[]) Phone.field(robbery, "vector_flecha");
        Phone.press(Canvas.FIRE);                   // the arrows hide; now repeat them
        for (int i = 0; i < shown.length; i++) {
            int key = shown[i] == Phone.field(robbery, "img_arriba") ? Canvas.UP
                    : shown[i] == Phone.field(robbery, "img_abajo") ? Canvas.DOWN
                    : shown[i] == Phone.field(robbery, "img_izquierda") ? Canvas.LEFT : Canvas.RIGHT;
            // For a miss only index 7 is swapped, UP to DOWN and any other key to UP, so the
            // eighth press is always wrong; with fewer than eight arrows nothing is missed.
            Phone.press(missTheLast && i == 7 ? (key == Canvas.UP ? Canvas.DOWN : Canvas.UP) : key);
        }
    }
}
