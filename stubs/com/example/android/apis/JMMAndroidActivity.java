/*
 * Replacement for the maker's library class com.example.android.apis.JMMAndroidActivity, which
 * cannot be had: the activity that hands touches to its JMMUI and asks before the back key closes
 * it, written from its callers in this project.
 */
package com.example.android.apis;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class JMMAndroidActivity extends Activity {
	protected final JMMUI _mUI = new JMMUI();

	/** The back key closes the activity only when this answers true. */
	protected boolean OnClose() {
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent inEvent) {
		_mUI.OnTouch(inEvent);
		return super.dispatchTouchEvent(inEvent);
	}

	@Override
	public boolean onKeyDown(int inKeyCode, KeyEvent inEvent) {
		if (KeyEvent.KEYCODE_BACK == inKeyCode) {
			if (OnClose()) {
				finish();
			}
			return true;
		}
		return super.onKeyDown(inKeyCode, inEvent);
	}
}
