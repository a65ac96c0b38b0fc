package org.ixrato.data.cloud.crypto;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;

import org.ixrato.data.repository.CloudContentRepositoryFactory;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.Vault;
import org.ixrato.domain.repository.CloudContentRepository;

/**
 * Serves the decrypted views of the unlocked vaults, stored through cloudContentRepository (which
 * reaches every vault's backend). That repository dispatches to this factory in turn, so it is
 * taken lazily.
 */
@Singleton
public class CryptoCloudContentRepositoryFactory implements CloudContentRepositoryFactory {

	private final Lazy<CloudContentRepository> cloudContentRepository;
	private final Cryptors cryptors;

	@Inject
	public CryptoCloudContentRepositoryFactory(Lazy<CloudContentRepository> cloudContentRepository, Cryptors cryptors, Context context) {
		this.cloudContentRepository = cloudContentRepository;
		this.cryptors = cryptors;
	}

	@Override
	public boolean supports(Cloud cloud) {
		return cloud.type() == CloudType.CRYPTO;
	}

	@Override
	@SuppressWarnings("unchecked")
	public CloudContentRepository cloudContentRepositoryFor(Cloud cloud) {
		return new CryptoCloudContentRepository(cloudContentRepository.get(), cryptors);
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
