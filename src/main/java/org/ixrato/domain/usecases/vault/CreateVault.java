/*
 * The steps run in a fixed order: resolve the folder, check that it does not exist, create it in
 * the cloud, write the vault with the password through the cloud repository, then pick a position
 * and store the vault record. An exception in any step skips all later ones. As a result the app
 * stores the vault only after the cloud side has been written.
 */
package org.ixrato.domain.usecases.vault;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.VaultRepository;

/**
 * Creates the folder vaultName in folder, writes the new vault's files into it and stores the
 * vault last in the list. An existing node of that name is never written into.
 */
class CreateVault {

	private final CloudContentRepository cloudContentRepository;
	private final VaultRepository vaultRepository;
	private final CloudRepository cloudRepository;
	private final CloudFolder folder;
	private final String vaultName;
	private final String password;

	public CreateVault(CloudContentRepository cloudContentRepository, VaultRepository vaultRepository, CloudRepository cloudRepository, CloudFolder folder, String vaultName,
					   String password) {
		this.cloudContentRepository = cloudContentRepository;
		this.vaultRepository = vaultRepository;
		this.cloudRepository = cloudRepository;
		this.folder = folder;
		this.vaultName = vaultName;
		this.password = password;
	}

	public Vault execute() throws BackendException {
		// Only a reference to the folder that is wanted; nothing is created in the cloud until
		// create below.
		CloudFolder vaultFolder = cloudContentRepository.folder(folder, vaultName);
		if (cloudContentRepository.exists(vaultFolder)) {
			throw new CloudNodeAlreadyExistsException(vaultName);
		}
		// The created folder replaces the reference, so the stored name, path and cloud are the
		// ones the cloud reports.
		vaultFolder = cloudContentRepository.create(vaultFolder);
		cloudRepository.create(vaultFolder, password);

		// One more than the highest stored position, or 0 when there are no vaults; for example,
		// positions 0, 1 and 4 give 5, so gaps are kept rather than filled.
		int position = 0;
		for (Vault vault : vaultRepository.vaults()) {
			position = Math.max(position, vault.getPosition() + 1);
		}
		return vaultRepository.store(Vault.aVault() //
				.withName(vaultFolder.getName()) //
				.withPath(vaultFolder.getPath()) //
				.withCloud(vaultFolder.getCloud()) //
				.withPosition(position) //
				.build());
	}
}
