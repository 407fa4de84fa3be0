/*
 * Checks that the title music pauses with the activity and plays again when it resumes.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class PauseResumeTest extends Rig {
    @Test
    public void musicPausesAndGoesOn() {
        knowSounds();
        // Built here rather than by start, so that the controller can drive pause and resume.
        ActivityController<Poker7PK_FActivity> c = Robolectric.buildActivity(Poker7PK_FActivity.class).setup();
        a = c.get();
        run(300);
        c.pause();
        assertEquals(State.PAUSED, shadowOf(player("_mSoundBuffer", "AA00")).getState());
        c.resume();
        assertEquals(State.STARTED, shadowOf(player("_mSoundBuffer", "AA00")).getState());
    }
}
