/*
 * Unlocks a vault with a password through the cloud repository. Which unlock overload is called
 * depends on which side of the vault-or-token holder is present, and both get the same optional
 * config and a cancel flag.
 */
package org.ixrato.domain.usecases.vault;

import com.google.common.base.Optional;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.usecases.cloud.Flag;

/**
 * Unlocks with the password, from a prepared unlock token when there is one. onCancel stops the
 * key derivation, which then throws CancellationException.
 */
class UnlockVaultUsingMasterkey {

	private final CloudRepository cloudRepository;
	private final VaultOrUnlockToken vaultOrUnlockToken;
	private final Optional<UnverifiedVaultConfig> unverifiedVaultConfig;
	private final String password;

	/**
	 * Volatile, so a cancel set on another thread is seen by the thread running the unlock.
	 */
	private volatile boolean cancelled;
	/**
	 * Reads the field on every query, so a later onCancel still reaches an unlock already in
	 * progress.
	 */
	private final Flag cancelledFlag = () -> cancelled;

	public UnlockVaultUsingMasterkey(CloudRepository cloudRepository, VaultOrUnlockToken vaultOrUnlockToken, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, String password) {
		this.cloudRepository = cloudRepository;
		this.vaultOrUnlockToken = vaultOrUnlockToken;
		this.unverifiedVaultConfig = unverifiedVaultConfig;
		this.password = password;
	}

	public Cloud execute() throws BackendException {
		if (vaultOrUnlockToken.getUnlockToken().isPresent()) {
			return cloudRepository.unlock(vaultOrUnlockToken.getUnlockToken().get(), unverifiedVaultConfig, password, cancelledFlag);
		}
		// Reached only when no token is present. Each constructor of the holder fills exactly one
		// side, so the vault side is present here and get() does not fail.
		return cloudRepository.unlock(vaultOrUnlockToken.getVault().get(), unverifiedVaultConfig, password, cancelledFlag);
	}

	public void onCancel() {
		cancelled = true;
	}
}
