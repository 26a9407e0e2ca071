/*
 * Moves the first map character near the hero so that one LEFT press targets it as type 104. It
 * talks through that character's dialogue with at most six FIRE presses and expects the same map
 * back. Then it sets frameCount to 10000 and polls up to 50 times, 80 ms apart, until the map
 * marks an NPC as speaking. That speaker's type must lie between 101 and 199.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TalkTest {

    @Test
    public void aCharacterTalksThroughItsDialogueAndNpcsChatter() {
        Phone.toTitleMenu();
        Hero hero = Phone.hero(Phone.continueGame(new Hero("/imagenes/avatar_h")));
        GameplayCanvas vault = Phone.enterNode();
        MapCharacter cow = vault.world.items[0];
        cow.x = 70;
        cow.y = 150;
        cow.sprite.setRefPixelPosition(70, 150);
        Phone.press(Canvas.LEFT);
        GameSprite target = (GameSprite) Phone.field(vault, "currentTarget");
        assertEquals(104, target.getType());
        Phone.press(Canvas.FIRE);                  // talk / steal / return
        Phone.press(Canvas.FIRE);
        Phone.waitFor(DialogueCanvas.class, 2000);
        // The dialogue may end before six presses, so the loop stops as soon as the map is current
        // again.
        for (int i = 0; i < 6 && !(Phone.current() instanceof GameplayCanvas); i++) {
            Phone.press(Canvas.FIRE);
        }
        assertSame(vault, Phone.waitFor(GameplayCanvas.class, 2000));

        Phone.setField(vault, "frameCount", 10000);  // long enough without chatter
        for (int i = 0; i < 50 && !(Boolean) Phone.field(vault, "speaking"); i++) {
            Phone.sleep(80);
        }
        GameSprite speaker = (GameSprite) Phone.field(vault, "speakingTarget");
        assertTrue(speaker.getType() > 100 && speaker.getType() < 200);
    }
}
