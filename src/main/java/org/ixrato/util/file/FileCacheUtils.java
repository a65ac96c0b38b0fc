package org.ixrato.util.file;

import android.content.Context;

import javax.inject.Inject;

/**
 * The app's cache folder for decrypted file content.
 */
public class FileCacheUtils {

	private final Context context;

	@Inject
	public FileCacheUtils(Context context) {
		this.context = context;
	}
}
