/*
 * Wins a hand, then checks the lit winning cards, that TAKE pays the win less commission, and a
 * double bet on big.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class WinTest extends Rig {
    @Test
    public void takeAddsWinLessCommissionAndDoublePlaysBig() {
        start();
        noLogin();
        toBetting();
        openScore(4);
        int win = winRound("BNPOS_03");
        Set<Integer> marked = new HashSet<>();
        for (int t = 0; t < 1000; t += 100) {
            run(100);
            int n = 0;
            for (int i = 0; i < 7; ++i) {
                int[] p = place("C_POS_0" + i);
                // A yellow pixel just above each card marks it; odd slots sit 160 lower.
                n += pixel(p[0] + 50, p[1] + i % 2 * 160 - 4) == 0xFFFFE600 ? 1 : 0;
            }
            marked.add(n);
        }
        assertEquals("five winning cards lit, then none", new HashSet<>(Arrays.asList(0, 5)), marked);
        int before = coin();
        tapPlace("BNPOS_05");
        // The default commission here is 5 percent in whole points: a win of 100 adds 95.
        assertEquals(before + win - win * 5 / 100, coin());
        run(1000);
        win = winRound("BNPOS_03");
        before = coin();
        tapPlace("BNPOS_06");
        win -= win * 5 / 100;
        assertEquals(win, table().getInt("note", -1));
        run(600);
        tapPlace("BNPOS_07");
        int card = table().getInt("story5", 0);
        // Face value 1 to 13 of the drawn card; card 20, for example, gives 7, which keeps the
        // win.
        int score = (card - 1) % 13 + 1;
        int now = score == 7 ? win : score > 7 ? win * 2 : 0;
        assertEquals(now, table().getInt("win", -1));
        assertEquals(0xFFFFFFFF, pixel(22, 470));
        tapPlace("BNPOS_05");
        assertEquals(before + now, coin());
    }
}
