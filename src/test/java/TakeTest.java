/*
 * Opens container 201 in the vault and takes what it holds: items 87 and 90 once each and two of
 * item 23, with message 68. FIRE on the same container, still beside the hero, must then stay in
 * the map with message 178, while the count of item 23 stays at two.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TakeTest {

    @Test
    public void aContainerGivesItsItemsOnce() {
        Phone.toTitleMenu();
        Hero hero = Phone.hero(Phone.continueGame(new Hero("/imagenes/avatar_h")));
        GameplayCanvas vault = Phone.enterNode();
        Phone.actOn(vault, 201);
        Phone.waitFor(ItemPickCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        assertSame(vault, Phone.waitFor(GameplayCanvas.class, 2000));
        assertEquals(1, hero.inventory.getItem(hero.texts.getText(87)).quantity);
        assertEquals(1, hero.inventory.getItem(hero.texts.getText(90)).quantity);
        assertEquals(2, hero.inventory.getItem(hero.texts.getText(23)).quantity);
        assertEquals(hero.texts.getText(68), hero.messageBox.message);

        // No new item pick screen is expected, which is why the map must still be the current
        // screen.
        Phone.press(Canvas.FIRE);                   // again: empty
        assertSame(vault, Phone.current());
        assertEquals(hero.texts.getText(178), hero.messageBox.message);
        assertEquals(2, hero.inventory.getItem(hero.texts.getText(23)).quantity);
    }
}
