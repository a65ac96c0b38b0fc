/*
 * Reads content for one Uri through the app's content resolver: open returns its stream, size asks
 * the provider for its size column, and no modified date is ever reported.
 */
package org.ixrato.domain.usecases.cloud;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Optional;

/**
 * Content another app provides under a content address (e.g. picked for upload).
 */
public class UriBasedDataSource implements DataSource {

	private final Uri uri;

	private UriBasedDataSource(Uri uri) {
		this.uri = uri;
	}

	public static UriBasedDataSource from(Uri uri) {
		return new UriBasedDataSource(uri);
	}

	@Override
	public InputStream open(Context context) throws IOException {
		return context.getContentResolver().openInputStream(uri);
	}

	@Override
	public Long size(Context context) {
		// try-with-resources closes the cursor on every path; if query returns null, no close is
		// attempted and the null check below handles it.
		try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
			if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
				return cursor.getLong(0);
			}
		}
		// Null means the size is unknown: there was no cursor, no first row, or a null size
		// column.
		return null;
	}

	@Override
	public Optional<Date> modifiedDate(Context context) {
		return Optional.empty();
	}
}
