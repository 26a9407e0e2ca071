/*
 * Sets nextAction on the running map and stops it, then waits for a new GameplayCanvas. This is
 * done for actions 1, 2, 3, 5 and 6 in turn, each starting from the map just opened. Each new
 * map's top text must be title text 120, 121, 122, 124 or 125. All but action 6 must also show
 * text 139, a space and that title in the message box.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SubLocationTest {

    @Test
    public void theMapLoopOpensTheSubLocationThatTheDialogAskedFor() {
        Phone.toTitleMenu();
        Hero hero = Phone.hero(Phone.continueGame(new Hero("/imagenes/avatar_h")));
        GameplayCanvas map = Phone.enterNode();
        int[] actions = {1, 2, 3, 5, 6};
        int[] titles = {120, 121, 122, 124, 125};
        for (int i = 0; i < actions.length; i++) {
            map.nextAction = actions[i];
            map.stop();
            map = waitForNew(map);
            assertEquals(hero.texts.getText(titles[i]), map.world.textTop);
            if (actions[i] != 6) {
                assertEquals(hero.texts.getText(139) + " " + map.world.textTop, hero.messageBox.message);
            }
        }
    }

    /**
     * waitFor returns as soon as any map is shown, the old one included, so this tries up to 100
     * times until the instance changes.
     */
    private static GameplayCanvas waitForNew(GameplayCanvas old) {
        for (int i = 0; i < 100; i++) {
            GameplayCanvas now = Phone.waitFor(GameplayCanvas.class, 3000);
            if (now != old) {
                return now;
            }
            Phone.sleep(50);
        }
        throw new AssertionError("the map stayed");
    }
}
