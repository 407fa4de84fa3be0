/*
 * Sets up an activity's screen around an OpenGL surface view, plays music and sound effects, and
 * keeps volume and background choice in SharedPreferences. The constructor fills the layout, adds
 * the GL view, optionally creates the ad engine, and then loads the saved settings. The GL view
 * calls back through the GLView methods: on create and resize the device's scale factors go to the
 * UI, and on each frame the UI runs before the listener's OnRun. Music is in _mSoundBuffer and
 * short effects are in _mWaveBuffer, both loaded from the _mWave asset archive; PlayMusica must be
 * called each tick to drive the music cycle.
 */
package zennelio.android.Poker7PK.Engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.apis.JAdsAdMobEngine;
import com.example.android.apis.JMM;
import com.example.android.apis.JMMLoop;
import com.example.android.apis.JMMUI;
import com.example.android.apis.JMediaPlayer;
import com.example.android.apis.JMediaPlayerBuffer;
import com.example.android.apis.JOpenGLDevice;
import com.example.android.apis.JOpenGLSurfaceViewEX;

import zennelio.android.Poker7PK.Lib.R;

/**
 * The surface view gets this object as its callback, so the GLView methods below are called by the
 * view, not by the game code.
 */
public class RUI implements JOpenGLSurfaceViewEX.Callback {
	public static final String ADMOB_B_KEY = "ca-app-pub-0000000000000000/0000000000";
	public static final String ADMOB_I_KEY = "ca-app-pub-0000000000000000/1111111111";
	private static final String[] ADMOB_TEST_DEVICE_ID = null;
	public static interface RUIListen {
		void RUIListen_OnStart();
		void RUIListen_OnRun();
		void RUIListen_OnEnd();
		void RUIListen_OnReset();
	};
	
