/*
 * Stand-in for the maker's OpenGL image com.example.android.apis.JOpenGLImage, which cannot be had
 * and whose renderer is not rebuilt: one picture (or one frame of a strip) placed by its row of
 * point/MJGame.csv (KEY,file,x,y,r), drawn on the device's back buffer.
 */
package com.example.android.apis;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

public class JOpenGLImage {
	private JOpenGLTextureBuffer _mTexture;
	private Bitmap _mBitmap;
	private Rect _mSource;
	private int _mX;
	private int _mY;
	private int _mR;

	JOpenGLImage(JOpenGLTextureBuffer inTexture, String[] inRow, Bitmap inBitmap, Rect inSource) {
		_mTexture = inTexture;
		_mBitmap = inBitmap;
		_mSource = inSource;
		_mX = Integer.parseInt(inRow[2].trim());
		_mY = Integer.parseInt(inRow[3].trim());
		_mR = Integer.parseInt(inRow[4].trim());
	}

	/** The image of the row inKey; its file is read through inFile. */
	public static JOpenGLImage NewImage16(JOpenGLTextureBuffer inTexture, JMMStringArray inCSV,
			JMMInterface.IFile inFile, String inKey) {
		String[] row = inCSV.Find(inKey);
		Bitmap bmp = inTexture.Load(inFile, row[1].trim());
		Rect src = (bmp == null) ? null : new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		return new JOpenGLImage(inTexture, row, bmp, src);
	}

	public int X() {
		return _mX;
	}

	public int Y() {
		return _mY;
	}

	public int R() {
		return _mR;
	}

	int W() {
		return (_mSource == null) ? 0 : _mSource.width();
	}

	int H() {
		return (_mSource == null) ? 0 : _mSource.height();
	}

	public void Render() {
		Render(0.0f, 0.0f);
	}

	/** Draws at (inX+X(), inY+Y()). */
	public void Render(float inX, float inY) {
		RenderColor(_mTexture.GetDevice(), inX, inY, 0xFFFFFFFF);
	}

	/** Draws multiplied by the ARGB colour inColor. */
	public void RenderColor(JOpenGLDevice inDevice, float inX, float inY, int inColor) {
		mDraw(inDevice, inX, inY, 1.0f, 1.0f, inColor);
	}

	/** Draws scaled about the image's centre. */
	public void RenderScale(float inX, float inY, float inScaleW, float inScaleH) {
		mDraw(_mTexture.GetDevice(), inX, inY, inScaleW, inScaleH, 0xFFFFFFFF);
	}

	/** Draws turned about the vertical axis by inAngle degrees: 90 is edge on. */
	public void RenderRotate(float inX, float inY, float inAngle) {
		RenderScale(inX, inY, (float) Math.cos(Math.toRadians(inAngle)), 1.0f);
	}

	private void mDraw(JOpenGLDevice inDevice, float inX, float inY, float inScaleW, float inScaleH, int inColor) {
		if (_mBitmap == null) {
			return;
		}
		float w = W() * inScaleW;
		float h = H() * inScaleH;
		float x = inX + _mX + (W() - w) / 2.0f;
		float y = inY + _mY + (H() - h) / 2.0f;
		inDevice.Draw(_mBitmap, _mSource, new RectF(x, y, x + w, y + h), inColor);
	}

	/** True when (inX, inY) lies on the image drawn at its place. */
	public boolean HitTest(int inX, int inY) {
		return HitTest(0, 0, inX, inY);
	}

	/** True when (inX, inY) lies on the image drawn at (inPosX+X(), inPosY+Y()). */
	public boolean HitTest(int inPosX, int inPosY, int inX, int inY) {
		int x = inPosX + _mX;
		int y = inPosY + _mY;
		return inX >= x && inX < x + W() && inY >= y && inY < y + H();
	}

	public boolean HitTest(JOpenGLImage inPos, int inX, int inY) {
		return HitTest(inPos.X(), inPos.Y(), inX, inY);
	}

	public void RemoveTexture(JOpenGLTextureBuffer inTexture) {
		if (_mBitmap != null) {
			inTexture.Remove(_mBitmap);
			_mBitmap = null;
		}
	}
}
