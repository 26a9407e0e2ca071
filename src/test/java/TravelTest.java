/*
 * Drives the game end to end through the Phone helper: it continues a saved hero with the bunker
 * and arenas unlocked, then enters three overworld nodes in turn, moving down between them. Each
 * node must open a map whose top text matches a known text id. Leaving a map must return control
 * to the same OverworldCanvas and clear the map reference held by the shared MapFactory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TravelTest {

    @Test
    public void nodesOpenTheirMapsAndLeavingReleasesThem() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        // Both unlock flags are set on the saved hero before continuing, so the bunker and arena
        // nodes can be entered.
        saved.stats.bunkerUnlocked = true;
        saved.stats.arenasUnlocked = true;
        OverworldCanvas world = Phone.continueGame(saved);
        Hero hero = Phone.hero(world);
        MapFactory maps = world.mapProvider;

        GameplayCanvas vault = Phone.enterNode();
        assertEquals(hero.texts.getText(108), vault.world.textTop);
        Phone.press(Canvas.LEFT);                   // the exit arrow
        Phone.holdFireInto(world, 400);             // a thumb's press outlasts the map
        Phone.sleep(1000);
        assertSame(world, Phone.current());         // and doesn't walk back in
        assertEquals(0, world.screenState);
        // Read by reflection: after leaving the first node, its loaded map must no longer be
        // referenced.
        assertNull(Phone.field(maps, "bunkerMap"));

        Phone.press(Canvas.DOWN);
        GameplayCanvas bunker15 = Phone.enterNode();
        assertEquals(hero.texts.getText(109), bunker15.world.textTop);
        assertEquals("bunker15", bunker15.world.mapId);
        // These exact counts hold only for the map loaded as "bunker15".
        assertEquals(29, bunker15.world.spriteCount);
        assertNotNull(bunker15.world.items[1].sprite);
        Phone.leaveMap(bunker15);
        // Leaving this map clears extraMap rather than the field checked above.
        assertNull(maps.extraMap);

        Phone.press(Canvas.DOWN);
        GameplayCanvas arenas = Phone.enterNode();
        assertEquals(hero.texts.getText(110), arenas.world.textTop);
        // Entering the arena shows a message built from text 139, a space, then the map's top
        // text.
        assertEquals(hero.texts.getText(139) + " " + arenas.world.textTop, hero.messageBox.message);
    }
}
