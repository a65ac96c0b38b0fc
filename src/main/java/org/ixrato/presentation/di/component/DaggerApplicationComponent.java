/*
 * Builds the application-wide object graph with Dagger. A builder collects six module objects, and
 * a private component wires one provider per binding, then hands out instances through the
 * ApplicationComponent accessors. Wiring runs once, in the constructor, through three initialize
 * steps that must run in order, because each step reads provider fields set by an earlier one.
 * Most providers are wrapped in DoubleCheck, so each of those bindings is built lazily on first
 * get() and reused for the life of the component; unwrapped ones build a new object per request.
 * Data flows from the Context to the per-backend cloud factories, then the dispatching content
 * repository, the upgraded database and its DAOs, the vault and cloud repositories, and last the
 * document caches and thumbnail components.
 */
package org.ixrato.presentation.di.component;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.cloud.CloudContentRepositoryFactories;
import org.ixrato.data.cloud.CloudContentRepositoryFactories_Factory;
import org.ixrato.data.cloud.box.BoxCloudContentRepositoryFactory;
import org.ixrato.data.cloud.box.BoxCloudContentRepositoryFactory_Factory;
import org.ixrato.data.cloud.box.BoxTokenStore;
import org.ixrato.data.cloud.box.BoxTokenStore_Factory;
import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory;
import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory_Factory;
import org.ixrato.data.cloud.crypto.CryptoCloudFactory;
import org.ixrato.data.cloud.crypto.CryptoCloudFactory_Factory;
import org.ixrato.data.cloud.crypto.Cryptors;
import org.ixrato.data.cloud.crypto.CryptorsModule;
import org.ixrato.data.cloud.crypto.CryptorsModule_ProvideCryptorsFactory;
import org.ixrato.data.cloud.dropbox.DropboxCloudContentRepositoryFactory;
import org.ixrato.data.cloud.dropbox.DropboxCloudContentRepositoryFactory_Factory;
import org.ixrato.data.cloud.googledrive.GoogleDriveCloudContentRepositoryFactory;
import org.ixrato.data.cloud.googledrive.GoogleDriveCloudContentRepositoryFactory_Factory;
import org.ixrato.data.cloud.googledrive.GoogleDriveIdCache_Factory;
import org.ixrato.data.cloud.local.LocalStorageContentRepositoryFactory;
import org.ixrato.data.cloud.local.LocalStorageContentRepositoryFactory_Factory;
import org.ixrato.data.cloud.microsoftgraph.MicrosoftGraphCloudContentRepositoryFactory;
import org.ixrato.data.cloud.microsoftgraph.MicrosoftGraphCloudContentRepositoryFactory_Factory;
import org.ixrato.data.cloud.pcloud.PCloudContentRepositoryFactory;
import org.ixrato.data.cloud.pcloud.PCloudContentRepositoryFactory_Factory;
import org.ixrato.data.cloud.s3.S3CloudContentRepositoryFactory;
import org.ixrato.data.cloud.s3.S3CloudContentRepositoryFactory_Factory;
import org.ixrato.data.cloud.webdav.WebDavCloudContentRepositoryFactory;
import org.ixrato.data.cloud.webdav.WebDavCloudContentRepositoryFactory_Factory;
import org.ixrato.data.cloud.webdav.network.ConnectionHandlerFactory;
import org.ixrato.data.cloud.webdav.network.ConnectionHandlerFactory_Factory;
import org.ixrato.data.db.IxratoDatabase;
import org.ixrato.data.db.DatabaseModule;
import org.ixrato.data.db.DatabaseModule_ProvideCachedFileDaoFactory;
import org.ixrato.data.db.DatabaseModule_ProvideCloudDaoFactory;
import org.ixrato.data.db.DatabaseModule_ProvideIxratoDatabaseFactory;
import org.ixrato.data.db.DatabaseModule_ProvideDocumentMetadataDaoFactory;
import org.ixrato.data.db.DatabaseModule_ProvideUpdateCheckDaoFactory;
import org.ixrato.data.db.DatabaseModule_ProvideVaultDaoFactory;
import org.ixrato.data.db.DatabaseUpgrades_Factory;
import org.ixrato.data.db.Upgrade10To11;
import org.ixrato.data.db.Upgrade10To11_Factory;
import org.ixrato.data.db.Upgrade11To12;
import org.ixrato.data.db.Upgrade11To12_Factory;
import org.ixrato.data.db.Upgrade12To13;
import org.ixrato.data.db.Upgrade12To13_Factory;
import org.ixrato.data.db.Upgrade13To14;
import org.ixrato.data.db.Upgrade13To14_Factory;
import org.ixrato.data.db.Upgrade14To15;
import org.ixrato.data.db.Upgrade14To15_Factory;
import org.ixrato.data.db.Upgrade15To16;
import org.ixrato.data.db.Upgrade15To16_Factory;
import org.ixrato.data.db.Upgrade16To17;
import org.ixrato.data.db.Upgrade16To17_Factory;
import org.ixrato.data.db.Upgrade1To2;
import org.ixrato.data.db.Upgrade1To2_Factory;
import org.ixrato.data.db.Upgrade2To3;
import org.ixrato.data.db.Upgrade2To3_Factory;
import org.ixrato.data.db.Upgrade3To4;
import org.ixrato.data.db.Upgrade3To4_Factory;
import org.ixrato.data.db.Upgrade4To5;
import org.ixrato.data.db.Upgrade4To5_Factory;
import org.ixrato.data.db.Upgrade5To6;
import org.ixrato.data.db.Upgrade5To6_Factory;
import org.ixrato.data.db.Upgrade6To7;
import org.ixrato.data.db.Upgrade6To7_Factory;
import org.ixrato.data.db.Upgrade7To8;
import org.ixrato.data.db.Upgrade7To8_Factory;
import org.ixrato.data.db.Upgrade8To9;
import org.ixrato.data.db.Upgrade8To9_Factory;
import org.ixrato.data.db.Upgrade9To10;
import org.ixrato.data.db.Upgrade9To10_Factory;
import org.ixrato.data.db.dao.CachedFileDao;
import org.ixrato.data.db.dao.CloudDao;
import org.ixrato.data.db.dao.DocumentMetadataDao;
import org.ixrato.data.db.dao.UpdateCheckDao;
import org.ixrato.data.db.dao.VaultDao;
import org.ixrato.data.db.mappers.CloudEntityMapper;
import org.ixrato.data.db.mappers.CloudEntityMapper_Factory;
import org.ixrato.data.db.mappers.VaultEntityMapper;
import org.ixrato.data.db.mappers.VaultEntityMapper_Factory;
import org.ixrato.data.documents.CloudTaskScheduler;
import org.ixrato.data.documents.DocumentContentCache;
import org.ixrato.data.documents.DocumentMetadataCache;
import org.ixrato.data.documents.DocumentsModule;
import org.ixrato.data.documents.DocumentsModule_ProvideCloudTaskSchedulerFactory;
import org.ixrato.data.documents.DocumentsModule_ProvideDocumentContentCacheFactory;
import org.ixrato.data.documents.DocumentsModule_ProvideDocumentMetadataCacheFactory;
import org.ixrato.data.documents.DocumentsModule_ProvideThumbnailGeneratorFactory;
import org.ixrato.data.documents.DocumentsModule_ProvideThumbnailStoreFactory;
import org.ixrato.data.documents.ThumbnailGenerator;
import org.ixrato.data.documents.ThumbnailStore;
import org.ixrato.data.documents.VaultDocumentEvents;
import org.ixrato.data.documents.VaultDocumentEvents_Factory;
import org.ixrato.data.documents.VaultDocumentRepositoryImpl;
import org.ixrato.data.documents.VaultDocumentRepositoryImpl_Factory;
import org.ixrato.data.executor.JobExecutor;
import org.ixrato.data.executor.JobExecutor_Factory;
import org.ixrato.data.repository.BoxRepositoryImpl;
import org.ixrato.data.repository.BoxRepositoryImpl_Factory;
import org.ixrato.data.repository.CloudRepositoryImpl_Factory;
import org.ixrato.data.repository.DispatchingCloudContentRepository;
import org.ixrato.data.repository.DispatchingCloudContentRepository_Factory;
import org.ixrato.data.repository.HubRepositoryImpl;
import org.ixrato.data.repository.HubRepositoryImpl_Factory;
import org.ixrato.data.repository.RepositoryModule;
import org.ixrato.data.repository.RepositoryModule_ProvideBetaStatusRepositoryFactory;
import org.ixrato.data.repository.RepositoryModule_ProvideBoxRepositoryFactory;
import org.ixrato.data.repository.RepositoryModule_ProvideCloudContentRepositoryFactory;
import org.ixrato.data.repository.RepositoryModule_ProvideCloudRepositoryFactory;
import org.ixrato.data.repository.RepositoryModule_ProvideHubRepositoryRepositoryFactory;
import org.ixrato.data.repository.RepositoryModule_ProvideSharepointRepositoryFactory;
import org.ixrato.data.repository.RepositoryModule_ProvideVaultDocumentRepositoryFactory;
import org.ixrato.data.repository.RepositoryModule_ProvideVaultRepositoryFactory;
import org.ixrato.data.repository.SharepointRepositoryImpl;
import org.ixrato.data.repository.SharepointRepositoryImpl_Factory;
import org.ixrato.data.repository.UpdateCheckRepositoryImpl;
import org.ixrato.data.repository.UpdateCheckRepositoryImpl_Factory;
import org.ixrato.data.repository.VaultRepositoryImpl_Factory;
import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.data.util.NetworkConnectionCheck_Factory;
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
import org.ixrato.presentation.UIThread;
import org.ixrato.presentation.UIThread_Factory;
import org.ixrato.presentation.di.module.ApplicationModule;
import org.ixrato.presentation.di.module.ApplicationModule_ProvideApplicationContextFactory;
import org.ixrato.presentation.di.module.ApplicationModule_ProvideProductPricesCacheFactory;
import org.ixrato.presentation.di.module.ThreadModule;
import org.ixrato.presentation.di.module.ThreadModule_ProvidePostExecutionThreadFactory;
import org.ixrato.presentation.di.module.ThreadModule_ProvideThreadExecutorFactory;
import org.ixrato.presentation.service.ProductPricesCache;
import org.ixrato.presentation.util.ContentResolverUtil;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.util.HubAuthRedirects;
import org.ixrato.presentation.util.HubAuthRedirects_Factory;
import org.ixrato.util.SharedPreferencesHandler;
import org.ixrato.util.SharedPreferencesHandler_Factory;
import org.ixrato.util.file.MimeTypeMap;
import org.ixrato.util.file.MimeTypeMap_Factory;
import org.ixrato.util.file.MimeTypes;
import org.ixrato.util.file.MimeTypes_Factory;

