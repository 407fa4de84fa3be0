/*
 * Replacement for the maker's library type com.example.android.apis.JMMLoop, which cannot be had:
 * written from its one caller in this project.
 */
package com.example.android.apis;

public interface JMMLoop {
	void EndLoop();
}
