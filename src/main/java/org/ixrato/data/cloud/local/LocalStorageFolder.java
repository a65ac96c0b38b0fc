package org.ixrato.data.cloud.local;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.LocalStorageCloud;

/**
 * A folder below the tree the user granted. The document URI is null while not known: the folder
 * is then looked up by name in its parent when it is used.
 */
public class LocalStorageFolder implements CloudFolder {

	private final LocalStorageCloud cloud;
	private final LocalStorageFolder parent;
	private final String name;
	private final String documentUri;

	LocalStorageFolder(LocalStorageCloud cloud, LocalStorageFolder parent, String name, String documentUri) {
		this.cloud = cloud;
		this.parent = parent;
		this.name = name;
		this.documentUri = documentUri;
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
	public LocalStorageCloud getCloud() {
		return cloud;
	}

	@Override
	public LocalStorageFolder getParent() {
		return parent;
	}

	public String getDocumentUri() {
		return documentUri;
	}
}
