/*
 * Tests RCardBuffer on the shipped MJLine.csv and on a made-up table: seven distinct cards per
 * deal, the best five of seven chosen with its hand id, and draws that end even when every card
 * forces another in.
 */
package zennelio.android.Poker7PK.Engine;

import static org.junit.Assert.*;
import static zennelio.android.Poker7PK.Engine.RCardGroupTest.*;

import com.example.android.apis.JMMStringArray;
import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RCardBufferTest {
    /**
     * Deals from MJLine.csv, sets the first cards to ids, holds them all, then sorts so that the
     * hand is judged.
     */
    static RCardBuffer deal(int... ids) throws Exception {
        JMMStringArray line = new JMMStringArray();
        line.LoadCSVBig5(RuntimeEnvironment.getApplication().getAssets().open("point/MJLine.csv"));
        RCardBuffer b = new RCardBuffer(line);
        b.Start();
        for (int i = 0; i < ids.length; ++i) {
            b.GetAt(i).SetCard(ids[i]);
        }
        b.AllHold();
        b.Sort();
        return b;
    }

    @Test
    public void dealsSevenDistinctCards() throws Exception {
        RCardBuffer b = deal();
        HashSet<Integer> seen = new HashSet<Integer>();
        for (int i = 0; i < RCardBuffer.C_NUM; ++i) {
            assertTrue(b.Card(i) >= 1 && b.Card(i) <= 54);
            seen.add(b.Card(i));
        }
        assertEquals(7, seen.size());
    }

    @Test
    public void picksTheBestFiveOfSeven() throws Exception {
        // Five hearts among seven, so the hand id is 5 and every winning card has flower 3.
        RCardBuffer b = deal(HEART + 2, SPADE + 12, HEART + 9, CLUB + 10, HEART + 6, HEART + 11, HEART + 13);
        assertEquals(5, b.WinId());
        for (int i = 0; i < 5; ++i) {
            assertEquals(3, b.GetWinCard().GetAt(i).Flower());
        }
        b = deal(CLUB + 2, DIAMOND + 9, HEART + 5, SPADE + 9, CLUB + 13, DIAMOND + 2, CLUB + 9);
        assertEquals(6, b.WinId());
        int sum = 0;
        for (int i = 0; i < 5; ++i) {
            sum += b.GetWinCard().GetAt(i).Score();
        }
        // Three 9s and two 2s: 27 + 4 = 31, with the 5 and the king left out.
        assertEquals(9 * 3 + 2 * 2, sum);
    }

    /** A draw after a plain deal, and after deals where every card forces the next suit's card into slots 4..6. */
    @Test
    public void drawKeepsTheSevenCardsDistinct() throws Exception {
        StringBuilder csv = new StringBuilder();
        for (int i = 0; i < 55; ++i) {
            // Row i forces card (i + 12) % 52 + 1 in both columns: row 1 forces 14, and row 40
            // wraps to 1.
            csv.append(String.format("L2_%02d,%d,%d\n", i, (i + 12) % 52 + 1, (i + 12) % 52 + 1));
        }
        JMMStringArray forced = new JMMStringArray();
        forced.LoadCSVBig5(new ByteArrayInputStream(csv.toString().getBytes()));
        for (RCardBuffer b : new RCardBuffer[] {deal(), new RCardBuffer(forced)}) {
            // On a daemon thread with a 20-second wait, a draw that never ends fails the test
            // instead of hanging the run.
            FutureTask<Void> draws = new FutureTask<Void>(() -> {
                for (int round = 0; round < 20; ++round) {
                    b.Start();
                    b.Sort();
                    HashSet<Integer> seen = new HashSet<Integer>();
                    for (int i = 0; i < RCardBuffer.C_NUM; ++i) {
                        seen.add(b.Card(i));
                    }
                    // Any repeated card shrinks the set below seven.
                    assertEquals(7, seen.size());
                }
                return null;
            });
            Thread t = new Thread(draws);
            t.setDaemon(true);
            t.start();
            draws.get(20, TimeUnit.SECONDS);
        }
    }
}
