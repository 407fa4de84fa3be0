/*
 * Checks, through Robolectric's captured log, that the ad engine shows a banner once the first
 * login closes and an interstitial once score is opened from the betting screen.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends Rig {
    /**
     * Counts this tag's log lines whose message is exactly what.
     */
    int shown(String what) {
        return (int) ShadowLog.getLogsForTag("JAdsAdMobEngine").stream().filter(l -> l.msg.equals(what)).count();
    }

    @Test
    public void bannerAtStartAndInterstitialAfterScoreChange() {
        start();
        noLogin();
        assertEquals(1, shown("banner"));
        toBetting();
        openScore(0);
        assertEquals(1, shown("interstitial"));
    }
}
