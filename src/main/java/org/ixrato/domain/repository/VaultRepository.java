/*
 * Contract for storing, loading by id, listing and deleting vaults, producing an unlocked vault,
 * and asserting a vault is unlocked, which may throw MissingCryptorException.
 */
package org.ixrato.domain.repository;

import java.util.List;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.MissingCryptorException;

public interface VaultRepository {

	Vault store(Vault vault) throws BackendException;

	Vault load(Long id) throws BackendException;

	Vault unlockedVault(Vault newVault);

	void assertUnlocked(Vault vaultCandidate) throws MissingCryptorException;

	Long delete(Vault vault) throws BackendException;

	List<Vault> vaults() throws BackendException;
}
