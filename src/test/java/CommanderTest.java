/*
 * Walks up to the commander in the vault, accepts his offer and checks what it grants: the bunker
 * flag, the pistol (text 58), diary entry 526, and "+10 exp." on the HUD's second line. The test
 * then leaves through the left exit. On the overworld, DOWN must now move the cursor to the second
 * column, which shows the bunker node is open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CommanderTest {

    @Test
    public void theCommandersPistolOpensTheBunkerNode() {
        Phone.toTitleMenu();
        OverworldCanvas world = Phone.continueGame(new Hero("/imagenes/avatar_h"));
        Hero hero = Phone.hero(world);
        GameplayCanvas vault = Phone.enterNode();
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);                 // up against the commander (type 101)
        Phone.press(Canvas.FIRE);                  // talk / steal / return
        Phone.press(Canvas.FIRE);                  // talk
        Phone.waitFor(DialogScreen.class, 2000);
        Phone.press(Canvas.FIRE);                  // the choices
        Phone.press(Canvas.FIRE);                  // accept
        assertTrue(hero.stats.bunkerUnlocked);
        assertTrue(hero.inventory.hasItem(hero.texts.getText(58)));
        assertTrue(hero.diary.hasEntry(hero.texts.getText(526)));
        assertEquals("+10 exp.", hero.messageBox.message2);   // the HUD tells of the experience
        assertTrue(hero.messageBox.message2Visible);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameplayCanvas.class, 2000);

        for (int i = 0; i < 3; i++) {
            Phone.press(Canvas.LEFT);              // to the left edge: the exit arrow
        }
        Phone.press(Canvas.FIRE);
        Phone.waitFor(OverworldCanvas.class, 3000);
        Phone.press(Canvas.DOWN);
        // A value of 1 means DOWN found a node to move to; without bunkerUnlocked there would be
        // nothing there for the cursor to reach.
        assertEquals(1, Phone.field(world, "menuCol"));
    }
}
