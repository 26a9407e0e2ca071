/*
 * With the pirate, arroyo and Reno flags set, the test goes RIGHT, DOWN, DOWN to Reno and acts on
 * the chest, type 505. Without diary entry 534 it only shows text 223. With that entry, FIRE opens
 * the lock puzzle, and the right answer gives one katana (text 228) and sets katanaTaken. A
 * further FIRE shows text 227 and adds no second katana.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LockTest {

    @Test
    public void aChestOpensOnceAndTheKatanaNeedsTheLockEntry() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.lockpicking = 2;
        saved.stats.pirateUnlocked = true;
        saved.stats.arroyoUnlocked = true;
        saved.stats.renoUnlocked = true;
        OverworldCanvas world = Phone.continueGame(saved);
        Hero hero = Phone.hero(world);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        GameplayCanvas reno = Phone.enterNode();
        // Text 114 is the Reno node's heading, which confirms that the three moves reached it.
        assertEquals(hero.texts.getText(114), reno.world.textTop);

        Phone.actOn(reno, 505);
        assertEquals(hero.texts.getText(223), hero.messageBox.message);   // no lock entry yet
        // Diary entry 534 is what lets the chest open its lock screen.
        hero.diary.addEntry(hero.texts.getText(534), "ask Saul");
        Phone.press(Canvas.FIRE);
        LockScreen lock = Phone.waitFor(LockScreen.class, 2000);
        // The answers lie in rows of four: an index above 3 needs one DOWN, then index % 4 presses
        // of RIGHT. For example, index 6 takes DOWN and then two RIGHT.
        int answer = (Integer) Phone.field(lock, "answerIndex");
        if (answer > 3) {
            Phone.press(Canvas.DOWN);
        }
        for (int i = 0; i < answer % 4; i++) {
            Phone.press(Canvas.RIGHT);
        }
        Phone.press(Canvas.FIRE);
        Phone.waitFor(ItemPickCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        assertSame(reno, Phone.waitFor(GameplayCanvas.class, 2000));
        assertTrue(hero.stats.katanaTaken);
        assertEquals(1, hero.inventory.getItem(hero.texts.getText(228)).quantity);

        Phone.press(Canvas.FIRE);                   // opened already
        assertEquals(hero.texts.getText(227), hero.messageBox.message);
        // The quantity stays at 1, so opening the chest again gives nothing.
        assertEquals(1, hero.inventory.getItem(hero.texts.getText(228)).quantity);
    }
}
