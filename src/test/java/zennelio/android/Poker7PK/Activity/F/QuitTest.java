/*
 * The back key asks before quitting and names the score still unplayed; only the positive button
 * finishes the activity.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.KeyEvent;
import org.junit.Test;

public class QuitTest extends Rig {
    @Test
    public void backKeyAsksWithScoreLeftAndYesCloses() {
        // Without a login prompt, the quit dialog is the latest one.
        table().edit().putInt("coin", 700).putBoolean("checkpass", false).commit();
        start();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(50);
        assertEquals("確定要離開遊戲嗎？\r\n還有：700 分未玩", message());
        assertFalse(a.isFinishing());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(50);
        ok();
        assertTrue(a.isFinishing());
    }
}
