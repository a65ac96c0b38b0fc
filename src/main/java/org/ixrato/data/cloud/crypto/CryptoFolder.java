package org.ixrato.data.cloud.crypto;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;

/**
 * A folder of a vault. Its children are stored under its directory id, which its dir file in the
 * parent holds; the root has the id "" and no dir file.
 */
public class CryptoFolder implements CloudFolder {

	private final CryptoCloud cloud;
	private final CryptoFolder parent;
	private final String name;
	private final CloudFile dirFile;
	String dirId;

	CryptoFolder(CryptoCloud cloud, CryptoFolder parent, String name, CloudFile dirFile) {
		this.cloud = cloud;
		this.parent = parent;
		this.name = name;
		this.dirFile = dirFile;
		this.dirId = parent == null ? "" : null;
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
	public CryptoCloud getCloud() {
		return cloud;
	}

	@Override
	public CryptoFolder getParent() {
		return parent;
	}

	/**
	 * The file in the backend that holds the directory id; null for the root.
	 */
	public CloudFile getDirFile() {
		return dirFile;
	}
}
