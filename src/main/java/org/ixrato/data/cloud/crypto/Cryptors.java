/*
 * Keeps one Cryptor per vault id in a concurrent map: put registers it, get hands it out or throws
 * MissingCryptorException, isUnlocked checks for it, and lock drops it.
 */
package org.ixrato.data.cloud.crypto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.MissingCryptorException;

/**
 * The keys of the unlocked vaults, by vault id. Locking a vault drops its keys.
 */
public class Cryptors {

	private final Map<Long, Cryptor> cryptors = new ConcurrentHashMap<>();

	public boolean isUnlocked(Vault vault) {
		return vault.getId() != null && cryptors.containsKey(vault.getId());
	}

	public void lock(Vault vault) {
		if (vault.getId() != null) {
			cryptors.remove(vault.getId());
		}
	}

	void put(Vault vault, Cryptor cryptor) {
		cryptors.put(vault.getId(), cryptor);
	}

	Cryptor get(Vault vault) throws MissingCryptorException {
		// A vault without an id never has a cryptor, so get fails for it just as isUnlocked
		// reports it locked.
		Cryptor cryptor = vault.getId() == null ? null : cryptors.get(vault.getId());
		if (cryptor == null) {
			throw new MissingCryptorException();
		}
		return cryptor;
	}
}
