package org.ixrato.data.db.entities;

/**
 * A vault row together with the cloud its folder lies in; the cloud is null when it was deleted.
 */
public class VaultWithCloud {

	private VaultEntity vault;
	private CloudEntity folderCloud;

	public VaultEntity getVault() {
		return vault;
	}

	public void setVault(VaultEntity vault) {
		this.vault = vault;
	}

	public CloudEntity getFolderCloud() {
		return folderCloud;
	}

	public void setFolderCloud(CloudEntity folderCloud) {
		this.folderCloud = folderCloud;
	}
}
