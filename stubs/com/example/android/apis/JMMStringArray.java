/*
 * Replacement for the maker's library class com.example.android.apis.JMMStringArray, which cannot
 * be had: a table of comma-separated rows, written from its callers in this project.
 */
package com.example.android.apis;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

public class JMMStringArray {
	private final HashMap<String, String[]> _mRows = new HashMap<String, String[]>();

	/** Reads a Big5 CSV, one row a line; the first column of each row is its key. */
	public void LoadCSVBig5(InputStream inStream) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(inStream, Charset.forName("Big5")))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] row = line.trim().split(",", -1);
				if (row[0].length() > 0) {
					_mRows.put(row[0], row);
				}
			}
		} catch (IOException e) {
			// what was read so far stays
		}
	}

	/** The row whose first column is inKey, or null. */
	public String[] Find(String inKey) {
		return _mRows.get(inKey);
	}
}
