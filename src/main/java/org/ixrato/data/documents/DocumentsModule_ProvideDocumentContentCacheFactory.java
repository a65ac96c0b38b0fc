/*
 * Dagger factory that builds a DocumentContentCache through DocumentsModule. It keeps one provider
 * per dependency and, on each get(), pulls a value from each and hands them to the static provide
 * method, which calls the module and rejects a null result. This factory caches nothing itself, so
 * any single-instance behaviour must come from how it is wrapped.
 */
package org.ixrato.data.documents;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.db.dao.CachedFileDao;
import org.ixrato.data.repository.DispatchingCloudContentRepository;

public final class DocumentsModule_ProvideDocumentContentCacheFactory
    implements Factory<DocumentContentCache> {
  private final DocumentsModule module;

  private final Provider<CachedFileDao> daoProvider;

  private final Provider<DocumentMetadataCache> metadataCacheProvider;

  private final Provider<CloudTaskScheduler> schedulerProvider;

  private final Provider<DispatchingCloudContentRepository> contentRepositoryProvider;

  private final Provider<ThumbnailStore> thumbnailStoreProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so instances come only through create().
   */
  private DocumentsModule_ProvideDocumentContentCacheFactory(
      DocumentsModule module,
      Provider<CachedFileDao> daoProvider,
      Provider<DocumentMetadataCache> metadataCacheProvider,
      Provider<CloudTaskScheduler> schedulerProvider,
      Provider<DispatchingCloudContentRepository> contentRepositoryProvider,
      Provider<ThumbnailStore> thumbnailStoreProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.metadataCacheProvider = metadataCacheProvider;
    this.schedulerProvider = schedulerProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.thumbnailStoreProvider = thumbnailStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DocumentContentCache get() {
    // Each provider is asked anew on every call, in the order of the module method's parameters.
    return provideDocumentContentCache(
        module,
        daoProvider.get(),
        metadataCacheProvider.get(),
        schedulerProvider.get(),
        contentRepositoryProvider.get(),
        thumbnailStoreProvider.get(),
        contextProvider.get());
  }

  /**
   * Keeps the providers unresolved; nothing is built until get() runs.
   */
  public static DocumentsModule_ProvideDocumentContentCacheFactory create(
      DocumentsModule module,
      Provider<CachedFileDao> daoProvider,
      Provider<DocumentMetadataCache> metadataCacheProvider,
      Provider<CloudTaskScheduler> schedulerProvider,
      Provider<DispatchingCloudContentRepository> contentRepositoryProvider,
      Provider<ThumbnailStore> thumbnailStoreProvider,
      Provider<Context> contextProvider) {
    return new DocumentsModule_ProvideDocumentContentCacheFactory(
        module, daoProvider, metadataCacheProvider, schedulerProvider, contentRepositoryProvider, thumbnailStoreProvider, contextProvider);
  }

  /**
   * Static entry point for callers holding ready instances instead of providers.
   */
  public static DocumentContentCache provideDocumentContentCache(
      DocumentsModule instance,
      CachedFileDao dao,
      DocumentMetadataCache metadataCache,
      CloudTaskScheduler scheduler,
      DispatchingCloudContentRepository contentRepository,
      ThumbnailStore thumbnailStore,
      Context context) {
    // A null return from the module becomes a NullPointerException here rather than a null
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentContentCache(dao, metadataCache, scheduler, contentRepository, thumbnailStore, context));
  }
}
