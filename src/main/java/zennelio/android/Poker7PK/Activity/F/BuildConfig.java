package zennelio.android.Poker7PK.Activity.F;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
