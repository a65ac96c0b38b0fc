/*
 * Wraps a CloudFile for the screens and exposes its size and modification date, read from the
 * wrapped node on each call.
 */
package org.ixrato.presentation.model;

import java.util.Date;

import org.ixrato.domain.CloudFile;

public class CloudFileModel extends CloudNodeModel<CloudFile> {

	public CloudFileModel(CloudFile cloudFile) {
		super(cloudFile);
	}

	public Long getSize() {
		return toCloudNode().getSize();
	}

	public Date getModified() {
		return toCloudNode().getModified();
	}
}
