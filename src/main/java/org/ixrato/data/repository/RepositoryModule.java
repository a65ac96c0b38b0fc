/*
 * Binds each domain repository interface to its data-layer implementation for Dagger. Every
 * binding is singleton-scoped, so all injections of one interface within the component share one
 * instance of the implementation.
 */
package org.ixrato.data.repository;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import org.ixrato.data.documents.VaultDocumentRepositoryImpl;
import org.ixrato.domain.repository.BoxRepository;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.HubRepository;
import org.ixrato.domain.repository.SharepointRepository;
import org.ixrato.domain.repository.UpdateCheckRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultRepository;

@Module
public class RepositoryModule {

	@Singleton
	@Provides
	CloudRepository provideCloudRepository(CloudRepositoryImpl cloudRepository) {
		return cloudRepository;
	}

	@Singleton
	@Provides
	CloudContentRepository provideCloudContentRepository(DispatchingCloudContentRepository cloudContentRepository) {
		return cloudContentRepository;
	}

	/**
	 * VaultRepositoryImpl is package-private; binding it here, in its own package, is how it
	 * becomes available as VaultRepository.
	 */
	@Singleton
	@Provides
	VaultRepository provideVaultRepository(VaultRepositoryImpl vaultRepository) {
		return vaultRepository;
	}

	@Singleton
	@Provides
	VaultDocumentRepository provideVaultDocumentRepository(VaultDocumentRepositoryImpl vaultDocumentRepository) {
		return vaultDocumentRepository;
	}

	/**
	 * Despite the method's name, this provides the update check repository.
	 */
	@Singleton
	@Provides
	UpdateCheckRepository provideBetaStatusRepository(UpdateCheckRepositoryImpl updateCheckRepository) {
		return updateCheckRepository;
	}

	@Singleton
	@Provides
	HubRepository provideHubRepositoryRepository(HubRepositoryImpl hubRepository) {
		return hubRepository;
	}

	@Singleton
	@Provides
	BoxRepository provideBoxRepository(BoxRepositoryImpl boxRepository) {
		return boxRepository;
	}

	@Singleton
	@Provides
	SharepointRepository provideSharepointRepository(SharepointRepositoryImpl sharepointRepository) {
		return sharepointRepository;
	}
}
