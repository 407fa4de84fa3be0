/*
 * Bets from the betting screen: a stake stops at the score and the cap, START deals seven
 * face-down cards and starts a round, and START with no stake reuses the last bet, or ten on fresh
 * data.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;

import org.junit.Test;

public class BetTest extends Rig {
    /**
     * The colour of a card back, probed inside each dealt slot.
     */
    static final int BACK = 0xFF1144AA;

    @Test
    public void betsWithinCapThenDealsSevenCards() {
        start();
        noLogin();
        toBetting();
        tapPlace("BNPOS_00");
        run(700);
        assertEquals(0, table().getInt("note", -1));
        openScore(1);
        tapPlace("BNPOS_01");
        tapPlace("BNPOS_02");
        tapPlace("BNPOS_03");
        assertEquals(100, table().getInt("note", -1));
        // Entry 1 opens 500, so the 100 staked leaves 400.
        assertEquals(400, coin());
        tapPlace("BNPOS_00");
        run(650);
        for (int i = 0; i < 7; ++i) {
            int[] p = place(String.format("C_POS_%02d", i));
            // Odd slots sit 160 lower, so the probe drops with them.
            assertEquals(BACK, pixel(p[0] + 20, p[1] + 100 + (i % 2) * 160));
        }
        assertTrue(table().getBoolean("round", false));
    }

    @Test
    public void betStopsAtScoreAndStartWithoutBetReplaysLastBetOrTen() {
        table().edit().putInt("notemax", 1000).putBoolean("checkpass", false).commit();
        start();
        toBetting();
        openScore(0);
        tapPlace("BNPOS_03");
        tapPlace("BNPOS_03");
        assertEquals(100, table().getInt("note", -1));
        assertEquals(0, coin());
        playRound();
        tapPlace("BNPOS_04");
        run(1000);
        openScore(2);
        tapPlace("BNPOS_00");
        assertEquals(100, table().getInt("note", -1));
        playRound();
        tapPlace("BNPOS_04");
        run(1000);
        // Cleared data holds no last bet, so START stakes ten.
        table().edit().clear().commit();
        start();
        toBetting();
        openScore(0);
        tapPlace("BNPOS_00");
        assertEquals(10, table().getInt("note", -1));
    }
}
