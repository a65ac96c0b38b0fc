/*
 * Singleton Dagger component for the whole app, built from six modules. Its provision methods are
 * the only bindings that a dependent component, such as the activity component, can use. Removing
 * one breaks any dependent binding that needs it.
 */
package org.ixrato.presentation.di.component;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Component;

import org.ixrato.data.cloud.crypto.CryptorsModule;
import org.ixrato.data.db.DatabaseModule;
import org.ixrato.data.db.IxratoDatabase;
import org.ixrato.data.documents.DocumentContentCache;
import org.ixrato.data.documents.DocumentMetadataCache;
import org.ixrato.data.documents.DocumentsModule;
import org.ixrato.data.documents.ThumbnailGenerator;
import org.ixrato.data.documents.ThumbnailStore;
import org.ixrato.data.documents.VaultDocumentEvents;
import org.ixrato.data.repository.RepositoryModule;
import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.BoxRepository;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.HubRepository;
import org.ixrato.domain.repository.SharepointRepository;
import org.ixrato.domain.repository.UpdateCheckRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.presentation.di.module.ApplicationModule;
import org.ixrato.presentation.di.module.ThreadModule;
import org.ixrato.presentation.service.ProductPricesCache;
import org.ixrato.presentation.util.ContentResolverUtil;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.util.HubAuthRedirects;

/**
 * The application's singletons, handed on to each activity's component.
 */
@Singleton
@Component(modules = {ApplicationModule.class, ThreadModule.class, DatabaseModule.class, RepositoryModule.class, CryptorsModule.class, DocumentsModule.class})
public interface ApplicationComponent {

	// Bound by the application module to the Application itself, so it lives as long as the
	// process and not as long as any activity.
	Context context();

	// The thread module binds this to the job executor and the next one to the main-thread
	// UIThread.
	ThreadExecutor threadExecutor();

	PostExecutionThread postExecutionThread();

	VaultRepository vaultRepository();

	CloudContentRepository cloudContentRepository();

	CloudRepository cloudRepository();

	HubRepository hubRepository();

	SharepointRepository sharepointRepository();

	BoxRepository boxRepository();

	UpdateCheckRepository updateCheckRepository();

	IxratoDatabase ixratoDatabase();

	VaultDocumentRepository vaultDocumentRepository();

	VaultDocumentEvents vaultDocumentEvents();

	// IxratoApp forwards this and the next two to the documents provider's host interface, so the
	// provider uses these same instances.
	DocumentMetadataCache documentMetadataCache();

	DocumentContentCache documentContentCache();

	ThumbnailStore thumbnailStore();

	ThumbnailGenerator thumbnailGenerator();

	FileUtil fileUtil();

	ContentResolverUtil contentResolverUtil();

	NetworkConnectionCheck networkConnectionCheck();

	// Singleton-scoped in the application module, so every call on one component returns the same
	// cache.
	ProductPricesCache productPricesCache();

	HubAuthRedirects hubAuthRedirects();
}
