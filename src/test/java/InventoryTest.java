/*
 * Continues a save holding money, two jet, the pistol book, a shovel and a note with a long rule
 * in its description. The two jet must stack as quantity 2. The shovel's description must open,
 * and FIRE must then hold the shovel. The note's page must leave a band of one colour below its
 * text. Using one jet must give 10 experience and one counted use. Using the pistol book must
 * raise guns to 1, remove the book and show its text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class InventoryTest {

    private Hero hero;

    /**
     * The five-minute limit keeps a stuck wait from hanging the run.
     */
    @Test(timeout = 300000)
    public void itemsAreDescribedUsedAndHeld() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.inventory.addMoney(300);
        // Adding the same item twice stacks it into one entry of quantity 2 instead of two
        // entries.
        saved.inventory.addItem("/imagenes/inventario/jet.png", saved.texts.getText(21), saved.texts.getText(22), 100, 1);
        saved.inventory.addItem("/imagenes/inventario/jet.png", saved.texts.getText(21), saved.texts.getText(22), 100, 1);
        saved.inventory.addItem("/imagenes/inventario/libro_pistolas.png", saved.texts.getText(31), saved.texts.getText(32), 250, 1);
        saved.inventory.addItem("/imagenes/inventario/pala.png", saved.texts.getText(187), saved.texts.getText(188), 100, 2);
        // The 52-character rule tests how the description screen wraps a long unbroken word.
        saved.inventory.addItem("/imagenes/inventario/pala.png", "note", "a short note on a few words "
                + "====================================================", 1, 1);   // a rule 52 wide
        hero = Phone.hero(Phone.continueGame(saved));
        GameplayCanvas map = Phone.enterNode();
        assertEquals(2, hero.inventory.getItem(hero.texts.getText(21)).quantity);

        Phone.openInventoryAt(hero, hero.texts.getText(187));
        Phone.key(Canvas.KEY_POUND);                // the description
        Phone.waitFor(DiaryScreen.class, 2000);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(InventoryCanvas.class, 2000);
        Phone.press(Canvas.FIRE);                   // hold the shovel
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));
        assertEquals(hero.texts.getText(187), hero.inventory.getSelectedItem().getName());

        Phone.openInventoryAt(hero, "note");
        Phone.key(Canvas.KEY_POUND);
        // The description is painted into a 240 × 320 image so that its pixels can be read.
        Image page = Image.createImage(240, 320);
        Phone.waitFor(DiaryScreen.class, 2000).paint(page.getGraphics());
        int[] third = new int[240 * 12];            // the third line's band: one line of words, one rule
        // Reads a full-width band 12 rows high, starting at row 81.
        page.getRGB(third, 0, 240, 0, 81, 240, 12);
        for (int pixel : third) {
            // Every pixel must match the first, so nothing is drawn in that band.
            assertEquals(third[0], pixel);
        }
        Phone.press(Canvas.FIRE);
        Phone.waitFor(InventoryCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameplayCanvas.class, 2000);

        Phone.openInventoryAt(hero, hero.texts.getText(21));
        Phone.key(Canvas.KEY_STAR);                 // a drug: experience and one use counted
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));
        assertEquals(10, hero.experience);
        assertEquals(1, hero.stats.drugUses);
        // Using a jet removes one, taking 2 down to 1.
        assertEquals(1, hero.inventory.getItem(hero.texts.getText(21)).quantity);

        Phone.openInventoryAt(hero, hero.texts.getText(31));
        Phone.key(Canvas.KEY_STAR);                 // the pistol book: guns up, book gone
        Phone.waitFor(GameplayCanvas.class, 2000);
        assertEquals(1, hero.guns);
        assertFalse(hero.inventory.hasItem(hero.texts.getText(31)));
        assertEquals(hero.texts.getText(32), hero.messageBox.message);
    }
}
