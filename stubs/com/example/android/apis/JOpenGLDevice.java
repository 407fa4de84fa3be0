/*
 * Stand-in for the maker's OpenGL device com.example.android.apis.JOpenGLDevice, which cannot be had
 * and whose renderer is not rebuilt: a back buffer drawn with android.graphics.Canvas.
 */
package com.example.android.apis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class JOpenGLDevice {
	private final View _mView;
	private final Bitmap _mBack;
	private final Canvas _mCanvas;
	private final JOpenGLTextureBuffer _mTexture = new JOpenGLTextureBuffer(this);
	private final Paint _mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private int _mViewWidth;
	private int _mViewHeight;
	private int _mFactor = 0xFFFFFFFF;
	private boolean _mIsColorPoint = true;

	JOpenGLDevice(View inView, int inBackWidth, int inBackHeight) {
		_mView = inView;
		_mBack = Bitmap.createBitmap(inBackWidth, inBackHeight, Bitmap.Config.ARGB_8888);
		_mCanvas = new Canvas(_mBack);
		_mViewWidth = inBackWidth;
		_mViewHeight = inBackHeight;
	}

	void SetViewSize(int inWidth, int inHeight) {
		_mViewWidth = inWidth;
		_mViewHeight = inHeight;
	}

	Bitmap GetBackBuffer() {
		return _mBack;
	}

	public JOpenGLTextureBuffer GetTextureBuffer() {
		return _mTexture;
	}

	public float BackToViewScaleW() {
		return ((float) _mViewWidth) / _mBack.getWidth();
	}

	public float BackToViewScaleH() {
		return ((float) _mViewHeight) / _mBack.getHeight();
	}

	public void Clear() {
		_mBack.eraseColor(Color.BLACK);
	}

	public void Begin2D() {
	}

	public void End2D() {
	}

	/** Shows the back buffer: the view redraws. */
	public void Present() {
		_mView.invalidate();
	}

	/** The colour that multiplies what is drawn while DisableColorPoint is in force. */
	public void SRSTFactor(int inColor) {
		_mFactor = inColor;
	}

	public void SRSTFactor() {
		SRSTFactor(0xFFFFFFFF);
	}

	public void DisableColorPoint() {
		_mIsColorPoint = false;
	}

	public void EnableColorPoint() {
		_mIsColorPoint = true;
	}

	/** Draws inSrc of inBitmap into inDst, multiplied by inColor (and the factor when in force). */
	void Draw(Bitmap inBitmap, Rect inSrc, RectF inDst, int inColor) {
		float[] c = mChannels(inColor);
		if (!_mIsColorPoint) {
			float[] f = mChannels(_mFactor);
			for (int i = 0; i < 4; ++i) {
				c[i] *= f[i];
			}
		}
		ColorMatrix m = new ColorMatrix();
		m.setScale(c[0], c[1], c[2], c[3]);
		_mPaint.setColorFilter(new ColorMatrixColorFilter(m));
		_mCanvas.drawBitmap(inBitmap, inSrc, inDst, _mPaint);
	}

	private static float[] mChannels(int inColor) {
		return new float[] { Color.red(inColor) / 255.0f, Color.green(inColor) / 255.0f,
				Color.blue(inColor) / 255.0f, Color.alpha(inColor) / 255.0f };
	}
}
