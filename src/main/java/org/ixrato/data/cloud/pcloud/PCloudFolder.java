package org.ixrato.data.cloud.pcloud;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.PCloud;

/**
 * A folder in a pCloud account, addressed by its path as the API is.
 */
public class PCloudFolder implements CloudFolder {

	private final PCloud cloud;
	private final PCloudFolder parent;
	private final String name;

	PCloudFolder(PCloud cloud, PCloudFolder parent, String name) {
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
	public PCloud getCloud() {
		return cloud;
	}

	@Override
	public PCloudFolder getParent() {
		return parent;
	}
}
