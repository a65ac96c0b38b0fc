package org.ixrato.data.cloud.pcloud;

import java.util.Date;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.PCloud;

/**
 * A file in a pCloud account, addressed by its path as the API is. Size and modification time are
 * null while not known.
 */
public class PCloudFile implements CloudFile {

	private final PCloudFolder parent;
	private final String name;
	private final Long size;
	private final Date modified;

	PCloudFile(PCloudFolder parent, String name, Long size, Date modified) {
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
		return parent.getPath() + "/" + name;
	}

	@Override
	public PCloud getCloud() {
		return parent.getCloud();
	}

	@Override
	public PCloudFolder getParent() {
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
