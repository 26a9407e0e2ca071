/*
 * Continues a saved hero that carries a diary entry and a pistol, enters the vault map and opens
 * the pause menu entries in turn: minimap, status, level-up, status again, diary and the last
 * entry. After each one it checks that the very same map canvas comes back. The minimap is painted
 * into a 240x320 image, and one pixel is compared with the avatar icon. Hero fields are set
 * directly between steps to choose which screen entry 2 opens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PauseMenuTest {

    @Test(timeout = 300000)
    public void mapStatusLevelUpDiaryAndBackAllReturnToTheMap() throws Exception {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_m");
        // The long text makes the diary page wrap over more than one line.
        saved.diary.addEntry("quest", "a long text that wraps over more than one line of the diary page, counterrevolutionaries");
        saved.inventory.addItem("/imagenes/inventario/pistola.png", saved.texts.getText(58), saved.texts.getText(59), 200, 1);
        Hero hero = Phone.hero(Phone.continueGame(saved));
        GameplayCanvas map = Phone.enterNode();
        hero.inventory.setSelectedItem(hero.inventory.getItem(hero.texts.getText(58)));   // its icon shows on the status

        // The real position is kept so that it can be put back before the map resumes.
        int[] spot = hero.coordinates.clone();
        hero.coordinates[0] = 600;                  // the middle of the 1200x960 vault map
        hero.coordinates[1] = 480;
        Phone.pauseMenu(1);
        MinimapCanvas minimap = Phone.waitFor(MinimapCanvas.class, 2000);
        assertEquals("bunker13", Phone.field(minimap, "mapName"));
        assertSame(hero.coordinates, Phone.field(minimap, "playerPosition"));
        Image shot = Image.createImage(240, 320);
        minimap.paint(shot.getGraphics());
        // The expected spot is the minimap origin 15,40 plus the hero position scaled down by 6
        // and 7, plus 5: x is 15+100+5=120, and y is 40+68+5=113, since integer division takes
        // 480/7 down to 68.
        assertEquals(rgb(Image.createImage("/imagenes/minimapa/icono_avatar.png"), 0, 0),
                rgb(shot, 15 + 600 / 6 + 5, 40 + 480 / 7 + 5));   // 1200 wide to 189, 960 high to 131
        Phone.press(Canvas.FIRE);
        System.arraycopy(spot, 0, hero.coordinates, 0, 2);
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));

        Phone.pauseMenu(2);
        Phone.waitFor(StatusCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));

        // With leveledUp set, the same entry 2 opens the level-up screen and not the status
        // screen.
        hero.leveledUp = true;
        hero.stealing = 3;
        hero.lockpicking = 3;
        hero.barter = 3;
        hero.guns = 3;
        hero.science = 2;                           // 14 spent: one more point to give
        Phone.pauseMenu(2);
        Phone.waitFor(LevelUpCanvas.class, 2000);
        // The test expects the row four steps down to be science, and RIGHT there spends the last
        // point: 3+3+3+3+2=14 becomes 15.
        for (int i = 0; i < 4; i++) {
            Phone.press(Canvas.DOWN);
        }
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.FIRE);
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));
        assertEquals(3, hero.science);
        assertEquals(false, hero.leveledUp);

        hero.leveledUp = true;                       // 15 spent: the status screen again
        Phone.pauseMenu(2);
        Phone.waitFor(StatusCanvas.class, 2000);
        Phone.press(Canvas.FIRE);

        Phone.pauseMenu(4);
        Phone.waitFor(DiaryCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));

        // Entry 6 resumes the map, and a frame count that rises over 300 ms shows that its loop
        // runs again.
        Phone.pauseMenu(6);
        assertSame(map, Phone.waitFor(GameplayCanvas.class, 2000));
        int frames = (Integer) Phone.field(map, "frameCount");
        Phone.sleep(300);
        assertTrue((Integer) Phone.field(map, "frameCount") > frames);
    }

    /**
     * Reads the ARGB value of one pixel into a one-element buffer, with a scan length of 1.
     */
    private static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0];
    }
}
