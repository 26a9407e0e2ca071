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
        assertTrue(hero.inventory.hasEntry(chipQuest));
        assertTrue(hero.hudPanel.hasItem(hero.texts.getText(58)));
        assertTrue(hero.stats.bunkerUnlocked);
        hero.hudPanel.addItem("/imagenes/inventario/chip_agua.png", hero.texts.getText(13), hero.texts.getText(14), 1000, 1);
        int experience = hero.experience;
        Phone.talk(vault, 101, 0);                  // deliver the water chip
        assertTrue(hero.stats.waterChipDelivered);
        assertFalse(hero.inventory.hasEntry(chipQuest));
        assertFalse(hero.hudPanel.hasItem(hero.texts.getText(13)));
        assertEquals(500, hero.hudPanel.getItem(hero.texts.getText(56)).quantity);
        assertTrue(hero.experience > experience);
        assertFalse(hero.stats.baseUnlocked);       // the next errand is not taken unasked

        String errand = hero.texts.getText(472);
        Phone.talk(vault, 102, 0);                  // the traveller names what he wants
        assertTrue(hero.inventory.hasEntry(errand));
        Phone.actOn(vault, 202);                    // it grows in the vault's garden
        Phone.waitFor(ItemPickCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        assertTrue(hero.hudPanel.hasItem(errand));
        Phone.talk(vault, 102, 0);
        assertTrue(hero.stats.travelerQuestDone);
        assertFalse(hero.inventory.hasEntry(errand));
        assertFalse(hero.hudPanel.hasItem(errand));
        assertTrue(hero.hudPanel.hasItem(hero.texts.getText(624)));   // the pass
        assertEquals(550, hero.hudPanel.getItem(hero.texts.getText(56)).quantity);
    }
}
