package org.ixrato.data.cloud.crypto;

import org.ixrato.domain.Vault;
import org.ixrato.domain.usecases.vault.UnlockToken;

/**
 * A vault with its masterkey file, read ahead of the password prompt.
 */
class MasterkeyUnlockToken implements UnlockToken {

	private final Vault vault;
	final byte[] keyFile;

	MasterkeyUnlockToken(Vault vault, byte[] keyFile) {
		this.vault = vault;
		this.keyFile = keyFile;
	}

	@Override
	public Vault getVault() {
		return vault;
	}
}
