/*
 * Reads content from a local java.io.File; no method uses the context argument. Each open creates
 * a new FileInputStream, which throws if the file is missing, while size and modifiedDate come
 * from the file's length and lastModified.
 */
package org.ixrato.domain.usecases.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Optional;

/**
 * The content of a local file.
 */
public class FileBasedDataSource implements DataSource {

	private final File file;

	private FileBasedDataSource(File file) {
		this.file = file;
	}

	public static FileBasedDataSource from(File file) {
		return new FileBasedDataSource(file);
	}

	@Override
	public InputStream open(Context context) throws IOException {
		return new FileInputStream(file);
	}

	@Override
	public Long size(Context context) {
		return file.length();
	}

	@Override
	public Optional<Date> modifiedDate(Context context) {
		return Optional.of(new Date(file.lastModified()));
	}
}
