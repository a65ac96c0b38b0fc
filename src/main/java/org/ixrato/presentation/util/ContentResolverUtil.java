package org.ixrato.presentation.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import javax.inject.Inject;

/**
 * Reads content URIs handed in by other apps, through the application's content resolver.
 */
public class ContentResolverUtil {

	private final Context context;

	@Inject
	public ContentResolverUtil(Context context) {
		this.context = context;
	}

	/**
	 * The name the providing app gives the content, else the last segment of its address.
	 */
	public String fileName(Uri uri) {
		try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null)) {
			if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
				return cursor.getString(0);
			}
		}
		return uri.getLastPathSegment();
	}
}
