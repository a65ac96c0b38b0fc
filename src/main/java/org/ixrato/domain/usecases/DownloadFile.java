package org.ixrato.domain.usecases;

import java.io.OutputStream;

import org.ixrato.domain.CloudFile;

/**
 * A file to download and the stream its content goes to.
 */
public class DownloadFile {

	private final CloudFile downloadFile;
	private final OutputStream dataSink;

	public DownloadFile(CloudFile downloadFile, OutputStream dataSink) {
		this.downloadFile = downloadFile;
		this.dataSink = dataSink;
	}

	public CloudFile getDownloadFile() {
		return downloadFile;
	}

	public OutputStream getDataSink() {
		return dataSink;
	}
}
