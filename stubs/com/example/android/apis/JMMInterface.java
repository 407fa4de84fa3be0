/*
 * Replacement for the maker's library type com.example.android.apis.JMMInterface, which cannot be
 * had: written from its callers in this project.
 */
package com.example.android.apis;

import java.io.InputStream;

public interface JMMInterface {
	/** Opens the files that the images and tables are read from. */
	interface IFile {
		InputStream IFile_OnOpen(String inFileName);
	}
}
