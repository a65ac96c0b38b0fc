/*
 * Immutable handle for a drive file that holds only its parent folder, its name, and the size and
 * modification time a listing or metadata call supplied. Path and cloud come from the parent
 * chain.
 */
package org.ixrato.data.cloud.microsoftgraph;

import java.util.Date;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFile;

/**
 * A file in a OneDrive or SharePoint drive, addressed by its path below the drive's root.
 */
public class MicrosoftGraphFile implements CloudFile {

	private final MicrosoftGraphFolder parent;
	private final String name;
	private final Long size;
	private final Date modified;

	MicrosoftGraphFile(MicrosoftGraphFolder parent, String name, Long size, Date modified) {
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
		// Joins onto the parent's path, so a file in the root, whose path is empty, gets /name.
		return parent.getPath() + "/" + name;
	}

	@Override
	public Cloud getCloud() {
		return parent.getCloud();
	}

	@Override
	public MicrosoftGraphFolder getParent() {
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
