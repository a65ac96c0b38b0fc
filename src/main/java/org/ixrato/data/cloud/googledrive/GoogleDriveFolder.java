package org.ixrato.data.cloud.googledrive;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.GoogleDriveCloud;

/**
 * A folder in the account, known by its path; the root has the empty path.
 */
public class GoogleDriveFolder implements CloudFolder {

	private final GoogleDriveCloud cloud;
	private final GoogleDriveFolder parent;
	private final String name;

	GoogleDriveFolder(GoogleDriveCloud cloud, GoogleDriveFolder parent, String name) {
		this.cloud = cloud;
		this.parent = parent;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getPath() {
		return parent == null ? "" : parent.getPath() + "/" + name;
	}

	@Override
	public GoogleDriveCloud getCloud() {
		return cloud;
	}

	@Override
	public GoogleDriveFolder getParent() {
		return parent;
	}
}