	/**
	 * Field initializers create the three buffers before this body runs. setContentView must come
	 * before any findViewById, and mLoad runs last so saved volumes replace the ones the buffers
	 * start with.
	 */
	public RUI(Activity inActivity,RUIListen inListen,JMMUI inUI,boolean inIsAdMob) {
		_mListen = inListen;
		_mActivity = inActivity;
		_mUI = inUI;
		_mSoundBuffer.SetTempDirectory(GetCacheDir());
		_mWaveBuffer.SetTempDirectory(GetCacheDir());
		_mSpeechBuffer.SetTempDirectory(GetCacheDir());
		_mActivity.setContentView(R.layout.rdlg_main);
		_mView = new JOpenGLSurfaceViewEX(inActivity,this,RConfig.WIDTH,RConfig.HEIGHT,false);
		_mLayout = _mActivity.findViewById(R.id.opengl_view);
		_mLayout.addView(_mView);
		_mDlgTextView = _mActivity.findViewById(R.id.debug_00);
		// The debug view starts hidden, and Debug only changes its text, not its visibility.
		_mDlgTextView.setVisibility(View.GONE);
		_mDlgTextView.setTextColor(Color.RED);
		_mDlgTextView.setBackgroundColor(Color.BLACK);
		// Without ads, _mAdMob stays null, and ShowInterstitialAdMobView checks for that.
		if (inIsAdMob == true) {
			_mAdMob = new JAdsAdMobEngine(_mActivity,
					true,
					null,
					ADMOB_B_KEY, ADMOB_I_KEY, 
					ADMOB_TEST_DEVICE_ID);
			//水平,高度,Banner刷新時間
			_mAdMob.BCreate(_mActivity.findViewById(R.id.adview), 
					null,1,2,5);
		}
		mLoad();
	}
	/**
	 * Keys are KEY plus an index: "RUI0", "RUI1" and "RUI2" hold the sound, wave and speech
	 * volumes, and "RUI10" holds the background index; commit writes them at once.
	 */
	void mSave() {
		int i;
		float volume;
		SharedPreferences sp = _mActivity.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor put = sp.edit();
		i = 0;
		
		volume = _mSoundBuffer.GetVolume();
		put.putFloat(KEY + i, volume);
		i++;
		
		volume = _mWaveBuffer.GetVolume();
		put.putFloat(KEY + i, volume);
		i++;
		
		volume = _mSpeechBuffer.GetVolume();
		put.putFloat(KEY + i, volume);
		i++;
		// The jump to 10 must match the same jump in mLoad, or the background index would be read
		// from another key.
		i = 10;
		put.putInt(KEY + i, _mBackIndex);
		i++;
		put.commit();
	}
	/**
	 * When a key is missing, the defaults are 0.10 for sound, 0.20 for wave and speech, and the
	 * background index keeps its current value of 0.
	 */
	void mLoad() {
		int i;
		float volume;
		SharedPreferences sp = _mActivity.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		i = 0;
		
		volume = sp.getFloat(KEY + i, 0.10f);
		i++;
		_mSoundBuffer.SetVolume(volume);
		
		volume = sp.getFloat(KEY + i, 0.20f);
		i++;
		_mWaveBuffer.SetVolume(volume);
		
		volume = sp.getFloat(KEY + i, 0.20f);
		i++;
		_mSpeechBuffer.SetVolume(volume);
		i = 10;
		_mBackIndex = sp.getInt(KEY + i, _mBackIndex);
		i++;
	}
	public void ShowInterstitialAdMobView() {
		if (_mAdMob != null) _mAdMob.IShow(3,0);
	}
	public int X() {
		return _mUI.X();
	}
	public int Y() {
		return _mUI.Y();
	}
	public boolean BN0UP() {
		return _mUI.BN0Up();
	}
	public void PlaySound() {
		// Setting 500 puts PlayMusica in its idle stage, so the first track starts after about 200
		// ms of ticks.
		_mSoundTime = 500;
		_mIsSound = true;
		_mSoundBuffer.Play();
	}
	public void StopSound() {
		_mSoundTime = 500;
		// With _mIsSound false, PlayMusica does nothing, so the timer stays where it was set.
		_mIsSound = false;
		_mSoundBuffer.Pause();
	}
	@Override public boolean GLViewSurfaceChanged(int inWidth, int inHeight) {
		_mUI.SetBackToViewScale(
				_mView.GetDevice().BackToViewScaleW(), 
				_mView.GetDevice().BackToViewScaleH());
		return false;
	}
	@Override public boolean GLViewRun() {
		mGameRun();
		return false;
	}
	/**
	 * The field is cleared before EndLoop so that a second finish call finds null and does not end
	 * the loop twice.
	 */
	@Override public boolean GLViewFinish() {
		JMMLoop Loop = _mLoop;
		_mLoop = null;
		if (Loop != null) Loop.EndLoop();
		return false;
	}
	@Override public boolean GLViewCreate() {
		_mUI.SetBackToViewScale(
				_mView.GetDevice().BackToViewScaleW(), 
				_mView.GetDevice().BackToViewScaleH());
		// The scale is given to the UI before the reset callback, so the listener sees the current
		// values.
		_mListen.RUIListen_OnReset();
		return false;
	}
	public String GetCacheDir() {
		// The path ends in a separator and serves as the temp directory for all three buffers.
		return _mActivity.getCacheDir().getPath() + "/";
	}
	public Activity GetActivity() {
		return _mActivity;
	}
	private void mGameRun() {
		if (_mView != null) {
			// The UI is advanced before the listener's per-frame callback.
			_mUI.Run();
			_mListen.RUIListen_OnRun();
		}
	}
	public JOpenGLDevice GetD3D() {
		return _mView != null ? _mView.GetDevice() : null;
	}
	public JMMUI GetUI() {
		return _mUI;
	}
	public int Time() {
		return _mUI.Timei();
	}
	public void Debug(String inStr) {
		if (_mDlgTextView != null) _mDlgTextView.setText(inStr);
	}
	public void Debug() {
		if (_mDlgTextView != null) _mDlgTextView.setText(null);
	}
	public void ToMyHome() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maker-home.example/2014/02/7pklife.html"));
		_mActivity.startActivity(intent);
	}
	public void ToMyApps() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
		_mActivity.startActivity(intent);
	}
	/**
	 * A null name clears the music. If the track is not cached, the buffer is emptied before
	 * loading, so it holds at most the one track.
	 */
	private void mPlayMusic(String inStr) {
		JMediaPlayer W;
		if (inStr == null) {
			_mSoundBuffer.RemoveAll();
		} else {
			W = _mSoundBuffer.Get(inStr);
			if (W == null) {
				_mSoundBuffer.RemoveAll();
				W = _mSoundBuffer.CreateByFFF(_mActivity.getAssets(), _mWave, inStr);
			}
			if (W != null) W.Play(false,true);
		}
	}
	public void PlayTitle() {
		mPlayMusic("AA00.MP3");
	}
	public void PlayGame() {
		mPlayMusic("AA01.MP3");
	}
	public void PlayDouble() {
		mPlayMusic("AA02.MP3");
	}
	private int _mSoundTime = 300;
	private boolean _mIsSound = false;
	/**
	 * This loads a track the same way as mPlayMusic but does not play it; PlayMusica reads it back
	 * with GetAt(0) and starts it at volume 0.
	 */
	private void mPlayMusica(String inStr) {
		JMediaPlayer W;
		if (inStr == null) {
			_mSoundBuffer.RemoveAll();
		} else {
			W = _mSoundBuffer.Get(inStr);
			if (W == null) {
				_mSoundBuffer.RemoveAll();
				W = _mSoundBuffer.CreateByFFF(_mActivity.getAssets(), _mWave, inStr);
			}
		}
	}
	/**
	 * Drives the background-music cycle, counting _mSoundTime down by inTime each tick. From 500 it
	 * idles to below 500, then below 300 starts a random A00–A02 track at volume 0. It fades in
	 * over the 300 below that, then waits 60000 plus JMM.rand(60000). It fades out between 1500
	 * and 1000, stays silent to 500, and repeats. It does nothing while _mIsSound is false.
	 */
	public void PlayMusica(int inTime) {
		if (_mIsSound) {
			String Path;
			float volume;
			JMediaPlayer W = _mSoundBuffer.GetAt(0);
			if (_mSoundTime < 300) {
				_mSoundTime -= inTime;
				if (_mSoundTime >= 0) {
					volume = JMM.getpiinv(300, _mSoundTime);
					volume = volume * _mSoundBuffer.GetVolume();
					if (W != null) W.SetVolume(volume);
				} else {
					// The fade-in is done, so full volume is set and a 60 to 120 second wait
					// starts, counted down by the final else branch.
					_mSoundTime = 60000 + JMM.rand(60000);
					volume = _mSoundBuffer.GetVolume();
					if (W != null) W.SetVolume(volume);
				}
			} else if (_mSoundTime < 500) {
				_mSoundTime -= inTime;
				if (_mSoundTime < 300) {
					Path = String.format("A%02d.mp3",JMM.rand(3));
					mPlayMusica(Path);
					W = _mSoundBuffer.GetAt(0);
					if (W != null) {
						W.SetVolume(0);
						W.Play(false,true);
					}
				}
			} else if (_mSoundTime < 1000) {
				_mSoundTime -= inTime;
			} else if (_mSoundTime < 1500) {
				_mSoundTime -= inTime;
				if (_mSoundTime < 1000) {
					if (W != null) W.SetVolume(0);
				} else {
					// The fade-out spans the 500 between 1500 and 1000; at _mSoundTime 1250, getpi
					// is given 500 and 250.
					volume = JMM.getpi(500, _mSoundTime - 1000);
					volume = volume * _mSoundBuffer.GetVolume();
					if (W != null) W.SetVolume(volume);
				}
			} else {
				_mSoundTime -= inTime;
			}
		}
	}
	/**
	 * Effects are never cleared when a new one loads, so each one stays cached after its first
	 * use.
	 */
	private void mPlayWave(String inStr) {
		JMediaPlayer W;
		if (inStr == null) {
			_mWaveBuffer.RemoveAll();
		} else {
			W = _mWaveBuffer.Get(inStr);
			if (W == null) W = _mWaveBuffer.CreateByFFF(_mActivity.getAssets(), _mWave, inStr);
			if (W != null) W.Play(true,false);
		}
	}
	public void PlayError() {
		mPlayWave("WRONG.MP3");
	}
	public void PlayMoney() {
		mPlayWave("MONEY.MP3");
	}
	public void PlayShowCard() {
		mPlayWave("PAI.MP3");
	}
	public void PlayBN() {
		mPlayWave("BUTTONDOWN.MP3");
	}
	public void PlayNote() {
		mPlayWave("H01.MP3");
	}
	public void PlayHold() {
		mPlayWave("H04.MP3");
	}
	public void PlayWin(int inWinId) {
		// Mapping: 0 or below gives H02, 1 to 3 gives W0, 4 to 6 gives W1, 7 and 8 give W2, and 9
		// or more gives W3; for example, 5 plays W1.
		if (inWinId <= 0) {
			mPlayWave("H02.MP3");
		} else if (inWinId >= 9) {
			mPlayWave("W3.MP3");
		} else if (inWinId >= 7) {
			mPlayWave("W2.MP3");
		} else if (inWinId >= 4) {
			mPlayWave("W1.MP3");
		} else {
			mPlayWave("W0.MP3");
		}
	}
	public void PlayDouble(boolean inIsWin) {
		if (inIsWin == true) {
			mPlayWave("DW.MP3");
		} else {
			mPlayWave("DL.MP3");
		}
	}
	public void SoundVolume(int inVolume) {
		// A percentage of 0 to 100 becomes 0.0 to 1.0, so 50 gives 0.5. PlayMusica scales its
		// fades by this value.
		_mSoundBuffer.SetVolume(inVolume / 100.0f);
		mSave();
	}
	public void WaveVolume(int inVolume) {
		_mWaveBuffer.SetVolume(inVolume / 100.0f);
		mSave();
	}
	public int GetBackIndex() {
		return _mBackIndex;
	}
	public void NextBackIndex() {
		// The index toggles between 0 and 1: 1 goes up to 2 and wraps to 0.
		_mBackIndex++;
		if (_mBackIndex >= 2) _mBackIndex = 0;
		mSave();
	}
	/**
	 * The archive asset that both music and effects load from.
	 */
	private static String _mWave = "wave.fff";
	private final RUIListen _mListen;
	private final Activity _mActivity;
	private final JMMUI _mUI;
	/**
	 * The preferences file name, also used as the key prefix in mSave and mLoad.
	 */
	private static String KEY = "RUI";
	private JAdsAdMobEngine _mAdMob = null;
	private LinearLayout _mLayout;
	private JOpenGLSurfaceViewEX _mView;
	private TextView _mDlgTextView;
	private JMMLoop _mLoop = null;	
	private int _mBackIndex = 0;
	private JMediaPlayerBuffer _mSoundBuffer = new JMediaPlayerBuffer();
	private JMediaPlayerBuffer _mWaveBuffer = new JMediaPlayerBuffer();
	private JMediaPlayerBuffer _mSpeechBuffer = new JMediaPlayerBuffer();
}
