/*
 * Opens the pirate camp, one RIGHT from the vault, and trades with NPC 133, where choice 1 buys
 * and choice 0 sells. Buying takes the first of the merchant's wares with KEY_STAR, charges the
 * price plus 30% less 20% for two barter points, and must be refused once money is zero. Selling
 * the bought item back pays its plain price and returns it to the merchant's stack.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TradeTest {

    private Hero hero;
    private GameplayCanvas camp;

    @Test
    public void theMerchantSellsAtTheBarterPriceAndBuys() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.stats.pirateUnlocked = true;
        saved.barter = 2;                             // barter: 10% off per point
        // 5000 is the known starting sum that the price assertions subtract from.
        saved.inventory.addMoney(5000);
        saved.merchant.inventory.addItem("/imagenes/inventario/jet.png", saved.texts.getText(21), saved.texts.getText(22), 100, 1);
        saved.merchant.inventory.addItem("/imagenes/inventario/jet.png", saved.texts.getText(21), saved.texts.getText(22), 100, 1);
        hero = Phone.hero(Phone.continueGame(saved));
        Phone.press(Canvas.RIGHT);
        camp = Phone.enterNode();
        InventoryItem money = hero.inventory.getItem(hero.texts.getText(56));

        Phone.talk(camp, 133, 1);                                    // buy
        Phone.waitFor(InventoryCanvas2.class, 2000);
        Phone.press(Canvas.UP);                     // hides the help
        InventoryItem wares = (InventoryItem) hero.merchant.inventory.listItems().nextElement();
        Phone.key(Canvas.KEY_STAR);
        // For a price of 100, 100 + 30 - 20 = 110 is taken, leaving 4890; integer division rounds
        // each part down on its own.
        assertEquals(5000 - (wares.price + wares.price * 30 / 100 - 20 * wares.price / 100), money.quantity);
        assertTrue(hero.inventory.hasItem(wares.name));
        assertEquals(1, wares.quantity);
        // Zeroing the money stack in place makes the next buy fail for lack of money.
        money.quantity = 0;
        Phone.key(Canvas.KEY_STAR);                 // too little money
        assertEquals(hero.texts.getText(62), Phone.field(Phone.current(), "message"));
        assertEquals(1, wares.quantity);
        Phone.press(Canvas.DOWN);
        Phone.key(Canvas.KEY_POUND);                // an empty cell has nothing to describe
        Phone.press(Canvas.FIRE);
        assertSame(camp, Phone.waitFor(GameplayCanvas.class, 2000));

        Phone.talk(camp, 133, 0);                                    // sell
        Phone.waitFor(InventoryCanvas3.class, 2000);
        Phone.press(Canvas.UP);
        Enumeration mine = hero.inventory.listItems();
        // The money stack may be listed first, and then one DOWN moves the cursor onto the bought
        // item.
        if (((InventoryItem) mine.nextElement()) == money) {
            Phone.press(Canvas.DOWN);
        }
        Phone.key(Canvas.KEY_STAR);
        assertFalse(hero.inventory.hasItem(wares.name));
        // Money was zeroed before, so after the sale it equals exactly the item's price.
        assertEquals(wares.price, money.quantity);
        assertEquals(2, hero.merchant.inventory.getItem(wares.name).quantity);
    }
}
