/*
 * Describes a symbolic link with a name and modification time but no size. It implements CloudNode
 * only, so it is neither a CloudFile nor a CloudFolder.
 */
package org.ixrato.data.cloud.crypto;

import java.util.Date;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudNode;

/**
 * A symbolic link in a vault, listed as a node of its own.
 */
public class CryptoSymlink implements CloudNode {

	private final CryptoFolder parent;
	private final String name;
	private final Date modified;
	/**
	 * Package-private so the crypto repository can reach the link's backend file.
	 */
	final CloudFile backendFile;

	CryptoSymlink(CryptoFolder parent, String name, Date modified, CloudFile backendFile) {
		this.parent = parent;
		this.name = name;
		this.modified = modified;
		this.backendFile = backendFile;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getPath() {
		// Same rule as for files: "l" in the root gives "/l", and "l" in "/docs" gives "/docs/l".
		return parent.getPath() + "/" + name;
	}

	@Override
	public CryptoCloud getCloud() {
		return parent.getCloud();
	}

	@Override
	public CryptoFolder getParent() {
		return parent;
	}

	public Date getModified() {
		return modified;
	}
}
