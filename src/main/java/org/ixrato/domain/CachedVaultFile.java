/*
 * Immutable value for one cached vault file. Its path and cloud are not stored here but come from
 * its parent folder, so the parent must not be null.
 */
package org.ixrato.domain;

import java.io.File;
import java.util.Date;

/**
 * A vault file as the document cache knows it, with the state of its upload and its thumbnail.
 */
public class CachedVaultFile implements CloudFile {

	public enum Upload {
		NONE, PENDING, FAILED
	}

	private final CachedVaultFolder parent;
	private final String name;
	private final Long size;
	private final Date modified;
	private final Upload upload;
	private final File thumbnail;
	private final String documentId;

	public CachedVaultFile(CachedVaultFolder parent, String name, Long size, Date modified, Upload upload, File thumbnail, String documentId) {
		this.parent = parent;
		this.name = name;
		this.size = size;
		this.modified = modified;
		this.upload = upload;
		this.thumbnail = thumbnail;
		this.documentId = documentId;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getPath() {
		// With the root as parent (path ""), this yields "/name", the leading '/' that CloudNode
		// paths require.
		return parent.getPath() + "/" + name;
	}

	@Override
	public Cloud getCloud() {
		// Delegates to the parent, so a file always reports the same cloud as its folder.
		return parent.getCloud();
	}

	@Override
	public CachedVaultFolder getParent() {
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

	public Upload getUpload() {
		return upload;
	}

	public File getThumbnail() {
		return thumbnail;
	}

	public String getDocumentId() {
		return documentId;
	}
}
