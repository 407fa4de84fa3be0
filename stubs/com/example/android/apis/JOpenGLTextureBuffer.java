/*
 * Stand-in for the maker's texture store com.example.android.apis.JOpenGLTextureBuffer, which cannot
 * be had and whose renderer is not rebuilt: the bitmaps loaded for the images.
 */
package com.example.android.apis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class JOpenGLTextureBuffer {
	private final JOpenGLDevice _mDevice;
	private final ArrayList<Bitmap> _mBitmap = new ArrayList<Bitmap>();

	JOpenGLTextureBuffer(JOpenGLDevice inDevice) {
		_mDevice = inDevice;
	}

	JOpenGLDevice GetDevice() {
		return _mDevice;
	}

	/** Decodes the file and keeps it; null for an empty name (a row that is only a position). */
	Bitmap Load(JMMInterface.IFile inFile, String inFileName) {
		if (inFileName.length() == 0) {
			return null;
		}
		Bitmap bmp;
		try (InputStream in = inFile.IFile_OnOpen(inFileName)) {
			bmp = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
		if (bmp != null) {
			_mBitmap.add(bmp);
		}
		return bmp;
	}

	void Remove(Bitmap inBitmap) {
		if (_mBitmap.remove(inBitmap)) {
			inBitmap.recycle();
		}
	}

	public void RemoveAll() {
		for (Bitmap bmp : _mBitmap) {
			bmp.recycle();
		}
		_mBitmap.clear();
	}
}
