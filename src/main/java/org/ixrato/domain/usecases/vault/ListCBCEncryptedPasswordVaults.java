package org.ixrato.domain.usecases.vault;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.VaultRepository;

/**
 * The vaults whose stored password is still encrypted in the old CBC mode and must be stored anew.
 */
class ListCBCEncryptedPasswordVaults {

	private final VaultRepository vaultRepository;

	public ListCBCEncryptedPasswordVaults(VaultRepository vaultRepository) {
		this.vaultRepository = vaultRepository;
	}

	public List<Vault> execute() throws BackendException {
		List<Vault> vaults = new ArrayList<>();
		for (Vault vault : vaultRepository.vaults()) {
			if (vault.getPassword() != null && "CBC".equals(vault.getPasswordCryptoMode())) {
				vaults.add(vault);
			}
		}
		return vaults;
	}
}
