/*
 * In the camp, acting on spot 251 with no tool selected shows text 193. With the shovel selected,
 * FIRE opens the dig minigame, which yields 100 money and items 189 and 191. The test then moves
 * on to the lake map, where fishing with nothing in hand shows text 247. With the rod selected,
 * FIRE is pressed until a new kind of item lands in the inventory. That catch must also leave the
 * hero at 1 experience.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class DigFishTest {

    @Test
    public void theShovelDigsUpItemsAndMoneyAndTheRodCatchesSomething() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.stats.pirateUnlocked = true;
        saved.inventory.addItem("/imagenes/inventario/pala.png", saved.texts.getText(187), saved.texts.getText(188), 100, 2);
        saved.inventory.addItem("/imagenes/inventario/cana.png", saved.texts.getText(713), "a rod", 50, 1);
        Hero hero = Phone.hero(Phone.continueGame(saved));
        Phone.press(Canvas.RIGHT);
        GameplayCanvas camp = Phone.enterNode();

        // Type 251 is the dig spot; with nothing selected it only shows a message, and the pending
        // action stays open for the FIRE below.
        Phone.actOn(camp, 251);
        assertEquals(hero.texts.getText(193), hero.messageBox.message);    // no tool in hand
        hero.inventory.setSelectedItem(hero.inventory.getItem(hero.texts.getText(187)));
        Phone.press(Canvas.FIRE);
        Phone.waitFor(DigCanvas.class, 2000);
        // Ten presses finish the digging and bring up the screen that lists what was found.
        for (int i = 0; i < 10; i++) {
            Phone.press(Canvas.FIRE);
        }
        Phone.waitFor(ItemPickCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        assertSame(camp, Phone.waitFor(GameplayCanvas.class, 2000));
        assertEquals(100, hero.inventory.getItem(hero.texts.getText(56)).quantity);
        assertTrue(hero.inventory.hasItem(hero.texts.getText(189)));
        assertTrue(hero.inventory.hasItem(hero.texts.getText(191)));

        camp.nextAction = 3;                        // on to the lake
        camp.stop();
        GameplayCanvas lake = camp;
        while (lake == camp) {
            lake = Phone.waitFor(GameplayCanvas.class, 3000);
        }
        Phone.actOn(lake, 10);
        assertEquals(hero.texts.getText(247), hero.messageBox.message);    // no rod in hand
        hero.inventory.setSelectedItem(hero.inventory.getItem(hero.texts.getText(713)));
        // Counting kinds of item, not quantities, shows the catch as one new entry in the list.
        int kinds = hero.inventory.items.size();
        // The catch is random, so FIRE is sent up to 2000 times, 100 ms apart, until the number of
        // kinds grows.
        for (int i = 0; i < 2000 && hero.inventory.items.size() == kinds; i++) {
            // Each press and its release go to the emulator's display access, aimed at the lake
            // canvas's own key code for FIRE.
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(((Canvas) lake).getKeyCode(Canvas.FIRE));
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(((Canvas) lake).getKeyCode(Canvas.FIRE));
            Phone.sleep(100);
        }
        assertEquals(kinds + 1, hero.inventory.items.size());
        assertEquals(1, hero.experience);
    }
}
