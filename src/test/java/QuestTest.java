/*
 * Drives two quest chains in the vault by talking to NPC types 101 and 102 with the first dialog
 * choice. The first talk to 101 must add the chip quest, item text 58 and the bunker node.
 * Delivering a water chip added by hand must remove both the quest and the chip, leave 500 money
 * and raise experience. The traveller's errand item is taken from object 202 and handed back for
 * the pass and 50 more money.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class QuestTest {

    @Test
    public void theCommandersChainAndTheTravellersErrand() {
        Phone.toTitleMenu();
        Hero hero = Phone.hero(Phone.continueGame(new Hero("/imagenes/avatar_h")));
        GameplayCanvas vault = Phone.enterNode();
        String chipQuest = hero.texts.getText(526);

        Phone.talk(vault, 101, 0);
        assertSame(vault, Phone.waitFor(GameplayCanvas.class, 2000));
        assertTrue(hero.diary.hasEntry(chipQuest));
        assertTrue(hero.inventory.hasItem(hero.texts.getText(58)));
        assertTrue(hero.stats.bunkerUnlocked);
        // Adding the chip by hand puts the hero in the state that the delivery branch of the
        // dialog looks for.
        hero.inventory.addItem("/imagenes/inventario/chip_agua.png", hero.texts.getText(13), hero.texts.getText(14), 1000, 1);
        int experience = hero.experience;
        Phone.talk(vault, 101, 0);                  // deliver the water chip
        assertTrue(hero.stats.waterChipDelivered);
        assertFalse(hero.diary.hasEntry(chipQuest));
        assertFalse(hero.inventory.hasItem(hero.texts.getText(13)));
        assertEquals(500, hero.inventory.getItem(hero.texts.getText(56)).quantity);
        assertTrue(hero.experience > experience);
        assertFalse(hero.stats.baseUnlocked);       // the next errand is not taken unasked

        String errand = hero.texts.getText(472);
        Phone.talk(vault, 102, 0);                  // the traveller names what he wants
        assertTrue(hero.diary.hasEntry(errand));
        Phone.actOn(vault, 202);                    // it grows in the vault's garden
        Phone.waitFor(ItemPickCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        // The errand's diary text is also the item's name, so one string checks both.
        assertTrue(hero.inventory.hasItem(errand));
        Phone.talk(vault, 102, 0);
        assertTrue(hero.stats.travelerQuestDone);
        assertFalse(hero.diary.hasEntry(errand));
        assertFalse(hero.inventory.hasItem(errand));
        assertTrue(hero.inventory.hasItem(hero.texts.getText(624)));   // the pass
        // 550 is the 500 from the chip delivery plus 50 for the errand.
        assertEquals(550, hero.inventory.getItem(hero.texts.getText(56)).quantity);
    }
}
