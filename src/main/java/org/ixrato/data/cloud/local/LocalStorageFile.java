package org.ixrato.data.cloud.local;

import java.util.Date;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.LocalStorageCloud;

/**
 * A file below the tree the user granted. The document URI is null while not known: the file is
 * then looked up by name in its parent when it is used.
 */
public class LocalStorageFile implements CloudFile {

	private final LocalStorageFolder parent;
	private final String name;
	private final String documentUri;
	private final Long size;
	private final Date modified;

	LocalStorageFile(LocalStorageFolder parent, String name, String documentUri, Long size, Date modified) {
		this.parent = parent;
		this.name = name;
		this.documentUri = documentUri;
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
	public LocalStorageCloud getCloud() {
		return parent.getCloud();
	}

	@Override
	public LocalStorageFolder getParent() {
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

	public String getDocumentUri() {
		return documentUri;
	}
}
