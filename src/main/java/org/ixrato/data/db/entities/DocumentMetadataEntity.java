package org.ixrato.data.db.entities;

import android.provider.DocumentsContract;

/**
 * A row of DOCUMENT_METADATA_ENTITY: one document of a vault, by its path in the vault. status is
 * CREATING until the document was first created in the cloud, UPLOADING while local content waits
 * to be uploaded, and SYNCED otherwise. sourcePath is set while a move or rename is pending and
 * pendingDelete while a delete is.
 */
public class DocumentMetadataEntity {

	private Long id;
	private long vaultId;
	private String path = "";
	private String parentPath;
	private String name = "";
	private String mimeType = "";
	private Long size;
	private Long lastModified;
	private Long lastEnumeratedAt;
	private String status = "SYNCED";
	private String sourcePath;
	private String moveTargetPath;
	private long uploadGeneration;
	private Long pendingDelete;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public String getParentPath() {
		return parentPath;
	}

	public void setParentPath(String parentPath) {
		this.parentPath = parentPath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public Long getLastModified() {
		return lastModified;
	}

	public void setLastModified(Long lastModified) {
		this.lastModified = lastModified;
	}

	public Long getLastEnumeratedAt() {
		return lastEnumeratedAt;
	}

	public void setLastEnumeratedAt(Long lastEnumeratedAt) {
		this.lastEnumeratedAt = lastEnumeratedAt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getMoveTargetPath() {
		return moveTargetPath;
	}

	public void setMoveTargetPath(String moveTargetPath) {
		this.moveTargetPath = moveTargetPath;
	}

	public long getUploadGeneration() {
		return uploadGeneration;
	}

	public void setUploadGeneration(long uploadGeneration) {
		this.uploadGeneration = uploadGeneration;
	}

	public Long getPendingDelete() {
		return pendingDelete;
	}

	public void setPendingDelete(Long pendingDelete) {
		this.pendingDelete = pendingDelete;
	}

	public boolean isFolder() {
		return DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType);
	}

	public boolean isImage() {
		return mimeType.startsWith("image/");
	}

	public boolean isCreating() {
		return "CREATING".equals(status);
	}

	public boolean isUploading() {
		return "UPLOADING".equals(status);
	}

	/**
	 * A local change not yet done in the cloud: a creation, an upload, a move or a delete. A
	 * listing from the cloud must not overwrite or drop such a row.
	 */
	public boolean hasPendingChange() {
		return isCreating() || isUploading() || sourcePath != null || pendingDelete != null;
	}

	/**
	 * The document has no copy in the cloud yet: its creation is pending, or its first upload (an
	 * uploaded row has a lastModified from the cloud).
	 */
	public boolean isNeverInCloud() {
		return isCreating() || isUploading() && lastModified == null;
	}
}
