package org.ixrato.presentation.util;

import android.content.Context;
import android.text.format.Formatter;

/**
 * The size of a file as the list shows it ("1.2 MB").
 */
public class FileSizeHelper {

	private final Context context;

	public FileSizeHelper(Context context) {
		this.context = context;
	}

	public String format(Long size) {
		return size == null ? "" : Formatter.formatShortFileSize(context, size);
	}
}
