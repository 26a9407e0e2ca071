/*
 * Enters the node, switches to the casino map and plays both of its games with three tokens. The
 * slot machine (type 13) is random, so the test reads which message came up and checks the token
 * count against it. It then talks to the croupier (type 171), who charges one token for a card
 * round. The win is worked out from the scores on the card canvas, and the test checks that a win
 * pays three tokens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CasinoTest {

    @Test
    public void theSlotMachineAndTheCroupierPlayForTokens() {
        Phone.toTitleMenu();
        Hero saved = new Hero("/imagenes/avatar_h");
        for (int i = 0; i < 3; i++) {
            saved.inventory.addItem("/imagenes/inventario/ficha.png", saved.texts.getText(41), saved.texts.getText(42), 10, 1);
        }
        Hero hero = Phone.hero(Phone.continueGame(saved));
        GameplayCanvas map = Phone.enterNode();
        // Setting nextAction before stop() makes the map hand over to another GameplayCanvas; the
        // loop waits until the screen on show is no longer this same instance.
        map.nextAction = 5;
        map.stop();
        GameplayCanvas casino = map;
        while (casino == map) {
            casino = Phone.waitFor(GameplayCanvas.class, 3000);
        }
        String token = hero.texts.getText(41);

        hero.inventory.setSelectedItem(hero.inventory.getItem(token));
        Phone.actOn(casino, 13);
        // A win turns the three tokens into 4 (3 - 1 + 2) and shows text 248; a loss leaves 2 and
        // shows text 249.
        boolean won = hero.texts.getText(248).equals(hero.messageBox.message);
        assertEquals(won ? hero.texts.getText(248) : hero.texts.getText(249), hero.messageBox.message);
        assertEquals(won ? 4 : 2, hero.inventory.getItem(token).quantity);
        // Playing uses up the selection, so the hero holds nothing after the spin.
        assertNull(hero.inventory.getSelectedItem());
        int tokens = hero.inventory.getItem(token).quantity;

        Phone.actOn(casino, 171);                   // talk / steal / return
        Phone.press(Canvas.FIRE);
        Phone.waitFor(DialogScreen.class, 2000);
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.FIRE);                   // play: one token
        CardGameCanvas2 cards = Phone.waitFor(CardGameCanvas2.class, 2000);
        assertEquals(tokens - 1, hero.inventory.getItem(token).quantity);
        Phone.press(Canvas.FIRE);                   // draw
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);                   // stand
        int mine = (Integer) Phone.field(cards, "playerScore");
        int his = (Integer) Phone.field(cards, "opponentScore");
        // The player must stay at 75 or under, and then wins if the croupier went over 75 or
        // scored lower; a tie loses.
        boolean wonCards = mine <= 75 && (his > 75 || his < mine);
        assertEquals(tokens - 1 + (wonCards ? 3 : 0), hero.inventory.getItem(token).quantity);
        Phone.press(Canvas.FIRE);
        assertSame(casino, Phone.waitFor(GameplayCanvas.class, 2000));
    }
}
