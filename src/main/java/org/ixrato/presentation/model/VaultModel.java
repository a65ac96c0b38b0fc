/*
 * Wraps a domain Vault and forwards its id, name and path. It also forwards its cloud type,
 * converted to CloudTypeModel by matching enum names.
 */
package org.ixrato.presentation.model;

import java.io.Serializable;

import org.ixrato.domain.Vault;

/**
 * A vault as the screens show it.
 */
public class VaultModel implements Serializable {

	private final Vault vault;

	public VaultModel(Vault vault) {
		this.vault = vault;
	}

	public Long getVaultId() {
		return vault.getId();
	}

	public String getName() {
		return vault.getName();
	}

	public String getPath() {
		return vault.getPath();
	}

	public CloudTypeModel getCloudType() {
		return CloudTypeModel.valueOf(vault.getCloudType());
	}

	/**
	 * Reports the inverse of the vault's unlocked flag.
	 */
	public boolean isLocked() {
		return !vault.isUnlocked();
	}

	public Vault toVault() {
		return vault;
	}
}
