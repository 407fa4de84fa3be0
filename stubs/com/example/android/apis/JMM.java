/*
 * Replacement for the maker's library class com.example.android.apis.JMM, which cannot be had:
 * written from its callers in this project, with only the members that they call.
 */
package com.example.android.apis;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Random;

public final class JMM {
	private static final Random _mRandom = new Random();

	private JMM() {
	}

	/** A number from 0 to inMax-1. */
	public static int rand(int inMax) {
		return _mRandom.nextInt(inMax);
	}

	/** Shuffles the whole array. */
	public static void randi(int[] inArray) {
		randi(inArray, 0);
	}

	/** Shuffles the array from index inStart on; the slots before it stay. */
	public static void randi(int[] inArray, int inStart) {
		for (int i = inArray.length - 1; i > inStart; --i) {
			int k = inStart + rand(i - inStart + 1);
			int t = inArray[i];
			inArray[i] = inArray[k];
			inArray[k] = t;
		}
	}

	public static void InitInt(int[] inArray, int inValue) {
		java.util.Arrays.fill(inArray, inValue);
	}

	/** inTime / inMax. */
	public static float getpi(int inMax, int inTime) {
		return (float) inTime / inMax;
	}

	/** 1 - inTime / inMax. */
	public static float getpiinv(int inMax, int inTime) {
		return 1.0f - getpi(inMax, inTime);
	}

	/** inTime / inMax held within 0..1. */
	public static float getpicheck(int inMax, int inTime) {
		return Math.max(0.0f, Math.min(1.0f, getpi(inMax, inTime)));
	}

	public static int lerpi(int inA, int inB, float inPi) {
		return inA + (int) ((inB - inA) * inPi);
	}

	/** Rises from 0 to 1 over the first half of the period and falls back to 0 over the second. */
	public static float abcd(int inPeriod, int inTime) {
		float p = getpicheck(inPeriod, inTime) * 2.0f;
		return (p <= 1.0f) ? p : 2.0f - p;
	}

	/** An alpha in the top byte: rises from inA to inB, full to inC, falls to inD. */
	public static int abcdAlpha(int inA, int inB, int inC, int inD, int inTime) {
		float p;
		if (inTime < inA || inTime >= inD) {
			p = 0.0f;
		} else if (inTime < inB) {
			p = getpi(inB - inA, inTime - inA);
		} else if (inTime < inC) {
			p = 1.0f;
		} else {
			p = getpiinv(inD - inC, inTime - inC);
		}
		return Alpha(p);
	}

	/** inPi (0..1) as the top byte of a colour. */
	public static int Alpha(float inPi) {
		return ((int) (255 * Math.max(0.0f, Math.min(1.0f, inPi)))) << 24;
	}

	/** White with the alpha inPi. */
	public static int Alpha2(float inPi) {
		return Alpha(inPi) | 0x00FFFFFF;
	}

	/** A grey of level inPi (0 black, 1 white), with no alpha. */
	public static int Color(float inPi) {
		int c = (int) (255 * Math.max(0.0f, Math.min(1.0f, inPi)));
		return (c << 16) | (c << 8) | c;
	}

	public static void MessageBox(Context inContext, String inText, String inTitle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(inContext);
		if (inTitle != null) {
			builder.setTitle(inTitle);
		}
		builder.setMessage(inText);
		builder.setPositiveButton("OK", null);
		builder.show();
	}
}
