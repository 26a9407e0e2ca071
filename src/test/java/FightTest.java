/*
 * Meets the rat (type 504) on the way to the bunker with guns at 0 and the pistol selected. The
 * test waits for the battle's opening message and then for phase 1, when FIRE shoots. The rat's
 * health must fall by computeDamage, unless powerUp came out as 3, which leaves its health
 * unchanged. With the rat moved below the hero, FIRE is pressed on each phase 1 until the rat
 * closes in. Its first bite must cost exactly rat.damage.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class FightTest {

    @Test
    public void theHeroShootsWithThePistolAndTheEnemyClosesInAndBites() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        saved.stats.bunkerUnlocked = true;
        saved.guns = 0;
        OverworldCanvas world = Phone.continueGame(saved);
        Hero hero = Phone.hero(world);
        BattleCanvas battle = Phone.meetBattle(world);
        Creature rat = hero.target;
        assertEquals(504, rat.type);
        // The pistol, text 58, is the selected item when the battle opens, so FIRE shoots with it.
        assertEquals(hero.texts.getText(58), hero.inventory.selectedItem.getName());
        String title = hero.texts.getText(172) + " " + rat.getTypeName() + " - ";
        for (int i = 0; i < 100 && !title.equals(hero.messageBox.message); i++) {
            Phone.sleep(20);                       // the battle's thread shows it as it starts
        }
        assertEquals(title, hero.messageBox.message);

        for (int i = 0; i < 300 && (Integer) Phone.field(battle, "phase") != 1; i++) {
            Phone.sleep(50);                       // the title, then the rat's turn
        }
        assertEquals(1, Phone.field(battle, "phase"));
        int health = rat.health;
        Phone.press(Canvas.FIRE);
        // isRunning stays true while the shot plays out; the wait lasts at most 3 s.
        for (int i = 0; i < 60 && hero.isRunning; i++) {
            Phone.sleep(50);
        }
        int shot = hero.powerUp;
        assertTrue(shot >= 0 && shot <= 3);
        assertEquals(shot == 3 ? health : health - hero.computeDamage(), rat.health);

        // Moving the rat and its sprite together keeps where it is drawn in line with where the
        // battle thinks it is.
        rat.position[0] = 95;                      // it comes at him from below
        rat.position[1] = 175;
        rat.sprite.setRefPixelPosition(95, 175);
        // The loop ends at the first hit on the hero, so the health check below sees a single
        // bite.
        for (int i = 0; i < 600 && hero.health == 100 && rat.health > 0; i++) {
            if ((Integer) Phone.field(battle, "phase") == 1) {
                Phone.press(Canvas.FIRE);          // each turn the rat comes closer
            }
            Phone.sleep(50);
        }
        assertEquals(100 - rat.damage, hero.health);
    }
}
