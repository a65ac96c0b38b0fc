/*
 * Represents an S3 file as an immutable value that holds its name, size and modification time as
 * given. Its path and its cloud are taken from the parent folder.
 */
package org.ixrato.data.cloud.s3;

import java.util.Date;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.S3Cloud;

public class S3File implements CloudFile {

	private final S3Folder parent;
	private final String name;
	private final Long size;
	private final Date modified;

	S3File(S3Folder parent, String name, Long size, Date modified) {
		this.parent = parent;
		this.name = name;
		this.size = size;
		this.modified = modified;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getPath() {
		// Appends the name to the parent's path with a slash, so a file "a.txt" under the root,
		// whose path is empty, has the path "/a.txt".
		return parent.getPath() + "/" + name;
	}

	@Override
	public S3Cloud getCloud() {
		return parent.getCloud();
	}

	@Override
	public S3Folder getParent() {
		return parent;
	}

	@Override
	public Long getSize() {
		return size;
	}

	@Override
	public Date getModified() {
		return modified;
	}
}
