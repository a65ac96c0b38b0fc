package org.ixrato.util.file;

import android.content.Context;

import java.io.File;
import java.io.IOException;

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

	/**
	 * A new empty file in the cache folder; the caller deletes it once done.
	 */
	public File tmpFile() throws IOException {
		File folder = new File(context.getCacheDir(), "decrypted");
		folder.mkdirs();
		return File.createTempFile("content", null, folder);
	}
}
