/*
 * Goes from the title to the Extras menu. The first gallery must count two pages after two RIGHT
 * presses, the second gallery must open and close, and both must return to the same menu instance.
 * The card minigame then plays three rounds. In each round the test works out both hands from the
 * card image paths, checks them against the canvas's scores, and checks that the result text
 * matches the win rule.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ExtrasTest {

    @Test
    public void galleriesPageAndTheCardGamePlaysRounds() {
        Phone.toTitleMenu();
        // The Extras entry is the fourth item, three places below the first.
        for (int i = 0; i < 3; i++) {
            Phone.press(Canvas.DOWN);
        }
        Phone.press(Canvas.FIRE);
        ExtrasMenu extras = Phone.waitFor(ExtrasMenu.class, 2000);

        Phone.press(Canvas.FIRE);
        RaceScreen races = Phone.waitFor(RaceScreen.class, 2000);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);
        // cont counts the pages turned, so two RIGHT presses leave it at 2.
        assertEquals(2, Phone.field(races, "cont"));
        Phone.press(Canvas.FIRE);
        assertSame(extras, Phone.waitFor(ExtrasMenu.class, 2000));

        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(CharacterScreen.class, 2000);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.FIRE);
        assertSame(extras, Phone.waitFor(ExtrasMenu.class, 2000));

        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        MinigameMenuCanvas minigames = Phone.waitFor(MinigameMenuCanvas.class, 2000);
        Phone.press(Canvas.FIRE);
        CardGameCanvas cards = Phone.waitFor(CardGameCanvas.class, 2000);
        // labels[6] and labels[7] hold the win and loss texts that resultText is checked against.
        String[] labels = (String[]) Phone.field(cards, "labels");
        for (int round = 0; round < 3; round++) {
            Phone.press(Canvas.FIRE);               // draw
            Phone.press(Canvas.FIRE);               // draw
            Phone.press(Canvas.DOWN);
            Phone.press(Canvas.FIRE);               // stand: the computer plays
            // Phase 1 is the finished hand, after the computer's turn; phase 0 is the player
            // drawing.
            assertEquals(1, Phone.field(cards, "phase"));
            int mine = score((String[]) Phone.field(cards, "smallCardPaths"));
            int his = score((String[]) Phone.field(cards, "secondCardPaths"));
            assertEquals(mine, Phone.field(cards, "score"));
            assertEquals(his, Phone.field(cards, "secondScore"));
            // The computer stops once it passes 45, or once its fourth card slot is filled, or
            // when the player is already over 75.
            assertTrue(mine > 75 || his > 45 || ((String[]) Phone.field(cards, "secondCardPaths"))[3].length() > 0);   // the computer stops
            boolean won = mine <= 75 && (his > 75 || his < mine);
            assertEquals(won ? labels[6] : labels[7], Phone.field(cards, "resultText"));
            Phone.press(Canvas.FIRE);               // a new round
            assertEquals(0, Phone.field(cards, "phase"));
            assertEquals(0, Phone.field(cards, "score"));
            // UP moves the cursor back to the draw option for the next round.
            Phone.press(Canvas.UP);
        }
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);                   // leave
        assertSame(minigames, Phone.waitFor(MinigameMenuCanvas.class, 2000));
    }

    /** Cards 1 to 7 count ten times their value, 8 to 10 count five. */
    private static int score(String[] hand) {
        int total = 0;
        for (String card : hand) {
            // Null or empty entries are slots with no card dealt, and they add nothing.
            if (card != null && card.length() > 0) {
                // The card's value is read between the last slash and the first underscore of its
                // image path; for example, a file named "7_..." scores 70, and "9_..." scores 5.
                int value = Integer.parseInt(card.substring(card.lastIndexOf('/') + 1, card.indexOf('_')));
                total += value < 8 ? value * 10 : 5;
            }
        }
        return total;
    }
}
