/*
 * Using the virus syringe sets mutanteEnding, but the game stays on the map until the hero leaves
 * it, and only then shows the mutant ending's splash before the title. The save is then continued
 * again, and jet is used three times: drugUses counts each use, and leaving the map shows the
 * death splash.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class EndingsTest {

    @Test
    public void theVirusAndTheThirdDrugEndTheGameWhenTheMapIsLeft() {
        MainMenuCanvas2 title = Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.inventory.addItem("/imagenes/inventario/jeringa_virus.png", saved.texts.getText(93), saved.texts.getText(94), 10, 1);
        for (int i = 0; i < 3; i++) {
            saved.inventory.addItem("/imagenes/inventario/jet.png", saved.texts.getText(21), saved.texts.getText(22), 100, 1);
        }
        Hero hero = Phone.hero(Phone.continueGame(saved));
        GameplayCanvas map = Phone.enterNode();
        use(hero, hero.texts.getText(93));
        assertTrue(hero.stats.mutanteEnding);
        assertSame(map, Phone.current());           // nothing ends until the map is left
        leave(map, "final_mutante");
        assertSame(title, Phone.waitFor(MainMenuCanvas2.class, 25000));

        Phone.press(Canvas.UP);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);                   // continue the save again
        OverworldCanvas world = Phone.waitFor(OverworldCanvas.class, 5000);
        hero = Phone.hero(world);
        map = Phone.enterNode();
        // Each use adds exactly one, so after the third use drugUses is 3, one past the limit of 2
        // set in GameStats.
        for (int i = 1; i <= 3; i++) {
            use(hero, hero.texts.getText(21));
            assertEquals(i, hero.stats.drugUses);
        }
        leave(map, "final_muerte");
    }

    /**
     * Opens the inventory with the cursor on the item, uses it with the star key, and waits to be
     * back on the map.
     */
    private static void use(Hero hero, String item) {
        Phone.openInventoryAt(hero, item);
        Phone.key(Canvas.KEY_STAR);
        Phone.waitFor(GameplayCanvas.class, 2000);
    }

    /**
     * Presses LEFT, at most 30 times, until arrowState is no longer negative, meaning the exit
     * arrow is showing. FIRE then leaves, and after the splash has had 1.5 s to load, its image
     * path names the ending.
     */
    private static void leave(GameplayCanvas map, String ending) {
        for (int i = 0; i < 30 && map.world.arrowState < 0; i++) {
            Phone.press(Canvas.LEFT);
        }
        Phone.press(Canvas.FIRE);
        Phone.waitFor(AboutCanvas2.class, 3000);
        Phone.sleep(1500);
        assertEquals("/imagenes/splash/" + ending + ".png", Phone.field(Phone.current(), "imagePath"));
    }
}
