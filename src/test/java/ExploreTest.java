/*
 * In the vault, one step right moves the hero and scrolls every map sprite and character left by
 * 10. The next step is blocked by the commander, who becomes the current target with action 9
 * pending. Stepping back clears both. Leaving the map must stop the characters' animation threads.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ExploreTest {

    @Test
    public void arrowsScrollTheMapSolidThingsStopTheHeroAndTargetsComeAndGo() {
        Phone.toTitleMenu();
        Hero hero = Phone.hero(Phone.continueGame(new Hero("/imagenes/avatar_h")));
        GameplayCanvas vault = Phone.enterNode();
        ScrollingMap map = vault.world;
        MapCharacter cow = map.items[0];
        Phone.sleep(4200);                         // past every character's random delay
        assertTrue((Boolean) Phone.field(cow, "running"));
        int signX = map.sprites[1].x;
        int cowX = cow.x;

        Phone.press(Canvas.RIGHT);
        // The hero's coordinate moves on while the sign and the cow shift left by 10, so the map
        // scrolls under him, and the cow's sprite follows its x.
        assertEquals(105, hero.coordinates[0]);
        assertEquals(signX - 10, map.sprites[1].x);
        assertEquals(cowX - 10, cow.x);
        assertEquals(cow.x, cow.sprite.getRefPixelX());

        Phone.press(Canvas.RIGHT);                 // the commander stands in the way
        assertEquals(105, hero.coordinates[0]);
        assertEquals(101, ((GameSprite) Phone.field(vault, "currentTarget")).getType());
        // The blocked step stores the commander as target and queues action 9 for the next FIRE.
        assertEquals(9, Phone.field(vault, "pendingAction"));

        Phone.press(Canvas.LEFT);
        assertNull(Phone.field(vault, "currentTarget"));
        // -1 is the value pendingAction takes when nothing is faced.
        assertEquals(-1, Phone.field(vault, "pendingAction"));

        Phone.leaveMap(vault);
        // running false shows that leaving the map called stop() on the character.
        assertFalse((Boolean) Phone.field(cow, "running"));
    }
}
