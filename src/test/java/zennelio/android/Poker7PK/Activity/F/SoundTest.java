/*
 * Checks that effects and music come out of the wave.fff pack and play at the volumes saved in the
 * RUI preferences, and that the music cycle moves on when its track is missing.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import java.io.File;
import java.util.zip.ZipInputStream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import zennelio.android.Poker7PK.Engine.RUI;

public class SoundTest extends Rig {
    @Test
    public void effectsAndMusicComeOutOfThePackAtSavedVolumes() throws Exception {
        knowSounds();
        // RUI0 sets the music volume and RUI1 the effects, as the players read back below show.
        RuntimeEnvironment.getApplication().getSharedPreferences("RUI", 0).edit()
                .putFloat("RUI0", 0.3f).putFloat("RUI1", 0.6f).commit();
        start();
        assertEquals(0.3f, shadowOf(player("_mSoundBuffer", "AA00")).getLeftVolume(), 0);
        noLogin();
        toBetting();
        MediaPlayer bn = player("_mWaveBuffer", "BUTTONDOWN");
        assertEquals(State.STARTED, shadowOf(bn).getState());
        assertEquals(0.6f, shadowOf(bn).getLeftVolume(), 0);
        assertNotNull(player("_mSoundBuffer", "AA01"));
        // Walks the zip to BUTTONDOWN.MP3 and compares its size with the copy in the cache.
        try (ZipInputStream z = new ZipInputStream(a.getAssets().open("wave.fff"))) {
            while (!z.getNextEntry().getName().equals("BUTTONDOWN.MP3")) {
            }
            assertEquals(z.readAllBytes().length, new File(soundPath("BUTTONDOWN")).length());
        }
        // The music cycle's track (A00..A02.mp3) is not in the pack: the cycle goes on to its wait.
        RUI ui = field(field(a, "_mEngine"), "_mUI");
        ui.PlaySound();
        ui.PlayMusica(100);
        ui.PlayMusica(200);
        ui.PlayMusica(300);
        // Three cycle steps with no track end at a wait of at least a minute.
        assertTrue(this.<Integer>field(ui, "_mSoundTime") >= 60000);
    }
}
