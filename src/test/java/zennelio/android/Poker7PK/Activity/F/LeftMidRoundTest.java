/*
 * A second start that finds a dealt round still saved pays that round out through the mid-round
 * dialog.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;

import org.junit.Test;

public class LeftMidRoundTest extends Rig {
    @Test
    public void nextStartSettlesTheRoundInPlay() {
        start();
        noLogin();
        toBetting();
        openScore(0);
        tapPlace("BNPOS_02");
        tapPlace("BNPOS_00");
        int win = table().getInt("win", -1);
        start();
        assertEquals("不正常離線", title());
        assertTrue(message().contains("50"));
        // The 50 left after staking 50 of 100, plus the saved win, since RunNote pays a dealt
        // round's win.
        assertEquals(50 + win, coin());
        assertEquals(0, table().getInt("note", -1));
    }
}
