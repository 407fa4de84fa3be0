/*
 * Replacement for the maker's library class com.example.android.apis.JMediaPlayer, which cannot be
 * had: one sound on a file through android.media.MediaPlayer, written from its callers in this
 * project.
 */
package com.example.android.apis;

import android.media.MediaPlayer;

public class JMediaPlayer {
	private final MediaPlayer _mPlayer;
	private boolean _mIsPaused = false;

	private JMediaPlayer(MediaPlayer inPlayer) {
		_mPlayer = inPlayer;
	}

	/** A prepared player on the file at inVolume, or null when the file can't be played. */
	static JMediaPlayer Create(String inPath, float inVolume) {
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(inPath);
			player.prepare();
		} catch (Exception e) {
			player.release();
			return null;
		}
		JMediaPlayer ret = new JMediaPlayer(player);
		ret.SetVolume(inVolume);
		return ret;
	}

	public void Play(boolean inIsFromStart, boolean inIsLoop) {
		if (inIsFromStart) {
			_mPlayer.seekTo(0);
		}
		_mPlayer.setLooping(inIsLoop);
		_mPlayer.start();
		_mIsPaused = false;
	}

	public void SetVolume(float inVolume) {
		_mPlayer.setVolume(inVolume, inVolume);
	}

	void Pause() {
		if (_mPlayer.isPlaying()) {
			_mPlayer.pause();
			_mIsPaused = true;
		}
	}

	void Resume() {
		if (_mIsPaused) {
			_mPlayer.start();
			_mIsPaused = false;
		}
	}

	void Release() {
		_mPlayer.release();
	}
}
