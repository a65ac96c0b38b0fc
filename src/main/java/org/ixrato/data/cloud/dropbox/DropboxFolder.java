package org.ixrato.data.cloud.dropbox;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.DropboxCloud;

/**
 * A folder in the account, known by its path; the root has the empty path.
 */
public class DropboxFolder implements CloudFolder {

	private final DropboxCloud cloud;
	private final DropboxFolder parent;
	private final String name;

	DropboxFolder(DropboxCloud cloud, DropboxFolder parent, String name) {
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
	public DropboxCloud getCloud() {
		return cloud;
	}

	@Override
	public DropboxFolder getParent() {
		return parent;
	}
}
