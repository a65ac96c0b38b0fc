package org.ixrato.data.cloud.box;

import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.CloudFolder;

/**
 * A folder in a Box account. Box addresses items by id; the id is null while not known: the folder
 * is then looked up by name in its parent when it is used.
 */
public class BoxCloudFolder implements CloudFolder {

	private final BoxCloud cloud;
	private final BoxCloudFolder parent;
	private final String name;
	private final String id;

	BoxCloudFolder(BoxCloud cloud, BoxCloudFolder parent, String name, String id) {
		this.cloud = cloud;
		this.parent = parent;
		this.name = name;
		this.id = id;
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
	public BoxCloud getCloud() {
		return cloud;
	}

	@Override
	public BoxCloudFolder getParent() {
		return parent;
	}

	public String getId() {
		return id;
	}
}
