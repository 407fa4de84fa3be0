package zennelio.android.Poker7PK.Activity.F;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import com.example.android.apis.JMMStringArray;
import com.example.android.apis.JMediaPlayer;
import com.example.android.apis.JMediaPlayerBuffer;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import zennelio.android.Poker7PK.Lib.R;

/** Drives Poker7PK_FActivity as a person would: frames by the clock, taps at MJGame.csv places, dialogs by their buttons. */
@RunWith(RobolectricTestRunner.class)
public abstract class Rig {
    static final String[] SOUNDS = {"AA00", "AA01", "AA02", "WRONG", "MONEY", "PAI", "BUTTONDOWN", "H01", "H02",
        "H04", "W0", "W1", "W2", "W3", "DW", "DL"};
    protected Poker7PK_FActivity a;
    private JMMStringArray csv;

    /** Lets MediaPlayer play the files that the sound pack is copied to. */
    protected static String soundPath(String name) {
        return RuntimeEnvironment.getApplication().getCacheDir().getPath() + "/" + name + ".MP3";
    }

    protected static void knowSounds() {
        for (String s : SOUNDS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(soundPath(s)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    /** Starts the activity anew; dialogs of an earlier one are forgotten. */
    protected void start() {
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        a = Robolectric.buildActivity(Poker7PK_FActivity.class).setup().get();
        run(300);
    }

    protected void run(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    protected View view() {
        return ((ViewGroup) a.findViewById(R.id.opengl_view)).getChildAt(0);
    }

    /** A tap at (x, y) of the 480x800 back buffer. */
    protected void tap(int x, int y) {
        View v = view();
        float px = x * v.getWidth() / 480f, py = y * v.getHeight() / 800f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, px, py, 0));
        run(50);
    }

    /** x, y and r of a row of point/MJGame.csv. */
    protected int[] place(String key) {
        if (csv == null) {
            csv = new JMMStringArray();
            try {
                csv.LoadCSVBig5(a.getAssets().open("point/MJGame.csv"));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        String[] row = csv.Find(key);
        return new int[] {Integer.parseInt(row[2]), Integer.parseInt(row[3]), Integer.parseInt(row[4])};
    }

    protected void tapPlace(String key) {
        int[] p = place(key);
        tap(p[0] + 20, p[1] + 20);
    }

    /** The colour shown at (x, y) of the back buffer. */
    protected int pixel(int x, int y) {
        View v = view();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x * v.getWidth() / 480, y * v.getHeight() / 800);
    }

    protected AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected String title() {
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    protected String message() {
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    protected void press(int button) {
        dialog().getButton(button).performClick();
        run(50);
    }

    protected void ok() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    protected void item(int i) {
        shadowOf(dialog()).clickOnItem(i);
        run(50);
    }

    protected void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    protected void tick(int id) {
        ((CheckBox) dialog().findViewById(id)).setChecked(true);
    }

    /** Ticks both boxes of the first login, so that login asks no more. */
    protected void noLogin() {
        tick(R.id.login_bn_pass);
        tick(R.id.login_bn_nopass);
        ok();
    }

    /** From the title to the betting buttons. */
    protected void toBetting() {
        run(500);
        tap(240, 300);
        run(1200);
    }

    /** Score menu, open score entry i (0 is 100 points); no password set. */
    protected void openScore(int i) {
        tapPlace("BN_10");
        item(0);
        item(i);
        press(DialogInterface.BUTTON_NEGATIVE);
    }

    protected SharedPreferences table() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RPKTable", 0);
    }

    protected int coin() {
        return table().getInt("coin", -1);
    }

    /** START, then OPEN ALL at the first prompt, then the frames to the result; gives the win score. */
    protected int playRound() {
        tapPlace("BNPOS_00");
        run(1400);
        tapPlace("BNPOS_09");
        run(3000);
        return table().getInt("win", -1);
    }

    /** Plays rounds of the bet placed by tapping betKey until one wins; lost rounds go on with NEXT. */
    protected int winRound(String betKey) {
        for (int i = 0; i < 60; ++i) {
            tapPlace(betKey);
            int win = playRound();
            if (win > 0) {
                return win;
            }
            tapPlace("BNPOS_04");
            run(1000);
        }
        throw new AssertionError("no hand won");
    }

    /** The MediaPlayer of the kept player named name in RUI's buffer ("_mSoundBuffer" music, "_mWaveBuffer" effects). */
    protected MediaPlayer player(String buffer, String name) {
        JMediaPlayerBuffer b = field(field(field(a, "_mEngine"), "_mUI"), buffer);
        JMediaPlayer p = b.Get(name + ".MP3");
        return p == null ? null : field(p, "_mPlayer");
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
