/*
 * Stand-in for the maker's OpenGL image list com.example.android.apis.JOpenGLImageArray, which cannot
 * be had and whose renderer is not rebuilt: the images of numbered rows, or the frames of one strip.
 */
package com.example.android.apis;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class JOpenGLImageArray {
	private final JOpenGLImage[] _mImage;

	private JOpenGLImageArray(int inCount) {
		_mImage = new JOpenGLImage[inCount];
	}

	/** The images of the rows String.format(inFormat, 0..inCount-1). */
	public static JOpenGLImageArray Create16(JOpenGLTextureBuffer inTexture, JMMStringArray inCSV,
			JMMInterface.IFile inFile, String inFormat, int inCount) {
		JOpenGLImageArray ret = new JOpenGLImageArray(inCount);
		for (int i = 0; i < inCount; ++i) {
			ret._mImage[i] = JOpenGLImage.NewImage16(inTexture, inCSV, inFile, String.format(inFormat, i));
		}
		return ret;
	}

	/** The inCount equal frames, side by side, of the image of the row inKey. */
	public static JOpenGLImageArray CreateCartoon16(JOpenGLTextureBuffer inTexture, JMMStringArray inCSV,
			JMMInterface.IFile inFile, String inKey, int inCount) {
		JOpenGLImageArray ret = new JOpenGLImageArray(inCount);
		String[] row = inCSV.Find(inKey);
		Bitmap bmp = inTexture.Load(inFile, row[1].trim());
		int w = bmp.getWidth() / inCount;
		for (int i = 0; i < inCount; ++i) {
			ret._mImage[i] = new JOpenGLImage(inTexture, row, bmp, new Rect(w * i, 0, w * (i + 1), bmp.getHeight()));
		}
		return ret;
	}

	public JOpenGLImage GetAt(int inIndex) {
		return _mImage[inIndex];
	}

	public int GetCount() {
		return _mImage.length;
	}

	/**
	 * Draws the digits of inText with frames 0..9: inAlign 0 from inX, 1 centred on inX, 2 ending
	 * at inX.
	 */
	public void RenderMath(float inX, float inY, int inAlign, String inText) {
		int w = _mImage[0].W();
		float x = inX - ((inAlign == 1) ? w * inText.length() / 2.0f : (inAlign == 2) ? w * inText.length() : 0.0f);
		for (int i = 0; i < inText.length(); ++i) {
			int digit = inText.charAt(i) - '0';
			if (digit >= 0 && digit <= 9) {
				_mImage[digit].Render(x + w * i, inY);
			}
		}
	}
}
