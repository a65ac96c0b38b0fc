package org.ixrato.presentation.util;

import android.content.Context;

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
}
