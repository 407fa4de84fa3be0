/*
 * From a cold start, the loading text runs and clears, the title screen draws, its music plays,
 * and the login asks for a password.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import zennelio.android.Poker7PK.Lib.R;

public class StartTest extends Rig {
    @Test
    public void loadsEveryStepThenShowsTitleMusicAndLogin() {
        knowSounds();
        // Not start, which idles 300 ms before the loading text could be read.
        a = Robolectric.buildActivity(Poker7PK_FActivity.class).setup().get();
        TextView debug = a.findViewById(R.id.debug_00);
        run(100);
        assertTrue(debug.getText().toString().startsWith("loading:"));
        run(900);
        assertEquals("", debug.getText().toString());
        assertEquals(0xFF14286E, pixel(20, 700));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player("_mSoundBuffer", "AA00")).getState());
        assertEquals("登入─1.請輸入密碼", title());
    }
}
