/*
 * Covers the login dialog: the first entry sets the password and shows the four-digit operator
 * code, later entries must match it, and the password can be removed or the dialog switched off.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import org.junit.Test;
import zennelio.android.Poker7PK.Lib.R;

public class LoginTest extends Rig {
    @Test
    public void setsPasswordThenLogsInWithIt() {
        start();
        // With no password saved, what is typed becomes the password.
        type(R.id.login_pass, "1234");
        ok();
        assertEquals("登入─2.登入完成", title());
        assertTrue(message().matches("(?s).*『\\d{4}』.*"));
        start();
        // Once a password exists, the first-login part of the dialog is hidden.
        assertEquals(View.GONE, dialog().findViewById(R.id.login_01).getVisibility());
        type(R.id.login_pass, "1234");
        ok();
        assertEquals("登入─2.登入完成", title());
    }

    @Test
    public void emptyOrWrongPasswordIsRefused() {
        start();
        ok();
        assertEquals("你未輸入密碼 ", message());
        ok();
        assertEquals("登入─1.請輸入密碼", title());
        type(R.id.login_pass, "1234");
        ok();
        start();
        // A wrong entry is refused; after a second one, the negative button closes the game.
        type(R.id.login_pass, "999");
        ok();
        assertEquals("密碼錯誤", title());
        ok();
        assertEquals("登入─1.請輸入密碼", title());
        type(R.id.login_pass, "999");
        ok();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void removingPasswordClearsScore() {
        table().edit().putString("pass", "1234").putInt("coin", 500).commit();
        start();
        dialog().findViewById(R.id.login_bn_removepass).performClick();
        run(50);
        assertTrue(message().contains("未洗分數：500"));
        ok();
        assertEquals("移除密碼完成", title());
        // SetPass with an empty password also zeroes the score.
        assertEquals(0, coin());
        assertEquals("", table().getString("pass", null));
    }

    @Test
    public void bothBoxesStopAskingAndHomeButtonOpensWebsite() {
        start();
        // The home button opens a web page through a VIEW intent.
        dialog().findViewById(R.id.login_bn_myhome).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        noLogin();
        // With both boxes ticked, a restart shows no login dialog.
        start();
        assertNull(dialog());
    }
}
