package org.ixrato.domain.usecases.vault;

import com.google.common.base.Optional;

import org.ixrato.domain.Vault;

/**
 * What an unlock starts from: the vault itself, or the token a prepared unlock gave.
 */
public class VaultOrUnlockToken {

	private final Optional<Vault> vault;
	private final Optional<UnlockToken> unlockToken;

	public VaultOrUnlockToken(Vault vault) {
		this.vault = Optional.of(vault);
		this.unlockToken = Optional.absent();
	}

	public VaultOrUnlockToken(UnlockToken unlockToken) {
		this.vault = Optional.absent();
		this.unlockToken = Optional.of(unlockToken);
	}

	public Optional<Vault> getVault() {
		return vault;
	}

	public Optional<UnlockToken> getUnlockToken() {
		return unlockToken;
	}
}
