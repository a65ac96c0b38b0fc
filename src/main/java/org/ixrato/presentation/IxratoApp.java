/*
 * Android application class that builds the Dagger application component once in onCreate and
 * hands it out. It also answers the documents provider's host interface by forwarding each cache
 * request to that component.
 */
package org.ixrato.presentation;

import android.app.Application;

import org.ixrato.data.cloud.crypto.Cryptors;
import org.ixrato.data.cloud.crypto.CryptorsModule;
import org.ixrato.data.documents.DocumentContentCache;
import org.ixrato.data.documents.DocumentMetadataCache;
import org.ixrato.data.documents.ThumbnailStore;
import org.ixrato.data.documents.VaultDocumentsProvider;
import org.ixrato.presentation.di.component.ApplicationComponent;
import org.ixrato.presentation.di.component.DaggerApplicationComponent;
import org.ixrato.presentation.di.module.ApplicationModule;
import org.ixrato.util.SharedPreferencesHandler;

import timber.log.Timber;

/**
 * Builds the application's component, which every activity's component is built on and which the
 * documents provider takes its caches from, and logs in debug mode.
 */
public class IxratoApp extends Application implements VaultDocumentsProvider.Host {

	/**
	 * Null until onCreate runs, so every getter here depends on the application having been
	 * created first.
	 */
	private ApplicationComponent applicationComponent;

	@Override
	public void onCreate() {
		super.onCreate();
		// The application module gets this Application, which the component then binds as its
		// Context; the cryptors module gets one Cryptors made here.
		applicationComponent = DaggerApplicationComponent.builder() //
				.applicationModule(new ApplicationModule(this)) //
				.cryptorsModule(new CryptorsModule(new Cryptors())) //
				.build();
		// The debug-mode setting is read once, at creation. When it is on, the planted debug tree
		// makes Timber log calls print to the system log.
		if (new SharedPreferencesHandler(this).debugMode()) {
			Timber.plant(new Timber.DebugTree());
		}
	}

	public ApplicationComponent getComponent() {
		return applicationComponent;
	}

	@Override
	public DocumentMetadataCache documentMetadataCache() {
		return applicationComponent.documentMetadataCache();
	}

	@Override
	public DocumentContentCache documentContentCache() {
		return applicationComponent.documentContentCache();
	}

	@Override
	public ThumbnailStore thumbnailStore() {
		return applicationComponent.thumbnailStore();
	}
}
