import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class InventoryTest {

    private Hero hero;

    @Test
    public void itemsAreDescribedUsedAndHeld() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.hudPanel.addMoney(300);
        saved.hudPanel.addItem("/imagenes/inventario/jet.png", saved.texts.getText(21), saved.texts.getText(22), 100, 1);
        saved.hudPanel.addItem("/imagenes/inventario/jet.png", saved.texts.getText(21), saved.texts.getText(22), 100, 1);
        saved.hudPanel.addItem("/imagenes/inventario/libro_pistolas.png", saved.texts.getText(31), saved.texts.getText(32), 250, 1);
        saved.hudPanel.addItem("/imagenes/inventario/pala.png", saved.texts.getText(187), saved.texts.getText(188), 100, 2);
        hero = Phone.hero(Phone.continueGame(saved));
        GameplayCanvas map = Phone.enterNode();
        assertEquals(2, hero.hudPanel.getItem(hero.texts.getText(21)).quantity);

        Phone.openInventoryAt(hero, hero.texts.getText(187));
        Phone.key(Canvas.KEY_POUND);                // the description
        Phone.waitFor(DiaryScreen.class, 2000);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(InventoryCanvas.class, 2000);
        Phone.press(Canvas.FIRE);                   // hold the shovel
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));
        assertEquals(hero.texts.getText(187), hero.hudPanel.getSelectedItem().getName());

        Phone.openInventoryAt(hero, hero.texts.getText(21));
        Phone.key(Canvas.KEY_STAR);                 // a drug: experience and one use counted
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));
        assertEquals(10, hero.experience);
        assertEquals(1, hero.stats.stage);
        assertEquals(1, hero.hudPanel.getItem(hero.texts.getText(21)).quantity);

        Phone.openInventoryAt(hero, hero.texts.getText(31));
        Phone.key(Canvas.KEY_STAR);                 // the pistol book: strength up, book gone
        Phone.waitFor(GameplayCanvas.class, 2000);
        assertEquals(1, hero.strength);
        assertFalse(hero.hudPanel.hasItem(hero.texts.getText(31)));
        assertEquals(hero.texts.getText(32), hero.messageBox.message);
    }
}
