/*
 * Stores, loads, lists and deletes vaults through VaultDao, converting entities with
 * VaultEntityMapper. Every vault returned passes through unlockedVault, so its unlocked flag
 * always comes from the content repository factory, not from the stored row.
 */
package org.ixrato.data.repository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory;
import org.ixrato.data.cloud.crypto.CryptoCloudFactory;
import org.ixrato.data.db.dao.VaultDao;
import org.ixrato.data.db.entities.VaultWithCloud;
import org.ixrato.data.db.mappers.VaultEntityMapper;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.MissingCryptorException;
import org.ixrato.domain.exception.NotFoundException;
import org.ixrato.domain.repository.VaultRepository;

/**
 * The stored vaults. A vault comes back unlocked while its keys are held.
 */
@Singleton
class VaultRepositoryImpl implements VaultRepository {

	private final VaultEntityMapper mapper;
	private final CryptoCloudContentRepositoryFactory cryptoCloudContentRepositoryFactory;
	private final CryptoCloudFactory cryptoCloudFactory;
	private final DispatchingCloudContentRepository dispatchingCloudContentRepository;
	private final VaultDao vaultDao;

	@Inject
	VaultRepositoryImpl(VaultEntityMapper mapper, CryptoCloudContentRepositoryFactory cryptoCloudContentRepositoryFactory, CryptoCloudFactory cryptoCloudFactory, DispatchingCloudContentRepository dispatchingCloudContentRepository, VaultDao vaultDao) {
		this.mapper = mapper;
		this.cryptoCloudContentRepositoryFactory = cryptoCloudContentRepositoryFactory;
		this.cryptoCloudFactory = cryptoCloudFactory;
		this.dispatchingCloudContentRepository = dispatchingCloudContentRepository;
		this.vaultDao = vaultDao;
	}

	@Override
	public Vault store(Vault vault) throws BackendException {
		// The vault goes to the DAO and comes back through the mapper, so the result reflects what
		// the DAO returned rather than the argument.
		return unlockedVault(mapper.fromEntity(vaultDao.store(mapper.toEntity(vault))));
	}

	@Override
	public Vault load(Long id) throws BackendException {
		VaultWithCloud entity = vaultDao.load(id);
		// An unknown id is reported as NotFoundException, never as null.
		if (entity == null) {
			throw new NotFoundException("No vault with id " + id);
		}
		return unlockedVault(mapper.fromEntity(entity));
	}

	/**
	 * The vault, unlocked exactly when its keys are held.
	 */
	@Override
	public Vault unlockedVault(Vault newVault) {
		// Builds a copy; the argument itself is not changed.
		return Vault.aCopyOf(newVault).withUnlocked(cryptoCloudContentRepositoryFactory.isUnlocked(newVault)).build();
	}

	@Override
	public void assertUnlocked(Vault vaultCandidate) throws MissingCryptorException {
		// Uses the same test as unlockedVault but throws instead of setting a flag.
		if (!cryptoCloudContentRepositoryFactory.isUnlocked(vaultCandidate)) {
			throw new MissingCryptorException();
		}
	}

	/**
	 * Locks the vault and forgets it; its files stay in the cloud.
	 */
	@Override
	public Long delete(Vault vault) throws BackendException {
		// The lock runs first; if the DAO delete then fails, the vault stays stored but locked.
		cryptoCloudFactory.lock(vault);
		vaultDao.delete(mapper.toEntity(vault));
		return vault.getId();
	}

	@Override
	public List<Vault> vaults() throws BackendException {
		List<Vault> vaults = new ArrayList<>();
		for (VaultWithCloud entity : vaultDao.loadAll()) {
			vaults.add(unlockedVault(mapper.fromEntity(entity)));
		}
		return vaults;
	}
}
