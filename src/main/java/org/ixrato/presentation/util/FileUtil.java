package org.ixrato.presentation.util;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.ixrato.util.file.FileCacheUtils;
import org.ixrato.util.file.MimeTypes;

/**
 * File helpers of the screens, on the application context.
 */
public class FileUtil {

	private final Context context;
	private final MimeTypes mimeTypes;

	@Inject
	public FileUtil(Context context, MimeTypes mimeTypes) {
		this.context = context;
		this.mimeTypes = mimeTypes;
	}

	/**
	 * The address under which the app's documents provider serves a vault document (the ids that
	 * OpenVaultFilesUseCase gives) to other apps.
	 */
	public Uri documentUri(String documentId) {
		return DocumentsContract.buildDocumentUri(context.getPackageName() + ".documents", documentId);
	}

	/**
	 * Where the APK of an app update is downloaded to.
	 */
	public File updateApkFile() {
		File updates = new File(context.getCacheDir(), "updates");
		updates.mkdirs();
		return new File(updates, "update.apk");
	}

	/**
	 * The content URI under which the app's file provider hands a file of its cache to other apps.
	 */
	public Uri contentUriOf(File file) {
		return FileProvider.getUriForFile(context, "org.ixrato.fileprovider", file);
	}

	/**
	 * A new empty file for a decrypted copy, in the cache folder of FileCacheUtils; the caller
	 * deletes it once done.
	 */
	public File tmpFile() throws IOException {
		return new FileCacheUtils(context).tmpFile();
	}
}
