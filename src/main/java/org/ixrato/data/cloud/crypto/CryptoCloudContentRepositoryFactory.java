package org.ixrato.data.cloud.crypto;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.repository.CloudContentRepositoryFactory;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.Vault;
import org.ixrato.domain.repository.CloudContentRepository;

/**
 * Serves the decrypted views of the unlocked vaults, stored through cloudContentRepository (which
 * reaches every vault's backend).
 */
@Singleton
public class CryptoCloudContentRepositoryFactory implements CloudContentRepositoryFactory {

	private final Cryptors cryptors;
	private final CryptoCloudContentRepository repository;

	@Inject
	@SuppressWarnings("unchecked")
	public CryptoCloudContentRepositoryFactory(CloudContentRepository cloudContentRepository, Cryptors cryptors, Context context) {
		this.cryptors = cryptors;
		this.repository = new CryptoCloudContentRepository(cloudContentRepository, cryptors);
	}

	@Override
	public boolean supports(Cloud cloud) {
		return cloud.type() == CloudType.CRYPTO;
	}

	@Override
	public CloudContentRepository cloudContentRepositoryFor(Cloud cloud) {
		return repository;
	}

	public boolean isUnlocked(Vault vault) {
		return cryptors.isUnlocked(vault);
	}

	public void lock(Vault vault) {
		cryptors.lock(vault);
	}

	Cryptors cryptors() {
		return cryptors;
	}
}
