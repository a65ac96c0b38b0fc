package org.ixrato.data.cloud.crypto;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the application's {@link Cryptors} to the graph; the Application builds it, so it can lock
 * all vaults itself.
 */
@Module
public class CryptorsModule {

	private final Cryptors cryptors;

	public CryptorsModule(Cryptors cryptors) {
		this.cryptors = cryptors;
	}

	@Provides
	@Singleton
	Cryptors provideCryptors() {
		return cryptors;
	}
}
