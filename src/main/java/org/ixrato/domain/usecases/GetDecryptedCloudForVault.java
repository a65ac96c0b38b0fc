/*
 * Gets the decrypted view of a vault's cloud from the cloud repository in one call; the vault is
 * fixed at construction, and any BackendException from the repository reaches the caller
 * unchanged.
 */
package org.ixrato.domain.usecases;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;

class GetDecryptedCloudForVault {

	private final CloudRepository cloudRepository;
	private final Vault vault;

	public GetDecryptedCloudForVault(CloudRepository cloudRepository, Vault vault) {
		this.cloudRepository = cloudRepository;
		this.vault = vault;
	}

	/**
	 * Throws MissingCryptorException when the vault is locked.
	 */
	public Cloud execute() throws BackendException {
		return cloudRepository.decryptedViewOf(vault);
	}
}
