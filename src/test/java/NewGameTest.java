/*
 * Plays a new game from the title menu through the tutorial pages and character creation, then
 * checks the hero that the overworld holds: its avatar path, a stealing skill above zero, only the
 * vault unlocked and 23 units in the merchant's stock. It also checks that the cursor can't move
 * onto the locked node, while the vault node opens a map.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class NewGameTest {

    @Test
    public void tutorialCreationIntroThenOverworldWithOnlyTheVaultOpen() {
        Phone.toTitleMenu();
        Phone.press(Canvas.FIRE);
        // FIRE on the first title entry opens the tutorial, and five more FIRE presses page
        // through it into character creation.
        Phone.waitFor(TutorialCanvas.class, 2000);
        for (int page = 0; page < 5; page++) {
            Phone.press(Canvas.FIRE);
        }
        CharacterCreationCanvas creation = Phone.waitFor(CharacterCreationCanvas.class, 2000);
        Phone.press(Canvas.RIGHT);          // female
        Phone.press(Canvas.FIRE);           // points left: nothing happens
        assertSame(creation, Phone.current());
        Phone.press(Canvas.DOWN);
        // DOWN moves to the next row, and twenty RIGHT presses there are meant to leave no point
        // unspent, so the later FIRE moves on.
        for (int i = 0; i < 20; i++) {
            Phone.press(Canvas.RIGHT);
        }
        Phone.press(Canvas.FIRE);
        Phone.waitFor(AboutCanvas2.class, 2000);
        // AboutCanvas2 comes first, and the overworld may take up to a minute to follow it.
        OverworldCanvas world = Phone.waitFor(OverworldCanvas.class, 60000);

        Hero hero = Phone.hero(world);
        assertEquals("/imagenes/avatar_m", hero.avatarPath);
        assertTrue(hero.stealing > 0);
        GameStats stats = hero.stats;
        assertTrue(stats.vaultUnlocked);
        assertFalse(stats.bunkerUnlocked || stats.arenasUnlocked || stats.baseUnlocked || stats.pirateUnlocked
                || stats.arroyoUnlocked || stats.renoUnlocked || stats.siniestrosUnlocked);
        int units = 0;
        // This sums the quantities over every item, so a stack of several counts as that many
        // units, not as one.
        for (Enumeration e = hero.merchant.inventory.listItems(); e.hasMoreElements();) {
            units += ((InventoryItem) e.nextElement()).quantity;
        }
        assertEquals(23, units);

        // the locked bunker node can't be chosen; the vault can
        Phone.press(Canvas.DOWN);
        // DOWN toward the locked bunker leaves the cursor in column 0, which is the vault's
        // column.
        assertEquals(0, Phone.field(world, "menuCol"));
        GameplayCanvas vault = Phone.enterNode();
        assertEquals(hero.texts.getText(108), vault.world.textTop);
    }
}
