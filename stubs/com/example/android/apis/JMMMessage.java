/*
 * Replacement for the maker's library class com.example.android.apis.JMMMessage, which cannot be
 * had: posts messages to the main thread, written from its callers in this project.
 */
package com.example.android.apis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class JMMMessage {
	public interface JMMMessageListen {
		void JMMMessageListen_OnMsg(int inWhat, Object inObj, int inArg1, int inArg2);
	}

	private final Handler _mHandler;

	public JMMMessage(final JMMMessageListen inListen) {
		_mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message inMsg) {
				inListen.JMMMessageListen_OnMsg(inMsg.what, inMsg.obj, inMsg.arg1, inMsg.arg2);
			}
		};
	}

	public void SendMessage(int inWhat) {
		SendMessage(inWhat, null, 0, 0);
	}

	public void SendMessage(int inWhat, Object inObj, int inArg1, int inArg2) {
		_mHandler.obtainMessage(inWhat, inArg1, inArg2, inObj).sendToTarget();
	}
}
