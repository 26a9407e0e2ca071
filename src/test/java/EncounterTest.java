/*
 * Seeds the overworld's Random so that travelling to the bunker meets a battle on the first step,
 * and the map heading changes to text 107 while it lasts. Setting the creature's health to 0 must
 * end the battle back on the same overworld instance, with the random map cleared. Travel then
 * goes on, and entering the node shows the bunker heading, text 109.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class EncounterTest {

    @Test
    public void aBattleOnTheWayEndsBackOnTheOverworldAndTravelGoesOn() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.stats.bunkerUnlocked = true;
        OverworldCanvas world = Phone.continueGame(saved);
        Hero hero = Phone.hero(world);
        Phone.press(Canvas.DOWN);
        Phone.setField(world, "random", new Random(70));     // an encounter at the first step
        Phone.press(Canvas.FIRE);
        BattleCanvas battle = Phone.waitFor(BattleCanvas.class, 8000);
        assertEquals(hero.texts.getText(107), world.currentMap.textTop);
        // Zero health is enough for the battle to end by itself; the test waits up to 30 s for the
        // overworld.
        hero.target.health = 0;
        assertSame(world, Phone.waitFor(OverworldCanvas.class, 30000));
        // A null randomMap shows that the encounter map is dropped, so entering the node below
        // goes to the bunker and not back into the fight.
        assertEquals(null, Phone.field(world.mapProvider, "randomMap"));

        GameplayCanvas bunker15 = Phone.enterNode();
        assertEquals(hero.texts.getText(109), bunker15.world.textTop);
    }
}
