/*
 * Replacement for the maker's library class com.example.android.apis.JMMUI, which cannot be had:
 * the frame clock and the touch input, written from its callers in this project.
 */
package com.example.android.apis;

import android.os.SystemClock;
import android.view.MotionEvent;

public class JMMUI {
	private boolean _mIsRun = false;
	private long _mLastRun = 0;
	private int _mTime = 0;
	private boolean _mUpNext = false;
	private boolean _mUp = false;
	private float _mTouchX = 0.0f;
	private float _mTouchY = 0.0f;
	private float _mScaleW = 1.0f;
	private float _mScaleH = 1.0f;

	/** Once a frame: takes the time since the last frame and the finger lifted since then. */
	public void Run() {
		long now = SystemClock.uptimeMillis();
		_mTime = _mIsRun ? (int) (now - _mLastRun) : 0;
		_mIsRun = true;
		_mLastRun = now;
		_mUp = _mUpNext;
		_mUpNext = false;
	}

	public int Timei() {
		return _mTime;
	}

	/** True for the one frame after a finger is lifted. */
	public boolean BN0Up() {
		return _mUp;
	}

	/** The last touch in back-buffer units. */
	public int X() {
		return (int) (_mTouchX / _mScaleW);
	}

	public int Y() {
		return (int) (_mTouchY / _mScaleH);
	}

	/** The view's size over the back buffer's. */
	public void SetBackToViewScale(float inW, float inH) {
		_mScaleW = inW;
		_mScaleH = inH;
	}

	/** A touch on the window, in the view's pixels. */
	public void OnTouch(MotionEvent inEvent) {
		_mTouchX = inEvent.getX();
		_mTouchY = inEvent.getY();
		if (inEvent.getActionMasked() == MotionEvent.ACTION_UP) {
			_mUpNext = true;
		}
	}
}
