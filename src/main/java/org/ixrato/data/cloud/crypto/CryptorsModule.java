package org.ixrato.data.cloud.crypto;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the {@link Cryptors} that the Application builds to the graph.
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
