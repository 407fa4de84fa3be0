/*
 * Checks which hand value RCardGroup.Win reports for five-card hands. Each case builds its cards
 * from suit offsets plus ranks, or from ghost cards. The values asserted run from 0 for a single
 * pair through 2 for two pair up to 10 for the spade ten-to-ace run, with ghosts standing in for a
 * missing card.
 */
package zennelio.android.Poker7PK.Engine;

import static org.junit.Assert.*;

import org.junit.Test;

public class RCardGroupTest {
    /**
     * The suit values are offsets to which the tests add a rank from 1 to 13; GHOST and GHOST + 1
     * are used bare as the two ghost cards.
     */
    static final int CLUB = 0, DIAMOND = 13, HEART = 26, SPADE = 39, GHOST = 53;

    /**
     * Only the first five ids are read, and fewer than five throws ArrayIndexOutOfBoundsException.
     */
    static int rate(int... ids) {
        RCard[] c = new RCard[5];
        for (int i = 0; i < 5; ++i) {
            c[i] = new RCard();
            c[i].SetCard(ids[i]);
        }
        // Each call makes a new group and new arrays of 6 and 14 ints, so nothing is shared
        // between the hands rated.
        RCardGroup g = new RCardGroup(new int[6], new int[14]);
        g.Set(c[0], c[1], c[2], c[3], c[4]);
        return g.Win();
    }

    @Test
    public void ratesTwoPairUpToRoyalFlush() {
        assertEquals(2, rate(CLUB + 9, DIAMOND + 9, HEART + 4, SPADE + 4, CLUB + 13));
        assertEquals(3, rate(CLUB + 9, DIAMOND + 9, HEART + 9, SPADE + 2, CLUB + 5));
        assertEquals(4, rate(CLUB + 3, DIAMOND + 4, HEART + 5, SPADE + 6, CLUB + 7));
        assertEquals(5, rate(DIAMOND + 2, DIAMOND + 5, DIAMOND + 7, DIAMOND + 9, DIAMOND + 11));
        assertEquals(6, rate(CLUB + 5, DIAMOND + 5, HEART + 5, SPADE + 8, CLUB + 8));
        assertEquals(7, rate(CLUB + 7, DIAMOND + 7, HEART + 7, SPADE + 7, CLUB + 2));
        assertEquals(8, rate(HEART + 5, HEART + 6, HEART + 7, HEART + 8, HEART + 9));
        // Four sevens plus a ghost rate 9, above the plain straight flush at 8.
        assertEquals(9, rate(CLUB + 7, DIAMOND + 7, HEART + 7, SPADE + 7, GHOST));
        assertEquals(10, rate(SPADE + 10, SPADE + 11, SPADE + 12, SPADE + 13, SPADE + 1));
    }

    @Test
    public void aceTenToKingIsARun() {
        assertEquals(4, rate(CLUB + 10, DIAMOND + 11, HEART + 12, SPADE + 13, CLUB + 1));
        assertEquals(4, rate(GHOST, DIAMOND + 11, HEART + 12, SPADE + 13, CLUB + 1));
        // A run does not wrap past the ace: J-Q-K-A-2 rates 0.
        assertEquals(0, rate(CLUB + 11, DIAMOND + 12, HEART + 13, SPADE + 1, CLUB + 2));
    }

    @Test
    public void ghostsFillAStraightOrARank() {
        assertEquals(4, rate(CLUB + 3, DIAMOND + 4, GHOST, SPADE + 6, CLUB + 7));
        assertEquals(4, rate(CLUB + 3, GHOST + 1, GHOST, SPADE + 6, CLUB + 7));
        assertEquals(3, rate(CLUB + 9, DIAMOND + 9, GHOST, SPADE + 2, CLUB + 5));
        assertEquals(6, rate(CLUB + 5, DIAMOND + 5, GHOST, SPADE + 8, CLUB + 8));
        // Two nines and two ghosts rate 7, the same as four natural sevens.
        assertEquals(7, rate(CLUB + 9, DIAMOND + 9, GHOST, GHOST + 1, CLUB + 5));
        assertEquals(8, rate(SPADE + 10, SPADE + 11, SPADE + 12, SPADE + 13, GHOST));
    }

    @Test
    public void singlePairPaysNothing() {
        assertEquals(0, rate(CLUB + 9, DIAMOND + 9, HEART + 4, SPADE + 2, CLUB + 13));
        // A ghost with four unmatched cards can only make one pair, which still rates 0.
        assertEquals(0, rate(CLUB + 2, DIAMOND + 5, HEART + 9, SPADE + 11, GHOST));
    }
}
