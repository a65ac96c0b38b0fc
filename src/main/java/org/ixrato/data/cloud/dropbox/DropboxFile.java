package org.ixrato.data.cloud.dropbox;

import java.util.Date;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.DropboxCloud;

/**
 * A file in the account, known by its path; size and modification time are null while not known.
 */
public class DropboxFile implements CloudFile {

	private final DropboxFolder parent;
	private final String name;
	private final Long size;
	private final Date modified;

	DropboxFile(DropboxFolder parent, String name, Long size, Date modified) {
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
	public DropboxCloud getCloud() {
		return parent.getCloud();
	}

	@Override
	public DropboxFolder getParent() {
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
