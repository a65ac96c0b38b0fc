package org.ixrato.data.cloud.s3;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.S3Cloud;

/**
 * A folder is a key prefix in the bucket (the root the empty one); an empty object named by the
 * prefix keeps a folder that holds nothing.
 */
public class S3Folder implements CloudFolder {

	private final S3Cloud cloud;
	private final S3Folder parent;
	private final String name;

	S3Folder(S3Cloud cloud, S3Folder parent, String name) {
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
	public S3Cloud getCloud() {
		return cloud;
	}

	@Override
	public S3Folder getParent() {
		return parent;
	}
}
