import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseMenuTest {

    @Test
    public void mapStatusLevelUpDiaryAndBackAllReturnToTheMap() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_m");
        saved.inventory.addEntry("quest", "a long text that wraps over more than one line of the diary page");
        saved.hudPanel.addItem("/imagenes/inventario/pistola.png", saved.texts.getText(58), saved.texts.getText(59), 200, 1);
        Hero hero = Phone.hero(Phone.continueGame(saved));
        GameplayCanvas map = Phone.enterNode();
        hero.hudPanel.setSelectedItem(hero.hudPanel.getItem(hero.texts.getText(58)));   // its icon shows on the status

        Phone.pauseMenu(1);
        MinimapCanvas minimap = Phone.waitFor(MinimapCanvas.class, 2000);
        assertEquals("bunker13", Phone.field(minimap, "mapName"));
        assertSame(hero.coordinates, Phone.field(minimap, "playerPosition"));
        Phone.press(Canvas.FIRE);
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));

        Phone.pauseMenu(2);
        Phone.waitFor(StatusCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));

        hero.leveledUp = true;
        hero.combo = 3;
        hero.stamina = 3;
        hero.ammo = 3;
        hero.strength = 3;
        hero.defense = 2;                           // 14 spent: one more point to give
        Phone.pauseMenu(2);
        Phone.waitFor(LevelUpCanvas.class, 2000);
        for (int i = 0; i < 4; i++) {
            Phone.press(Canvas.DOWN);
        }
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.FIRE);
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));
        assertEquals(3, hero.defense);
        assertEquals(false, hero.leveledUp);

        hero.leveledUp = true;                       // 15 spent: the status screen again
        Phone.pauseMenu(2);
        Phone.waitFor(StatusCanvas.class, 2000);
        Phone.press(Canvas.FIRE);

        Phone.pauseMenu(4);
        Phone.waitFor(DiaryCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));

        Phone.pauseMenu(6);
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));
        int frames = (Integer) Phone.field(map, "frameCount");
        Phone.sleep(300);
        assertTrue((Integer) Phone.field(map, "frameCount") > frames);
    }
}
