/*
 * Covers the score menu: opening and clearing score, the commission and cap settings that outlast
 * a restart, and the password asked before the score changes.
 */
package zennelio.android.Poker7PK.Activity.F;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.widget.Spinner;
import org.junit.Test;
import zennelio.android.Poker7PK.Lib.R;

public class ScoreMenuTest extends Rig {
    @Test
    public void opensClearsAndSetsBackOffice() {
        start();
        noLogin();
        toBetting();
        int brightest = 0;
        // The button pulses, so its red channel is sampled every 16 ms for two seconds and the
        // peak kept.
        for (int t = 0; t < 2000; t += 16) {
            run(16);
            brightest = Math.max(brightest, pixel(356, 606) >> 16 & 0xFF);
        }
        assertTrue("score button shows at the peak of its pulse", brightest > 130);
        openScore(4);
        // Entry 4 opens 5000 points.
        assertEquals(5000, coin());
        tapPlace("BN_10");
        item(1);
        assertEquals("你將要洗 5000分 ", message());
        ok();
        assertEquals("洗了5000分完成", message());
        assertEquals(0, coin());
        press(DialogInterface.BUTTON_NEGATIVE);
        tapPlace("BN_10");
        item(2);
        ((Spinner) dialog().findViewById(R.id.spinner_01)).setSelection(2);
        ((Spinner) dialog().findViewById(R.id.spinner_02)).setSelection(3);
        ok();
        assertEquals("更新完成", message());
        start();
        assertEquals(20, table().getInt("notebase", 0));
        assertEquals(1000, table().getInt("notemax", 0));
    }

    @Test
    public void asksPasswordAndRefusesWrongOneOrEmptyScore() {
        table().edit().putString("pass", "1234").putBoolean("checkpass", false).commit();
        start();
        toBetting();
        tapPlace("BN_10");
        item(1);
        // With the score at zero, clearing only says there is none.
        assertEquals("目前沒有分數", message());
        press(DialogInterface.BUTTON_NEGATIVE);
        tapPlace("BN_10");
        item(0);
        item(1);
        type(R.id.openscore_01, "99");
        ok();
        assertEquals("密碼輸入錯誤", title());
        press(DialogInterface.BUTTON_NEGATIVE);
        type(R.id.openscore_01, "1234");
        ok();
        assertEquals(500, coin());
        // OpenCoin keeps the time as MMddHHmm, eight digits.
        assertTrue(table().getString("opentime", "").matches("\\d{8}"));
    }
}
