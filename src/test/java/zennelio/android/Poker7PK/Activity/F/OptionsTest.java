/*
 * Walks the options menu: sound volumes saved in the RUI preferences and applied to the players,
 * two web links, and the item that asks for a password at the next login and then quits.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OptionsTest extends Rig {
    void menu() {
        // The menu key opens the options list.
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        run(50);
    }

    @Test
    public void setsVolumesOpensSitesAndAsksPasswordAtNextLogin() {
        knowSounds();
        start();
        noLogin();
        menu();
        item(0);
        // Volume entry i gives i tenths: entry 5 saves 0.5 as RUI0, the music volume.
        item(5);
        assertEquals(0.5f, RuntimeEnvironment.getApplication().getSharedPreferences("RUI", 0).getFloat("RUI0", 0), 0);
        assertEquals(0.5f, shadowOf(player("_mSoundBuffer", "AA00")).getLeftVolume(), 0);
        menu();
        item(1);
        item(10);
        assertEquals(1.0f, RuntimeEnvironment.getApplication().getSharedPreferences("RUI", 0).getFloat("RUI1", 0), 0);
        menu();
        item(2);
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        menu();
        item(3);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("https://play.google.com/"));
        menu();
        assertEquals(5, shadowOf(dialog()).getItems().length);
        item(4);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
        start();
        assertEquals("登入─1.請輸入密碼", title());
        menu();
        // With the password asked again, the menu loses its fifth item.
        assertEquals(4, shadowOf(dialog()).getItems().length);
    }
}
