package org.ixrato.data.cloud.box;

import java.util.Date;

import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.CloudFile;

/**
 * A file in a Box account. Box addresses items by id; the id is null while not known: the file is
 * then looked up by name in its parent when it is used.
 */
public class BoxCloudFile implements CloudFile {

	private final BoxCloudFolder parent;
	private final String name;
	private final String id;
	private final Long size;
	private final Date modified;

	BoxCloudFile(BoxCloudFolder parent, String name, String id, Long size, Date modified) {
		this.parent = parent;
		this.name = name;
		this.id = id;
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
	public BoxCloud getCloud() {
		return parent.getCloud();
	}

	@Override
	public BoxCloudFolder getParent() {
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

	public String getId() {
		return id;
	}
}
