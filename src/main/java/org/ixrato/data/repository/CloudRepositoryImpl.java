package org.ixrato.data.repository;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.cloud.crypto.CryptoCloudFactory;
import org.ixrato.data.db.dao.CloudDao;
import org.ixrato.data.db.entities.CloudEntity;
import org.ixrato.data.db.mappers.CloudEntityMapper;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.HubRepository;
import org.ixrato.domain.usecases.cloud.Flag;
import org.ixrato.domain.usecases.vault.UnlockToken;

/**
 * The stored cloud connections; the vaults' crypto is CryptoCloudFactory's.
 */
@Singleton
class CloudRepositoryImpl implements CloudRepository {

	private final CloudEntityMapper mapper;
	private final CryptoCloudFactory cryptoCloudFactory;
	private final CloudDao cloudDao;
	private final DispatchingCloudContentRepository dispatchingCloudContentRepository;

	@Inject
	CloudRepositoryImpl(CloudEntityMapper mapper, CryptoCloudFactory cryptoCloudFactory, CloudDao cloudDao, DispatchingCloudContentRepository dispatchingCloudContentRepository) {
		this.mapper = mapper;
		this.cryptoCloudFactory = cryptoCloudFactory;
		this.cloudDao = cloudDao;
		this.dispatchingCloudContentRepository = dispatchingCloudContentRepository;
	}

	@Override
	public List<Cloud> clouds(CloudType cloudType) throws BackendException {
		List<Cloud> clouds = new ArrayList<>();
		for (Cloud cloud : allClouds()) {
			if (cloud.type() == cloudType) {
				clouds.add(cloud);
			}
		}
		return clouds;
	}

	@Override
	public List<Cloud> allClouds() throws BackendException {
		List<Cloud> clouds = new ArrayList<>();
		for (CloudEntity entity : cloudDao.loadAll()) {
			clouds.add(mapper.fromEntity(entity));
		}
		return clouds;
	}

	@Override
	public Cloud store(Cloud cloud) throws BackendException {
		// a Box cloud's tokens are kept by BoxTokenStore, not by the mapper: keep the stored ones
		CloudEntity entity = mapper.toEntity(cloud);
		return mapper.fromEntity(cloud.type() == CloudType.BOX ? cloudDao.storeKeepingAccessToken(entity) : cloudDao.store(entity));
	}

	/**
	 * Forgets the connection; vaults in it stay, without their cloud.
	 */
	@Override
	public void delete(Cloud cloud) throws BackendException {
		cloudDao.delete(mapper.toEntity(cloud));
	}

	@Override
	public void create(CloudFolder location, String password) throws BackendException {
		cryptoCloudFactory.create(location, password);
	}

	@Override
	public Cloud decryptedViewOf(Vault vault) throws BackendException {
		return cryptoCloudFactory.decryptedViewOf(vault);
	}

	@Override
	public Optional<UnverifiedVaultConfig> unverifiedVaultConfig(Vault vault) throws BackendException {
		return cryptoCloudFactory.unverifiedVaultConfig(vault);
	}

	@Override
	public UnlockToken prepareUnlock(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig) throws BackendException {
		return cryptoCloudFactory.createUnlockToken(vault, unverifiedVaultConfig);
	}

	@Override
	public Cloud unlock(UnlockToken token, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, CharSequence password, Flag cancelledFlag) throws BackendException {
		return cryptoCloudFactory.unlock(token, unverifiedVaultConfig, password, cancelledFlag);
	}

	@Override
	public Cloud unlock(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, CharSequence password, Flag cancelledFlag) throws BackendException {
		return cryptoCloudFactory.unlock(vault, unverifiedVaultConfig, password, cancelledFlag);
	}

	/**
	 * The decrypted view's vault carries whether the hub's licence is paid.
	 */
	@Override
	public Cloud unlockHub(Vault vault, UnverifiedHubVaultConfig unverifiedVaultConfig, HubRepository.VaultKey vaultKey, Flag cancelledFlag) throws BackendException {
		Vault withLicense = Vault.aCopyOf(vault).withHubPaidLicense(vaultKey.isPaidLicense()).build();
		return cryptoCloudFactory.unlock(withLicense, Optional.<UnverifiedVaultConfig>of(unverifiedVaultConfig), HubRepositoryImpl.open(vaultKey));
	}

	@Override
	public void lock(Vault vault) throws BackendException {
		cryptoCloudFactory.lock(vault);
	}

	@Override
	public boolean isVaultPasswordValid(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, String password) throws BackendException {
		return cryptoCloudFactory.isVaultPasswordValid(vault, unverifiedVaultConfig, password);
	}

	@Override
	public void changePassword(Vault vault, Optional<UnverifiedVaultConfig> unverifiedVaultConfig, String oldPassword, String newPassword) throws BackendException {
		cryptoCloudFactory.changePassword(vault, unverifiedVaultConfig, oldPassword, newPassword);
	}
}
