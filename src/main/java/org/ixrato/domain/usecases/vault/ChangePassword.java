/*
 * Passes a vault, its optional unverified config and the old and new passwords to the cloud
 * repository, which performs the whole change in one call.
 */
package org.ixrato.domain.usecases.vault;

import com.google.common.base.Optional;

import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;

class ChangePassword {

	private final CloudRepository cloudRepository;
	private final Vault vault;
	/**
	 * Passed on unchanged, whether absent or present.
	 */
	private final Optional<UnverifiedVaultConfig> unverifiedVaultConfig;
	private final String oldPassword;
	private final String newPassword;

	public ChangePassword(CloudRepository cloudRepository, Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, String oldPassword, String newPassword) {
		this.cloudRepository = cloudRepository;
		this.vault = vault;
		this.unverifiedVaultConfig = unverifiedVaultConfig;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	/**
	 * Wraps the vault's masterkey with the new password; a wrong old password fails and changes
	 * nothing.
	 */
	public void execute() throws BackendException {
		// Both passwords are Strings, so swapping them would still compile but would reverse the
		// change; the old password goes first.
		cloudRepository.changePassword(vault, unverifiedVaultConfig, oldPassword, newPassword);
	}
}
