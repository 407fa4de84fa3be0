/*
 * Stand-in for the maker's OpenGL surface view com.example.android.apis.JOpenGLSurfaceViewEX, which
 * cannot be had and whose renderer is not rebuilt: a plain View that runs the frame loop on the
 * main thread and shows the device's back buffer, drawn with android.graphics.Canvas.
 */
package com.example.android.apis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class JOpenGLSurfaceViewEX extends View {
	public interface Callback {
		boolean GLViewCreate();

		boolean GLViewRun();

		boolean GLViewSurfaceChanged(int inWidth, int inHeight);

		boolean GLViewFinish();
	}

	/** About 60 frames a second. */
	private static final long FRAME_TIME = 16;

	private final Callback _mCallback;
	private final JOpenGLDevice _mDevice;
	private final Paint _mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private boolean _mIsRun = false;

	private final Runnable _mFrame = new Runnable() {
		@Override
		public void run() {
			if (_mIsRun) {
				_mCallback.GLViewRun();
				postDelayed(this, FRAME_TIME);
			}
		}
	};

	public JOpenGLSurfaceViewEX(Context inContext, Callback inCallback, int inBackWidth, int inBackHeight,
			boolean inFlag) {
		super(inContext);
		_mCallback = inCallback;
		_mDevice = new JOpenGLDevice(this, inBackWidth, inBackHeight);
	}

	public JOpenGLDevice GetDevice() {
		return _mDevice;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		_mCallback.GLViewCreate();
		_mIsRun = true;
		postDelayed(_mFrame, FRAME_TIME);
	}

	@Override
	protected void onDetachedFromWindow() {
		_mIsRun = false;
		removeCallbacks(_mFrame);
		_mCallback.GLViewFinish();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int inWidth, int inHeight, int inOldWidth, int inOldHeight) {
		super.onSizeChanged(inWidth, inHeight, inOldWidth, inOldHeight);
		_mDevice.SetViewSize(inWidth, inHeight);
		_mCallback.GLViewSurfaceChanged(inWidth, inHeight);
	}

	@Override
	protected void onDraw(Canvas inCanvas) {
		inCanvas.drawBitmap(_mDevice.GetBackBuffer(), null, new Rect(0, 0, getWidth(), getHeight()), _mPaint);
	}
}
