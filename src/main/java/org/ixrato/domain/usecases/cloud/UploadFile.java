package org.ixrato.domain.usecases.cloud;

/**
 * A file to upload: its name in the target folder, its content, and whether it may replace a file
 * of that name.
 */
public class UploadFile {

	private final String fileName;
	private final DataSource dataSource;
	private final boolean replacing;

	public UploadFile(String fileName, DataSource dataSource, boolean replacing) {
		this.fileName = fileName;
		this.dataSource = dataSource;
		this.replacing = replacing;
	}

	public String getFileName() {
		return fileName;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public boolean isReplacing() {
		return replacing;
	}
}
