/*
 * In the camp, the test stands the hero right of sign 301 and steps LEFT, which queues action 3.
 * FIRE shows text 206 on the HUD. The message then rises (a smaller messageY) and is hidden within
 * about 9.5 s. The sign is then moved away and clock 305 put in its place. Its message is built
 * from texts 210, 211 and 212 around the current hour and minute.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LookTest {

    @Test
    public void signsAndTheClockShowTheirMessageRisingUpTheHud() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.stats.pirateUnlocked = true;
        Hero hero = Phone.hero(Phone.continueGame(saved));
        Phone.press(Canvas.RIGHT);
        GameplayCanvas camp = Phone.enterNode();
        HudPanel hud = hero.messageBox;

        // Placing the sprite next to the hero lets one LEFT press bump into it without walking the
        // map.
        Phone.putLeftOfHero(Phone.sprite(camp, 301));
        Phone.press(Canvas.LEFT);
        assertEquals(3, Phone.field(camp, "pendingAction"));
        Phone.press(Canvas.FIRE);
        assertEquals(hero.texts.getText(206), hud.message);
        assertTrue(hud.messageVisible);
        int y = hud.messageY;
        Phone.sleep(500);
        assertTrue(hud.messageY < y);
        Phone.sleep(9000);
        assertFalse(hud.messageVisible);

        Phone.putLeftOfHero(Phone.sprite(camp, 305));
        // Moving the sign far off the map leaves the clock as the only thing the LEFT step can
        // reach.
        Phone.sprite(camp, 301).sprite.setRefPixelPosition(600, 600);
        Phone.press(Canvas.LEFT);
        Phone.press(Canvas.FIRE);
        Calendar now = Calendar.getInstance();
        // The clock reads the hour of day and the minute, so the check only passes if the minute
        // does not change between FIRE and this line.
        assertEquals(hero.texts.getText(210) + " " + now.get(Calendar.HOUR_OF_DAY) + " " + hero.texts.getText(211) + " "
                + now.get(Calendar.MINUTE) + " " + hero.texts.getText(212), hud.message);
    }
}
