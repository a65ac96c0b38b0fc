package org.ixrato.data.cloud.microsoftgraph;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFolder;

/**
 * A folder in a OneDrive or SharePoint drive, addressed by its path below the drive's root.
 */
public class MicrosoftGraphFolder implements CloudFolder {

	private final Cloud cloud;
	private final MicrosoftGraphFolder parent;
	private final String name;

	MicrosoftGraphFolder(Cloud cloud, MicrosoftGraphFolder parent, String name) {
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
	public Cloud getCloud() {
		return cloud;
	}

	@Override
	public MicrosoftGraphFolder getParent() {
		return parent;
	}
}
