/*
 * Sets two story flags during play and picks the fifth pause menu entry, which must save and end
 * the MIDlet. It then loads the save into a fresh hero with SaveManager.loadAll and checks that
 * both flags, an unset flag and the avatar path came back. Each of the seven record stores must
 * hold exactly one record, even though continueGame already saved once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SaveTest {

    @Test
    public void pauseMenuSavesTheStoryFlagsAndEndsTheGame() throws Exception {
        Phone.toTitleMenu();
        Hero hero = Phone.hero(Phone.continueGame(new Hero("/imagenes/avatar_h")));
        GameplayCanvas map = Phone.enterNode();
        hero.stats.arroyoUnlocked = true;
        hero.stats.katanaTaken = true;
        Phone.press(Canvas.FIRE);
        Phone.waitFor(MainMenuCanvas.class, 2000);
        // Four DOWN presses move from entry 1 to entry 5.
        for (int i = 0; i < 4; i++) {
            Phone.press(Canvas.DOWN);
        }
        Phone.press(Canvas.FIRE);
        Phone.sleep(500);
        assertFalse(Phone.current() instanceof Canvas);   // the MIDlet has ended

        // The fresh hero starts with the other avatar, so the later check shows that the path was
        // loaded and not left as it was.
        Hero loaded = new Hero("/imagenes/avatar_m");
        new SaveManager(loaded).loadAll();
        assertTrue(loaded.stats.arroyoUnlocked);
        assertTrue(loaded.stats.katanaTaken);
        assertFalse(loaded.stats.bunkerUnlocked);
        assertTrue(loaded.avatarPath.endsWith("avatar_h"));
        for (String store : new String[] {"BD", "variables", "misiones", "inventario", "avatar", "comerciante", "robados"}) {
            assertEquals(store, 1, RecordStore.openRecordStore(store, false).getNumRecords());   // saved twice, kept once
        }
    }
}
