/*
 * First checks that Continue without a save shows a MenuCanvas message, and that LEFT returns to
 * the same title instance. Then it continues a save built by hand and checks that each kind of
 * state comes back: avatar, skills, level, experience, health, money, diary, the merchant's stock,
 * robbed flags and story flags.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ContinueTest {

    @Test
    public void withoutASaveTellsSoAndWithOneRestoresTheGame() {
        MainMenuCanvas2 title = Phone.toTitleMenu();
        // DOWN then FIRE chooses Continue; with no save yet this leads to a message screen instead
        // of the overworld.
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(MenuCanvas.class, 2000);
        Phone.press(Canvas.LEFT);
        assertEquals(title, Phone.waitFor(MainMenuCanvas2.class, 2000));
        // UP puts the cursor back on the first entry of the title menu.
        Phone.press(Canvas.UP);

        Hero saved = new Hero("/imagenes/avatar_m");
        saved.stealing = 2;
        saved.lockpicking = 3;
        saved.barter = 1;
        saved.guns = 4;
        saved.science = 5;
        saved.level = 2;
        saved.experience = 450;
        saved.health = 77;
        saved.inventory.addMoney(120);
        saved.diary.addEntry("quest", "find the chip");
        saved.merchant.inventory.addItem("/imagenes/inventario/jet.png", "jet", "a drug", 100, 1);
        saved.robbed.setFlag(103, true);
        saved.stats.renoUnlocked = true;
        saved.stats.drugUses = 2;
        Hero hero = Phone.hero(Phone.continueGame(saved));

        assertEquals("/imagenes/avatar_m", hero.avatarPath);
        // Putting the five skills into one string checks both their values and their order in a
        // single assertion: 2, 3, 1, 4, 5 gives "23145".
        assertEquals("23145", "" + hero.stealing + hero.lockpicking + hero.barter + hero.guns + hero.science);
        assertEquals(2, hero.level);
        assertEquals(450, hero.experience);
        assertEquals(77, hero.health);
        // Money is kept as an inventory item named by text 56, with the amount as its quantity.
        assertEquals(120, hero.inventory.getItem(hero.texts.getText(56)).quantity);
        assertTrue(hero.diary.hasEntry("quest"));
        assertTrue(hero.merchant.inventory.hasItem("jet"));
        // Robbed flags come back by the id they were set with, here character 103.
        assertTrue(hero.robbed.isFlag(103));
        assertTrue(hero.stats.renoUnlocked);
        assertEquals(2, hero.stats.drugUses);
    }
}