/**
 * Components come only from builder(). Each component built holds its own providers, so two
 * components never share memoized instances with each other.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {}

  /**
   * Returns a new Builder on every call, so builder state is never shared between callers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before build(). Each setter stores a non-null module and returns
   * this for chaining; calling a setter twice keeps only the last module passed.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ThreadModule threadModule;

    private DatabaseModule databaseModule;

    private RepositoryModule repositoryModule;

    private CryptorsModule cryptorsModule;

    private DocumentsModule documentsModule;

    private Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails at
     * the setter rather than later in build(); every setter below works the same way.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder threadModule(ThreadModule threadModule) {
      this.threadModule = Preconditions.checkNotNull(threadModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Like applicationModule, this module has no default in build(), so callers must supply it.
     */
    public Builder cryptorsModule(CryptorsModule cryptorsModule) {
      this.cryptorsModule = Preconditions.checkNotNull(cryptorsModule);
      return this;
    }

    public Builder documentsModule(DocumentsModule documentsModule) {
      this.documentsModule = Preconditions.checkNotNull(documentsModule);
      return this;
    }

    /**
     * Checks and fills modules in a fixed order: a missing applicationModule is reported first,
     * then ThreadModule, DatabaseModule and RepositoryModule are defaulted, then a missing
     * cryptorsModule is reported, and DocumentsModule is defaulted last. Example:
     * builder().applicationModule(m).build() creates the three defaults, then throws
     * IllegalStateException with "org.ixrato.data.cloud.crypto.CryptorsModule must be set" before
     * DocumentsModule is created.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (threadModule == null) {
        this.threadModule = new ThreadModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (cryptorsModule == null) {
        throw new IllegalStateException(CryptorsModule.class.getCanonicalName() + " must be set");
      }
      if (documentsModule == null) {
        this.documentsModule = new DocumentsModule();
      }
      // Defaults are stored in the builder's own fields, so a second build() on the same builder
      // reuses those module objects, but each call still creates a separate component with fresh
      // providers.
      return new ApplicationComponentImpl(applicationModule, threadModule, databaseModule, repositoryModule, cryptorsModule, documentsModule);
    }
  }

  /**
   * Holds one provider field per binding. Fields stay null until the constructor's initialize
   * steps assign them, and no object is built during wiring: DoubleCheck and the module factories
   * create instances only when get() is first called.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Most bindings below take this provider, and because it is memoized they all receive the same
     * Context instance.
     */
    Provider<Context> provideApplicationContextProvider;

    Provider<JobExecutor> jobExecutorProvider;

    Provider<ThreadExecutor> provideThreadExecutorProvider;

    Provider<UIThread> uIThreadProvider;

    Provider<PostExecutionThread> providePostExecutionThreadProvider;

    Provider<VaultEntityMapper> vaultEntityMapperProvider;

    Provider<CloudEntityMapper> cloudEntityMapperProvider;

    Provider<DispatchingCloudContentRepository> dispatchingCloudContentRepositoryProvider;

    Provider<CloudContentRepository> provideCloudContentRepositoryProvider;

    Provider<CloudDao> provideCloudDaoProvider;

    Provider<VaultDao> provideVaultDaoProvider;

    /**
     * These two fields and databaseUpgradesProvider are declared without a type argument; what
     * they yield is decided only by the factory assigned to them in initialize2.
     */
    Provider vaultRepositoryImplProvider;

    Provider cloudRepositoryImplProvider;

    Provider<HubRepositoryImpl> hubRepositoryImplProvider;

    Provider<SharepointRepositoryImpl> sharepointRepositoryImplProvider;

    Provider<BoxRepositoryImpl> boxRepositoryImplProvider;

    Provider<UpdateCheckDao> provideUpdateCheckDaoProvider;

    Provider<UpdateCheckRepositoryImpl> updateCheckRepositoryImplProvider;

    Provider<DocumentMetadataCache> provideDocumentMetadataCacheProvider;

    Provider<DocumentContentCache> provideDocumentContentCacheProvider;

    Provider<ThumbnailStore> provideThumbnailStoreProvider;

    Provider<VaultDocumentRepositoryImpl> vaultDocumentRepositoryImplProvider;

    Provider<MimeTypes> mimeTypesProvider;

    Provider<NetworkConnectionCheck> networkConnectionCheckProvider;

    Provider<ProductPricesCache> provideProductPricesCacheProvider;

    Provider<HubAuthRedirects> hubAuthRedirectsProvider;

    /**
     * The three initialize calls must stay in this order. initialize2 reads the Context, mapper,
     * cloud factory and upgrade providers set by initialize, and initialize3 reads the database,
     * cloud repository, vault repository and Box token store set by initialize2. Swapping the
     * calls would pass null providers to those factories.
     */
    ApplicationComponentImpl(ApplicationModule applicationModuleParam, ThreadModule threadModuleParam, DatabaseModule databaseModuleParam, RepositoryModule repositoryModuleParam, CryptorsModule cryptorsModuleParam, DocumentsModule documentsModuleParam) {
      initialize(applicationModuleParam, threadModuleParam, databaseModuleParam, repositoryModuleParam, cryptorsModuleParam, documentsModuleParam);
      initialize2(applicationModuleParam, threadModuleParam, databaseModuleParam, repositoryModuleParam, cryptorsModuleParam, documentsModuleParam);
      initialize3(applicationModuleParam, threadModuleParam, databaseModuleParam, repositoryModuleParam, cryptorsModuleParam, documentsModuleParam);

    }

    /**
     * Creates a new MimeTypes around a new MimeTypeMap on every call, outside mimeTypesProvider;
     * within this component only fileUtil() calls it.
     */
    MimeTypes mimeTypes() {
      return new MimeTypes(new MimeTypeMap());
    }

    /**
     * Per-backend content repository factories. All of them feed
     * cloudContentRepositoryFactoriesProvider, and the crypto one is also passed on its own to the
     * dispatching repository.
     */
    Provider<DropboxCloudContentRepositoryFactory> dropboxCloudContentRepositoryFactoryProvider;

    Provider<GoogleDriveCloudContentRepositoryFactory> googleDriveCloudContentRepositoryFactoryProvider;

    Provider<MicrosoftGraphCloudContentRepositoryFactory> microsoftGraphCloudContentRepositoryFactoryProvider;

    Provider<PCloudContentRepositoryFactory> pCloudContentRepositoryFactoryProvider;

    Provider<BoxTokenStore> boxTokenStoreProvider;

    Provider<BoxCloudContentRepositoryFactory> boxCloudContentRepositoryFactoryProvider;

    Provider<S3CloudContentRepositoryFactory> s3CloudContentRepositoryFactoryProvider;

    /**
     * Assigned a DelegateFactory before its real provider exists, because its target needs the
     * cloud content repository, which in turn needs this field.
     */
    Provider<CryptoCloudContentRepositoryFactory> cryptoCloudContentRepositoryFactoryProvider;

    Provider<LocalStorageContentRepositoryFactory> localStorageContentRepositoryFactoryProvider;

    Provider<ConnectionHandlerFactory> connectionHandlerFactoryProvider;

    Provider<WebDavCloudContentRepositoryFactory> webDavCloudContentRepositoryFactoryProvider;

    Provider<CloudContentRepositoryFactories> cloudContentRepositoryFactoriesProvider;

    Provider<Cryptors> provideCryptorsProvider;

    Provider<CryptoCloudFactory> cryptoCloudFactoryProvider;

    /**
     * One provider per schema step; databaseUpgradesProvider later collects all sixteen in version
     * order.
     */
    Provider<Upgrade1To2> upgrade1To2Provider;

    Provider<Upgrade2To3> upgrade2To3Provider;

    Provider<Upgrade3To4> upgrade3To4Provider;

    Provider<Upgrade4To5> upgrade4To5Provider;

    Provider<Upgrade5To6> upgrade5To6Provider;

    Provider<Upgrade6To7> upgrade6To7Provider;

    Provider<Upgrade7To8> upgrade7To8Provider;

    /**
     * Not memoized: each get() constructs a new SharedPreferencesHandler from the shared Context,
     * so every upgrade step that takes it receives its own handler.
     */
    Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

    Provider<Upgrade8To9> upgrade8To9Provider;

    Provider<Upgrade9To10> upgrade9To10Provider;

    Provider<Upgrade10To11> upgrade10To11Provider;

    Provider<Upgrade11To12> upgrade11To12Provider;

    Provider<Upgrade12To13> upgrade12To13Provider;

    Provider<Upgrade13To14> upgrade13To14Provider;

    Provider<Upgrade14To15> upgrade14To15Provider;

    Provider<Upgrade15To16> upgrade15To16Provider;

    Provider<Upgrade16To17> upgrade16To17Provider;

    Provider databaseUpgradesProvider;

    Provider<IxratoDatabase> provideIxratoDatabaseProvider;

    Provider<VaultRepository> provideVaultRepositoryProvider;

    Provider<CloudRepository> provideCloudRepositoryProvider;

    Provider<HubRepository> provideHubRepositoryRepositoryProvider;

    Provider<SharepointRepository> provideSharepointRepositoryProvider;

    Provider<BoxRepository> provideBoxRepositoryProvider;

    /**
     * Holds the UpdateCheckRepository binding from RepositoryModule; updateCheckRepository() reads
     * this field.
     */
    Provider<UpdateCheckRepository> provideBetaStatusRepositoryProvider;

    Provider<CloudTaskScheduler> provideCloudTaskSchedulerProvider;

    Provider<VaultDocumentEvents> vaultDocumentEventsProvider;

    Provider<DocumentMetadataDao> provideDocumentMetadataDaoProvider;

    Provider<CachedFileDao> provideCachedFileDaoProvider;

    Provider<ThumbnailGenerator> provideThumbnailGeneratorProvider;

    Provider<VaultDocumentRepository> provideVaultDocumentRepositoryProvider;

    /**
     * First wiring step: the Context, the thread executors, the entity mappers, the four cloud
     * factories that need only the Context, and upgrade steps 1-to-2 through 13-to-14.
     */
    private void initialize(final ApplicationModule applicationModuleParam, final ThreadModule threadModuleParam, final DatabaseModule databaseModuleParam, final RepositoryModule repositoryModuleParam, final CryptorsModule cryptorsModuleParam, final DocumentsModule documentsModuleParam) {
      this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
      // JobExecutor has no dependencies; being memoized, one JobExecutor exists per component, and
      // ThreadModule builds the ThreadExecutor binding from that provider.
      this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());
      this.provideThreadExecutorProvider = DoubleCheck.provider(ThreadModule_ProvideThreadExecutorFactory.create(threadModuleParam, jobExecutorProvider));
      // UIThread is memoized the same way and supplies the PostExecutionThread binding on the next
      // line.
      this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());
      this.providePostExecutionThreadProvider = DoubleCheck.provider(ThreadModule_ProvidePostExecutionThreadFactory.create(threadModuleParam, uIThreadProvider));
      this.cloudEntityMapperProvider = DoubleCheck.provider(CloudEntityMapper_Factory.create());
      // The cloud mapper is assigned before the vault mapper because the vault mapper factory
      // takes it. Both are memoized, so the vault mapper and the cloud repository share one
      // CloudEntityMapper.
      this.vaultEntityMapperProvider = DoubleCheck.provider(VaultEntityMapper_Factory.create(cloudEntityMapperProvider));
      this.dropboxCloudContentRepositoryFactoryProvider = DoubleCheck.provider(DropboxCloudContentRepositoryFactory_Factory.create(provideApplicationContextProvider));
      // GoogleDriveIdCache has no field of its own. Its factory goes straight into the Google
      // Drive factory unwrapped, so each get() on it creates a new cache.
      this.googleDriveCloudContentRepositoryFactoryProvider = DoubleCheck.provider(GoogleDriveCloudContentRepositoryFactory_Factory.create(provideApplicationContextProvider, GoogleDriveIdCache_Factory.create()));
      this.microsoftGraphCloudContentRepositoryFactoryProvider = DoubleCheck.provider(MicrosoftGraphCloudContentRepositoryFactory_Factory.create(provideApplicationContextProvider));
      this.pCloudContentRepositoryFactoryProvider = DoubleCheck.provider(PCloudContentRepositoryFactory_Factory.create(provideApplicationContextProvider));
      this.upgrade1To2Provider = DoubleCheck.provider(Upgrade1To2_Factory.create());
      this.upgrade2To3Provider = DoubleCheck.provider(Upgrade2To3_Factory.create(provideApplicationContextProvider));
      this.upgrade3To4Provider = DoubleCheck.provider(Upgrade3To4_Factory.create());
      this.upgrade4To5Provider = DoubleCheck.provider(Upgrade4To5_Factory.create());
      this.upgrade5To6Provider = DoubleCheck.provider(Upgrade5To6_Factory.create());
      this.upgrade6To7Provider = DoubleCheck.provider(Upgrade6To7_Factory.create());
      this.upgrade7To8Provider = DoubleCheck.provider(Upgrade7To8_Factory.create());
      this.sharedPreferencesHandlerProvider = SharedPreferencesHandler_Factory.create(provideApplicationContextProvider);
      // Steps 8-to-9, 9-to-10, 11-to-12 and 13-to-14 need stored preferences, so
      // sharedPreferencesHandlerProvider must be assigned before them.
      this.upgrade8To9Provider = DoubleCheck.provider(Upgrade8To9_Factory.create(sharedPreferencesHandlerProvider));
      this.upgrade9To10Provider = DoubleCheck.provider(Upgrade9To10_Factory.create(sharedPreferencesHandlerProvider));
      this.upgrade10To11Provider = DoubleCheck.provider(Upgrade10To11_Factory.create());
      this.upgrade11To12Provider = DoubleCheck.provider(Upgrade11To12_Factory.create(sharedPreferencesHandlerProvider));
      this.upgrade12To13Provider = DoubleCheck.provider(Upgrade12To13_Factory.create(provideApplicationContextProvider));
      this.upgrade13To14Provider = DoubleCheck.provider(Upgrade13To14_Factory.create(sharedPreferencesHandlerProvider));
    }

    /**
     * Second wiring step: the remaining upgrades, the database with its cloud and vault DAOs, the
     * Box, S3, local and WebDAV factories, the crypto dependency cycle, and the vault and cloud
     * repositories.
     */
    private void initialize2(final ApplicationModule applicationModuleParam, final ThreadModule threadModuleParam, final DatabaseModule databaseModuleParam, final RepositoryModule repositoryModuleParam, final CryptorsModule cryptorsModuleParam, final DocumentsModule documentsModuleParam) {
      this.upgrade14To15Provider = DoubleCheck.provider(Upgrade14To15_Factory.create());
      this.upgrade15To16Provider = DoubleCheck.provider(Upgrade15To16_Factory.create());
      this.upgrade16To17Provider = DoubleCheck.provider(Upgrade16To17_Factory.create());
      // The sixteen upgrade steps are passed in version order, 1→2 up to 16→17. A new step needs
      // its own memoized provider and its own position in this argument list.
      this.databaseUpgradesProvider = DoubleCheck.provider(DatabaseUpgrades_Factory.create(upgrade1To2Provider, upgrade2To3Provider, upgrade3To4Provider, upgrade4To5Provider, upgrade5To6Provider, upgrade6To7Provider, upgrade7To8Provider, upgrade8To9Provider, upgrade9To10Provider, upgrade10To11Provider, upgrade11To12Provider, upgrade12To13Provider, upgrade13To14Provider, upgrade14To15Provider, upgrade15To16Provider, upgrade16To17Provider));
      // The database is memoized, so DatabaseUpgrades and its sixteen steps are resolved once,
      // when the database is first requested. Every DAO provider below draws on this same
      // provider.
      this.provideIxratoDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideIxratoDatabaseFactory.create(databaseModuleParam, provideApplicationContextProvider, databaseUpgradesProvider));
      // DAO providers are not memoized. Each get() asks the module again, but always passes the
      // same memoized IxratoDatabase.
      this.provideCloudDaoProvider = DatabaseModule_ProvideCloudDaoFactory.create(databaseModuleParam, provideIxratoDatabaseProvider);
      // BoxTokenStore is memoized and shared by BoxCloudContentRepositoryFactory and
      // BoxRepositoryImpl, so both work with one token store.
      this.boxTokenStoreProvider = DoubleCheck.provider(BoxTokenStore_Factory.create(provideApplicationContextProvider, provideCloudDaoProvider));
      this.boxCloudContentRepositoryFactoryProvider = DoubleCheck.provider(BoxCloudContentRepositoryFactory_Factory.create(provideApplicationContextProvider, boxTokenStoreProvider));
      this.s3CloudContentRepositoryFactoryProvider = DoubleCheck.provider(S3CloudContentRepositoryFactory_Factory.create(provideApplicationContextProvider));
      // Placeholder that breaks the cycle from crypto factory to cloud content repository to
      // dispatching repository and back to the crypto factory. Providers created before
      // setDelegate capture this placeholder; DelegateFactory throws IllegalStateException if
      // get() is called on it before its delegate is set.
      this.cryptoCloudContentRepositoryFactoryProvider = new DelegateFactory<>();
      // Not memoized: each get() creates a new MimeTypes over a new MimeTypeMap, so requests from
      // the local storage factory and from the document metadata cache yield separate instances.
      this.mimeTypesProvider = MimeTypes_Factory.create(MimeTypeMap_Factory.create());
      this.localStorageContentRepositoryFactoryProvider = DoubleCheck.provider(LocalStorageContentRepositoryFactory_Factory.create(provideApplicationContextProvider, mimeTypesProvider));
      this.connectionHandlerFactoryProvider = DoubleCheck.provider(ConnectionHandlerFactory_Factory.create(provideApplicationContextProvider));
      // Unlike the other backend factories, the WebDAV factory is not memoized, so each get()
      // builds a new one. Every one of them still shares the memoized ConnectionHandlerFactory and
      // Context.
      this.webDavCloudContentRepositoryFactoryProvider = WebDavCloudContentRepositoryFactory_Factory.create(connectionHandlerFactoryProvider, provideApplicationContextProvider);
      // Collects the nine backend factories. The crypto entry is still the unset placeholder here,
      // which works only because nothing calls get() during wiring.
      this.cloudContentRepositoryFactoriesProvider = DoubleCheck.provider(CloudContentRepositoryFactories_Factory.create(dropboxCloudContentRepositoryFactoryProvider, googleDriveCloudContentRepositoryFactoryProvider, microsoftGraphCloudContentRepositoryFactoryProvider, pCloudContentRepositoryFactoryProvider, boxCloudContentRepositoryFactoryProvider, s3CloudContentRepositoryFactoryProvider, cryptoCloudContentRepositoryFactoryProvider, localStorageContentRepositoryFactoryProvider, webDavCloudContentRepositoryFactoryProvider));
      this.networkConnectionCheckProvider = DoubleCheck.provider(NetworkConnectionCheck_Factory.create(provideApplicationContextProvider));
      // The dispatcher receives the crypto placeholder twice, once directly and once inside the
      // factory collection, along with the network check; all three are resolved only on first
      // use.
      this.dispatchingCloudContentRepositoryProvider = DoubleCheck.provider(DispatchingCloudContentRepository_Factory.create(cloudContentRepositoryFactoriesProvider, networkConnectionCheckProvider, cryptoCloudContentRepositoryFactoryProvider));
      this.provideCloudContentRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCloudContentRepositoryFactory.create(repositoryModuleParam, dispatchingCloudContentRepositoryProvider));
      // Cryptors comes from the mandatory CryptorsModule and is created once, on the first get().
      this.provideCryptorsProvider = DoubleCheck.provider(CryptorsModule_ProvideCryptorsFactory.create(cryptorsModuleParam));
      // Fills the placeholder with the memoized real crypto factory. This must come after the
      // cloud content repository and Cryptors providers it needs, and it must run only once,
      // because DelegateFactory rejects a second delegate.
      DelegateFactory.setDelegate(cryptoCloudContentRepositoryFactoryProvider, DoubleCheck.provider(CryptoCloudContentRepositoryFactory_Factory.create(provideCloudContentRepositoryProvider, provideCryptorsProvider, provideApplicationContextProvider)));
      // Built from the same cloud content repository and the now-filled crypto factory; the vault
      // and cloud repositories below both take it.
      this.cryptoCloudFactoryProvider = DoubleCheck.provider(CryptoCloudFactory_Factory.create(provideCloudContentRepositoryProvider, cryptoCloudContentRepositoryFactoryProvider));
      // Resolved from the shared database on each get(), like the cloud DAO.
      this.provideVaultDaoProvider = DatabaseModule_ProvideVaultDaoFactory.create(databaseModuleParam, provideIxratoDatabaseProvider);
      // The vault repository takes the crypto factory, the crypto cloud factory and the
      // dispatching repository directly, along with the vault DAO. All of these are shared
      // memoized instances except the DAO provider.
      this.vaultRepositoryImplProvider = DoubleCheck.provider(VaultRepositoryImpl_Factory.create(vaultEntityMapperProvider, cryptoCloudContentRepositoryFactoryProvider, cryptoCloudFactoryProvider, dispatchingCloudContentRepositoryProvider, provideVaultDaoProvider));
      this.provideVaultRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideVaultRepositoryFactory.create(repositoryModuleParam, vaultRepositoryImplProvider));
      this.cloudRepositoryImplProvider = DoubleCheck.provider(CloudRepositoryImpl_Factory.create(cloudEntityMapperProvider, cryptoCloudFactoryProvider, provideCloudDaoProvider, dispatchingCloudContentRepositoryProvider));
      // RepositoryModule exposes the memoized implementation as the CloudRepository interface.
      // initialize3 needs this provider for the Box repository, the metadata cache and the vault
      // document repository.
      this.provideCloudRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCloudRepositoryFactory.create(repositoryModuleParam, cloudRepositoryImplProvider));
    }

    /**
     * Final wiring step: the Hub, SharePoint, Box and update-check repositories, then the document
     * stack, the product prices cache and the auth redirects. It relies on providers set in
     * initialize2.
     */
    private void initialize3(final ApplicationModule applicationModuleParam, final ThreadModule threadModuleParam, final DatabaseModule databaseModuleParam, final RepositoryModule repositoryModuleParam, final CryptorsModule cryptorsModuleParam, final DocumentsModule documentsModuleParam) {
      // The Hub and SharePoint implementations need only the Context.
      this.hubRepositoryImplProvider = DoubleCheck.provider(HubRepositoryImpl_Factory.create(provideApplicationContextProvider));
      this.provideHubRepositoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideHubRepositoryRepositoryFactory.create(repositoryModuleParam, hubRepositoryImplProvider));
      this.sharepointRepositoryImplProvider = DoubleCheck.provider(SharepointRepositoryImpl_Factory.create(provideApplicationContextProvider));
      this.provideSharepointRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSharepointRepositoryFactory.create(repositoryModuleParam, sharepointRepositoryImplProvider));
      // Needs the cloud repository from initialize2 and the same BoxTokenStore that the Box
      // content factory uses.
      this.boxRepositoryImplProvider = DoubleCheck.provider(BoxRepositoryImpl_Factory.create(provideApplicationContextProvider, provideCloudRepositoryProvider, boxTokenStoreProvider));
      this.provideBoxRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBoxRepositoryFactory.create(repositoryModuleParam, boxRepositoryImplProvider));
      // The update-check DAO provider is not memoized; the memoized repository implementation asks
      // for it when it is first built.
      this.provideUpdateCheckDaoProvider = DatabaseModule_ProvideUpdateCheckDaoFactory.create(databaseModuleParam, provideIxratoDatabaseProvider);
      this.updateCheckRepositoryImplProvider = DoubleCheck.provider(UpdateCheckRepositoryImpl_Factory.create(provideUpdateCheckDaoProvider, provideApplicationContextProvider));
      this.provideBetaStatusRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBetaStatusRepositoryFactory.create(repositoryModuleParam, updateCheckRepositoryImplProvider));
      // Scheduler and events are memoized and passed to several document components below, so all
      // of them share one scheduler and one event source.
      this.provideCloudTaskSchedulerProvider = DoubleCheck.provider(DocumentsModule_ProvideCloudTaskSchedulerFactory.create(documentsModuleParam));
      this.vaultDocumentEventsProvider = DoubleCheck.provider(VaultDocumentEvents_Factory.create());
      this.provideDocumentMetadataDaoProvider = DatabaseModule_ProvideDocumentMetadataDaoFactory.create(databaseModuleParam, provideIxratoDatabaseProvider);
      // The metadata cache draws on the metadata DAO, scheduler, events, dispatching repository,
      // cloud and vault repositories, and MimeTypes. It must be assigned before the content cache,
      // thumbnail generator and vault document repository, which take it.
      this.provideDocumentMetadataCacheProvider = DoubleCheck.provider(DocumentsModule_ProvideDocumentMetadataCacheFactory.create(documentsModuleParam, provideDocumentMetadataDaoProvider, provideCloudTaskSchedulerProvider, vaultDocumentEventsProvider, dispatchingCloudContentRepositoryProvider, provideCloudRepositoryProvider, provideVaultRepositoryProvider, mimeTypesProvider));
      this.provideCachedFileDaoProvider = DatabaseModule_ProvideCachedFileDaoFactory.create(databaseModuleParam, provideIxratoDatabaseProvider);
      // The thumbnail store is assigned before the content cache because the content cache factory
      // takes it. Both DAO providers it receives are resolved again from the shared database on
      // each get().
      this.provideThumbnailStoreProvider = DoubleCheck.provider(DocumentsModule_ProvideThumbnailStoreFactory.create(documentsModuleParam, provideDocumentMetadataDaoProvider, provideCachedFileDaoProvider, provideApplicationContextProvider));
      // The content cache depends on the metadata cache and the thumbnail store, so both are
      // assigned earlier in this step.
      this.provideDocumentContentCacheProvider = DoubleCheck.provider(DocumentsModule_ProvideDocumentContentCacheFactory.create(documentsModuleParam, provideCachedFileDaoProvider, provideDocumentMetadataCacheProvider, provideCloudTaskSchedulerProvider, dispatchingCloudContentRepositoryProvider, provideThumbnailStoreProvider, provideApplicationContextProvider));
      // The generator takes the store, the metadata cache and the content cache, so it must come
      // after all three.
      this.provideThumbnailGeneratorProvider = DoubleCheck.provider(DocumentsModule_ProvideThumbnailGeneratorFactory.create(documentsModuleParam, provideThumbnailStoreProvider, provideDocumentMetadataCacheProvider, provideDocumentContentCacheProvider, vaultDocumentEventsProvider, provideApplicationContextProvider));
      // Combines every document component with the cloud repository and scheduler. All arguments
      // are memoized, so this repository shares its objects with direct accessors such as
      // documentMetadataCache().
      this.vaultDocumentRepositoryImplProvider = DoubleCheck.provider(VaultDocumentRepositoryImpl_Factory.create(provideApplicationContextProvider, provideDocumentMetadataCacheProvider, provideDocumentContentCacheProvider, provideThumbnailStoreProvider, provideThumbnailGeneratorProvider, vaultDocumentEventsProvider, provideCloudRepositoryProvider, provideCloudTaskSchedulerProvider));
      this.provideVaultDocumentRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideVaultDocumentRepositoryFactory.create(repositoryModuleParam, vaultDocumentRepositoryImplProvider));
      // ProductPricesCache comes from ApplicationModule, the other module that callers must
      // supply.
      this.provideProductPricesCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideProductPricesCacheFactory.create(applicationModuleParam));
      this.hubAuthRedirectsProvider = DoubleCheck.provider(HubAuthRedirects_Factory.create());
    }

    /**
     * Each accessor delegates to one provider. Memoized bindings return the instance created by
     * their first call on every later call.
     */
    @Override
    public Context context() {
      return provideApplicationContextProvider.get();
    }

    @Override
    public ThreadExecutor threadExecutor() {
      return provideThreadExecutorProvider.get();
    }

    @Override
    public PostExecutionThread postExecutionThread() {
      return providePostExecutionThreadProvider.get();
    }

    @Override
    public VaultRepository vaultRepository() {
      return provideVaultRepositoryProvider.get();
    }

    @Override
    public CloudContentRepository cloudContentRepository() {
      return provideCloudContentRepositoryProvider.get();
    }

    @Override
    public CloudRepository cloudRepository() {
      return provideCloudRepositoryProvider.get();
    }

    @Override
    public HubRepository hubRepository() {
      return provideHubRepositoryRepositoryProvider.get();
    }

    @Override
    public SharepointRepository sharepointRepository() {
      return provideSharepointRepositoryProvider.get();
    }

    @Override
    public BoxRepository boxRepository() {
      return provideBoxRepositoryProvider.get();
    }

    @Override
    public UpdateCheckRepository updateCheckRepository() {
      // The update-check binding is read from the field named for beta status.
      return provideBetaStatusRepositoryProvider.get();
    }

    @Override
    public IxratoDatabase ixratoDatabase() {
      // The first call builds the database through DatabaseModule with the memoized upgrade list;
      // later calls return that same instance.
      return provideIxratoDatabaseProvider.get();
    }

    @Override
    public VaultDocumentRepository vaultDocumentRepository() {
      return provideVaultDocumentRepositoryProvider.get();
    }

    @Override
    public VaultDocumentEvents vaultDocumentEvents() {
      // Returns the same events object that the document caches, the thumbnail generator and the
      // vault document repository received.
      return vaultDocumentEventsProvider.get();
    }

    @Override
    public DocumentMetadataCache documentMetadataCache() {
      return provideDocumentMetadataCacheProvider.get();
    }

    @Override
    public DocumentContentCache documentContentCache() {
      return provideDocumentContentCacheProvider.get();
    }

    @Override
    public ThumbnailStore thumbnailStore() {
      return provideThumbnailStoreProvider.get();
    }

    @Override
    public ThumbnailGenerator thumbnailGenerator() {
      return provideThumbnailGeneratorProvider.get();
    }

    /**
     * Not memoized: each call creates a new FileUtil with a new MimeTypes from mimeTypes().
     * Example: two calls give two FileUtil objects that hold the same Context.
     */
    @Override
    public FileUtil fileUtil() {
      return new FileUtil(provideApplicationContextProvider.get(), mimeTypes());
    }

    @Override
    public ContentResolverUtil contentResolverUtil() {
      // Also built anew on each call, around the shared Context.
      return new ContentResolverUtil(provideApplicationContextProvider.get());
    }

    @Override
    public NetworkConnectionCheck networkConnectionCheck() {
      // Returns the same NetworkConnectionCheck that the dispatching cloud content repository was
      // given.
      return networkConnectionCheckProvider.get();
    }

    @Override
    public ProductPricesCache productPricesCache() {
      return provideProductPricesCacheProvider.get();
    }

    @Override
    public HubAuthRedirects hubAuthRedirects() {
      // HubAuthRedirects has no dependencies and is memoized, so every caller of this accessor
      // shares one instance.
      return hubAuthRedirectsProvider.get();
    }
  }
}
