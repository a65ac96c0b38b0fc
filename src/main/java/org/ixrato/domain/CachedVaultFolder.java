package org.ixrato.domain;

/**
 * A vault folder as the document cache knows it. documentId is null where the cache has no entry
 * for it (e.g. the root).
 */
public class CachedVaultFolder implements CloudFolder {

	private final Cloud cloud;
	private final String path;
	private final String documentId;

	public CachedVaultFolder(Cloud cloud, String path, String documentId) {
		this.cloud = cloud;
		this.path = path;
		this.documentId = documentId;
	}

	@Override
	public String getName() {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Cloud getCloud() {
		return cloud;
	}

	/**
	 * The folder above, without a document id; null for the root.
	 */
	@Override
	public CachedVaultFolder getParent() {
		if (path.isEmpty()) {
			return null;
		}
		return new CachedVaultFolder(cloud, path.substring(0, path.lastIndexOf('/')), null);
	}

	public String getDocumentId() {
		return documentId;
	}
}
