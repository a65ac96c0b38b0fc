package org.ixrato.presentation.util;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import javax.inject.Inject;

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
}
