/*
 * Wraps a vault as a cloud of type CRYPTO, through which the vault's decrypted contents are
 * addressed.
 */
package org.ixrato.data.cloud.crypto;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.Vault;

/**
 * The decrypted view of a vault.
 */
public class CryptoCloud implements Cloud {

	private final Vault vault;

	public CryptoCloud(Vault vault) {
		this.vault = vault;
	}

	public Vault getVault() {
		return vault;
	}

	@Override
	public Long id() {
		return null;
	}

	@Override
	public CloudType type() {
		return CloudType.CRYPTO;
	}
}
