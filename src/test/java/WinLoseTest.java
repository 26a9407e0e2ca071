/*
 * Checks both ends of a fight through the Phone helper. First the hero wins a battle, gains
 * experience and a level, and returns to the overworld. Then a seeded random start triggers a
 * second battle, and dropping the hero's health to zero must show the death splash. After that,
 * the test expects the very same title menu instance it started from.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class WinLoseTest {

    @Test
    public void winningGivesTheRatsExperienceAndALevelThenDyingEndsTheGame() {
        Phone.toTitleMenu();
        MainMenuCanvas2 title = (MainMenuCanvas2) Phone.current();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.stats.bunkerUnlocked = true;
        // 195 plus the rat's 10 gives the 205 asserted below.
        saved.experience = 195;
        OverworldCanvas world = Phone.continueGame(saved);
        Hero hero = Phone.hero(world);
        Phone.meetBattle(world);
        // Zeroing the enemy's health forces a win without playing the fight.
        hero.target.health = 0;
        assertSame(world, Phone.waitFor(OverworldCanvas.class, 30000));
        assertEquals(205, hero.experience);        // the rat (504) is worth 10
        assertEquals(1, hero.level);
        assertEquals(105, hero.health);
        assertEquals(hero.texts.getText(622), hero.messageBox.message2);   // the level-up message

        hero.target = null;
        // The fixed seed makes the next FIRE press reliably start a battle within the wait below.
        Phone.setField(world, "random", new java.util.Random(70));
        Phone.press(javax.microedition.lcdui.Canvas.FIRE);
        Phone.waitFor(BattleCanvas.class, 8000);
        hero.health = 0;
        AboutCanvas2 ending = Phone.waitFor(AboutCanvas2.class, 12000);
        // Gives the ending screen time to set its image path before it is read.
        Phone.sleep(1500);
        assertEquals("/imagenes/splash/final_muerte.png", Phone.field(Phone.current(), "imagePath"));
        assertSame(title, Phone.waitFor(MainMenuCanvas2.class, 25000));
    }
}
