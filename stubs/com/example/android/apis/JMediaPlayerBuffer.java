/*
 * Replacement for the maker's library class com.example.android.apis.JMediaPlayerBuffer, which
 * cannot be had: the players made from the entries of a sound pack (a zip archive among the
 * assets), written from its callers in this project.
 */
package com.example.android.apis;

import android.content.res.AssetManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class JMediaPlayerBuffer {
	private String _mTempDirectory = "";
	private float _mVolume = 1.0f;
	private final ArrayList<String> _mName = new ArrayList<String>();
	private final ArrayList<JMediaPlayer> _mPlayer = new ArrayList<JMediaPlayer>();

	/** Where the entries are copied to; ends with a slash. */
	public void SetTempDirectory(String inDirectory) {
		_mTempDirectory = inDirectory;
	}

	/**
	 * Copies the entry inName out of the pack inPack into the temp directory and keeps a player on
	 * it under its name, at this buffer's volume; null when it can't.
	 */
	public JMediaPlayer CreateByFFF(AssetManager inAssets, String inPack, String inName) {
		String path = _mTempDirectory + inName;
		try (ZipInputStream in = new ZipInputStream(inAssets.open(inPack))) {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				if (entry.getName().equals(inName)) {
					try (OutputStream out = new FileOutputStream(path)) {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) > 0) {
							out.write(buf, 0, n);
						}
					}
					JMediaPlayer player = JMediaPlayer.Create(path, _mVolume);
					if (player != null) {
						_mName.add(inName);
						_mPlayer.add(player);
					}
					return player;
				}
			}
		} catch (IOException e) {
			// no pack or no entry: no player
		}
		return null;
	}

	public JMediaPlayer Get(String inName) {
		int i = _mName.indexOf(inName);
		return (i < 0) ? null : _mPlayer.get(i);
	}

	public JMediaPlayer GetAt(int inIndex) {
		return (inIndex < _mPlayer.size()) ? _mPlayer.get(inIndex) : null;
	}

	public void RemoveAll() {
		for (JMediaPlayer player : _mPlayer) {
			player.Release();
		}
		_mPlayer.clear();
		_mName.clear();
	}

	public float GetVolume() {
		return _mVolume;
	}

	public void SetVolume(float inVolume) {
		_mVolume = inVolume;
		for (JMediaPlayer player : _mPlayer) {
			player.SetVolume(inVolume);
		}
	}

	/** Pauses the playing ones. */
	public void Pause() {
		for (JMediaPlayer player : _mPlayer) {
			player.Pause();
		}
	}

	/** Sets the paused ones going again. */
	public void Play() {
		for (JMediaPlayer player : _mPlayer) {
			player.Resume();
		}
	}
}
