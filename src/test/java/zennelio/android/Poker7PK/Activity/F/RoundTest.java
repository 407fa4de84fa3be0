/*
 * Plays rounds end to end: cards turn over in steps, a prompt lets the bet rise, the win fits a
 * rate, and a lost round leaves the score as it was.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;

import org.junit.Test;

public class RoundTest extends Rig {
    /**
     * Multipliers the test accepts: a win must be one of them times the 20 staked.
     */
    static final int[] RATE = {0, 0, 1, 2, 3, 5, 7, 50, 120, 200, 500};

    @Test
    public void turnsCardsPromptsDoubleBetRatesAndLosesOnNothing() {
        start();
        noLogin();
        toBetting();
        openScore(4);
        tapPlace("BNPOS_01");
        tapPlace("BNPOS_00");
        run(1150);
        int[] p0 = place("C_POS_00"), p4 = place("C_POS_04");
        assertNotEquals(BetTest.BACK, pixel(p0[0] + 20, p0[1] + 100));
        // By 1150 ms the first card shows its face while slot 4 is still a back.
        assertEquals(BetTest.BACK, pixel(p4[0] + 20, p4[1] + 100));
        run(500);
        tapPlace("BNPOS_10");
        assertEquals(20, table().getInt("note", -1));
        assertEquals(4980, coin());
        int win = table().getInt("win", -1);
        boolean rated = false;
        for (int r : RATE) {
            rated |= win == r * 20;
        }
        assertTrue(rated);
        run(600);
        tapPlace("BNPOS_09");
        run(3000);
        // Takes each win and plays on until a round pays nothing.
        for (int i = 0; i < 60 && table().getInt("win", -1) > 0; ++i) {
            tapPlace("BNPOS_05");
            run(1000);
            tapPlace("BNPOS_01");
            playRound();
        }
        int lost = coin();
        assertEquals(0, table().getInt("note", -1));
        tapPlace("BNPOS_04");
        run(1000);
        assertEquals(0xFF1E9E3A, pixel(place("BNPOS_00")[0] + 5, place("BNPOS_00")[1] + 5));
        assertEquals(lost, coin());
    }
}
