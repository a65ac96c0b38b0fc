/*
 * Describes one vault file by its clear name, size and modification time. Its path and cloud are
 * worked out from the parent folder on every call, not stored.
 */
package org.ixrato.data.cloud.crypto;

import java.util.Date;

import org.ixrato.domain.CloudFile;

/**
 * A file of a vault, with its clear size; backendFile holds its encrypted contents.
 */
public class CryptoFile implements CloudFile {

	private final CryptoFolder parent;
	private final String name;
	private final Long size;
	private final Date modified;
	/**
	 * Package-private so the crypto repository can reach the encrypted copy in the backend.
	 */
	final CloudFile backendFile;

	CryptoFile(CryptoFolder parent, String name, Long size, Date modified, CloudFile backendFile) {
		this.parent = parent;
		this.name = name;
		this.size = size;
		this.modified = modified;
		this.backendFile = backendFile;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getPath() {
		// The root's path is "", so "a.txt" in the root gives "/a.txt", and "a.txt" in "/docs"
		// gives "/docs/a.txt".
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

	@Override
	public Long getSize() {
		return size;
	}

	@Override
	public Date getModified() {
		return modified;
	}
}
