/*
 * Checks the hero's sums without any screens. The hit chance falls with distance to the target and
 * can go below zero. Damage depends on powerUp. addExperience raises at most one level per call
 * and changes maxHealth and health.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HeroRulesTest {

    @Test
    public void hitChanceDamageAndLevels() {
        Phone.toTitleMenu();
        Hero hero = new Hero("/imagenes/avatar_h");
        hero.guns = 3;
        hero.level = 2;
        hero.target = new Creature("/imagenes/criaturas/rata.png", new int[] {95, 125}, new int[] {42, 30}, 504);
        // At zero distance, with guns 3 and level 2, the chance is written as 60 + 15 + 2 = 77.
        assertEquals(60 + 15 + 2, hero.computeHitChance());          // point blank
        hero.target.position = new int[] {125, 165};                  // 30 across, 40 down
        // 30 across and 40 down is a distance of 50, which costs one point: 76.
        assertEquals(60 + 15 + 2 - 1, hero.computeHitChance());
        hero.target.position = new int[] {535, 125};                  // 440 away: the chance is gone
        // At 440 away the chance drops by 100 to -23 and is returned as it is, below zero.
        assertEquals(77 - 100, hero.computeHitChance());

        assertEquals(12, hero.computeDamage());
        hero.powerUp = 1;
        // powerUp 1 gives 18 (12 × 1.5), and powerUp 2 gives no damage at all.
        assertEquals(18, hero.computeDamage());
        hero.powerUp = 2;
        assertEquals(0, hero.computeDamage());

        Hero rookie = new Hero("/imagenes/avatar_m");
        rookie.addExperience(200);                                   // 200 is not past 200
        assertEquals(0, rookie.level);
        assertFalse(rookie.leveledUp);
        rookie.addExperience(1000);                                  // one level a call
        assertEquals(1, rookie.level);
        assertTrue(rookie.leveledUp);
        // The first level sets maxHealth to 105; the second leaves health at 115, ten more.
        assertEquals(105, rookie.maxHealth);
        rookie.addExperience(1);
        assertEquals(2, rookie.level);
        assertEquals(115, rookie.health);
    }
}
