/*
 * Continues a save where the pirate camp is open and the errand flags and diary entries are
 * already set, then enters the camp holding 60 jet. Talking to character 127 must take exactly
 * twenty, even after one more paint of the dialogue. Talking to character 132 afterwards must add
 * neither diary entry 534 nor item 76, because that errand stays finished.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CampTalkTest {

    @Test
    public void randyTakesTwentyOnceAndSaulsDoneErrandStaysDone() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.stats.pirateUnlocked = true;
        saved.stats.masterMet = true;
        saved.stats.katanaTaken = true;             // Saul's errand is done and paid
        saved.diary.addEntry(saved.texts.getText(422), saved.texts.getText(423));
        saved.diary.addEntry(saved.texts.getText(420), saved.texts.getText(421));
        saved.inventory.addItem("/imagenes/inventario/jet.png", saved.texts.getText(21), saved.texts.getText(22), 100, 1);
        Hero hero = Phone.hero(Phone.continueGame(saved));
        Phone.press(Canvas.RIGHT);
        GameplayCanvas camp = Phone.enterNode();
        InventoryItem jet = hero.inventory.getItem(hero.texts.getText(21));
        // Sixty makes a single twenty-unit take (leaving 40) easy to tell apart from a take that
        // repeats on each paint (leaving 20 or less).
        jet.quantity = 60;
        hero.inventory.setSelectedItem(jet);

        Phone.actOn(camp, 127);                     // talk / steal / return
        Phone.press(Canvas.FIRE);
        Phone.waitFor(DialogueCanvas.class, 2000);
        Phone.paint();                              // painted once more
        assertEquals(40, jet.quantity);
        Phone.press(Canvas.FIRE);
        assertSame(camp, Phone.waitFor(GameplayCanvas.class, 2000));

        Phone.talk(camp, 132, 0);
        assertFalse(hero.diary.hasEntry(hero.texts.getText(534)));
        assertFalse(hero.inventory.hasItem(hero.texts.getText(76)));
    }
}
