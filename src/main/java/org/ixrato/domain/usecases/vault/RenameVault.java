package org.ixrato.domain.usecases.vault;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.VaultRepository;

/**
 * Renames the vault's folder in the cloud and stores the vault under the new name and path. An
 * unlocked vault is locked first, since its open view still points at the old folder.
 */
class RenameVault {

	private final CloudContentRepository cloudContentRepository;
	private final CloudRepository cloudRepository;
	private final VaultRepository vaultRepository;
	private final Vault vault;
	private final String newVaultName;

	public RenameVault(CloudContentRepository cloudContentRepository, CloudRepository cloudRepository, VaultRepository vaultRepository, Vault vault, String newVaultName) {
		this.cloudContentRepository = cloudContentRepository;
		this.cloudRepository = cloudRepository;
		this.vaultRepository = vaultRepository;
		this.vault = vault;
		this.newVaultName = newVaultName;
	}

	public Vault execute() throws BackendException {
		if (vault.isUnlocked()) {
			cloudRepository.lock(vault);
		}
		CloudFolder vaultFolder = cloudContentRepository.resolve(vault.getCloud(), vault.getPath());
		CloudFolder renamedFolder = cloudContentRepository.move(vaultFolder, cloudContentRepository.folder(vaultFolder.getParent(), newVaultName));
		return vaultRepository.store(Vault.aCopyOf(vault) //
				.withName(renamedFolder.getName()) //
				.withPath(renamedFolder.getPath()) //
				.withUnlocked(false) //
				.build());
	}
}
