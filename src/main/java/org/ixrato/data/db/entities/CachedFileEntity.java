/*
 * Mutable holder for one cached file, keyed by vault id and path, with the local file name and two
 * optional timestamps; the strings default to empty and the timestamps stay null until set.
 */
package org.ixrato.data.db.entities;

public class CachedFileEntity {

	private long vaultId;
	private String path = "";
	private String localName = "";
	private Long lastModified;
	/**
	 * Boxed Long rather than long, so an unset value stays null instead of reading as 0.
	 */
	private Long localModifiedWhenOpened;

	public long getVaultId() {
		return vaultId;
	}

	public void setVaultId(long vaultId) {
		this.vaultId = vaultId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getLocalName() {
		return localName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public Long getLastModified() {
		return lastModified;
	}

	public void setLastModified(Long lastModified) {
		this.lastModified = lastModified;
	}

	public Long getLocalModifiedWhenOpened() {
		return localModifiedWhenOpened;
	}

	public void setLocalModifiedWhenOpened(Long localModifiedWhenOpened) {
		this.localModifiedWhenOpened = localModifiedWhenOpened;
	}
}
