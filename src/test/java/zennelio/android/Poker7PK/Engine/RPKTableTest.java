/*
 * Drives an RPKTable through bets, round wins, the commission, the double game and saved-state
 * recovery. Each test gets a fresh table built on a Robolectric activity. Recovery is checked by
 * saving one table and having a second table, built the same way, settle the unfinished round.
 */
package zennelio.android.Poker7PK.Engine;

import static org.junit.Assert.*;

import android.app.Activity;
import com.example.android.apis.JMMUI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RPKTableTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    final RPKTable t = new RPKTable(new RUI(activity, null, new JMMUI(), false));

    @Test
    public void commissionIsTakenInWholePointsBeforeTheWinIsPaid() {
        t.AddNote(19);
        t.SetRoundWin(4);
        // A note of 19 with round win 4 gives 57; the commission then takes 2, leaving 55.
        assertEquals(57, t.GetWinScore());
        t.SubComFromWinScore();
        assertEquals(55, t.GetWinScore());
        t.GameEnd();
        assertEquals(55, t.GetCoin());
        assertEquals(0, t.GetNote());
        assertEquals(0, t.GetWinScore());
    }

    @Test
    public void doubleGameDoublesOnRightLosesOnWrongKeepsOnSeven() {
        boolean seven = false, right = false, wrong = false;
        // RunDouble draws at random, so the loop retries up to 5000 times until all three outcomes
        // have been seen.
        for (int i = 0; i < 5000 && !(seven && right && wrong); ++i) {
            t.InitNote();
            t.AddNote(10);
            t.SetRoundWin(2);
            int sel = i % 2;
            int score = RCard.GetScore(t.RunDouble(sel));
            // Score 7 keeps the 10. A score above 7 with sel 1, or below 7 with sel 0, doubles it
            // to 20. Anything else loses it to 0.
            int expect = score == 7 ? 10 : (score > 7) == (sel == 1) ? 20 : 0;
            assertEquals(expect, t.GetWinScore());
            seven |= expect == 10;
            right |= expect == 20;
            wrong |= expect == 0;
        }
        assertTrue(seven && right && wrong);
        // Seven cards are added, but the story keeps only the last six: 2 to 7.
        for (int card = 1; card <= 7; ++card) {
            t.AddDouble(card);
        }
        assertArrayEquals(new int[] {2, 3, 4, 5, 6, 7}, t.GetDoubleStory());
    }

    @Test
    public void roundLeftMidwayPaysItsWinAndBetNotDealtGoesBack() throws Exception {
        t.AddNote(50);
        assertTrue(t.IsNote());
        assertTrue(t.RunNote().contains("退還：50 分"));
        assertEquals(50, t.GetCoin());
        assertFalse(t.IsNote());
        t.AddNote(20);
        t.GameStart(RCardBufferTest.deal());
        t.SetRoundWin(3);
        t.Save();
        RPKTable again = new RPKTable(new RUI(activity, null, new JMMUI(), false));
        // The saved round's win of 40 is paid on top of the 50 already refunded, giving 90.
        assertTrue(again.RunNote().contains("退還：40 分"));
        assertEquals(90, again.GetCoin());
    }
}
