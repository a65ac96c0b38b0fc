/*
 * Builds VaultDocumentRepositoryImpl objects for Dagger from eight stored providers. create
 * captures the providers once. Each get call resolves the context, events, cloud repository and
 * scheduler at once, but passes the metadata cache, content cache, thumbnail store and thumbnail
 * generator as Lazy handles, so those four are fetched only when the repository first uses them.
 * newInstance is the direct construction path that get delegates to, and it takes already-resolved
 * values.
 */
package org.ixrato.data.documents;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.repository.CloudRepository;

/**
 * Every field is final and set once in the constructor, so one factory object can serve any number
 * of get calls.
 */
public final class VaultDocumentRepositoryImpl_Factory implements Factory<VaultDocumentRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DocumentMetadataCache> metadataCacheProvider;

  private final Provider<DocumentContentCache> contentCacheProvider;

  private final Provider<ThumbnailStore> thumbnailStoreProvider;

  private final Provider<ThumbnailGenerator> thumbnailGeneratorProvider;

  private final Provider<VaultDocumentEvents> eventsProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<CloudTaskScheduler> schedulerProvider;

  /**
   * Private so that instances come only from create, which passes the providers through in the
   * same order.
   */
  private VaultDocumentRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<DocumentMetadataCache> metadataCacheProvider,
      Provider<DocumentContentCache> contentCacheProvider,
      Provider<ThumbnailStore> thumbnailStoreProvider,
      Provider<ThumbnailGenerator> thumbnailGeneratorProvider,
      Provider<VaultDocumentEvents> eventsProvider, Provider<CloudRepository> cloudRepositoryProvider,
      Provider<CloudTaskScheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.metadataCacheProvider = metadataCacheProvider;
    this.contentCacheProvider = contentCacheProvider;
    this.thumbnailStoreProvider = thumbnailStoreProvider;
    this.thumbnailGeneratorProvider = thumbnailGeneratorProvider;
    this.eventsProvider = eventsProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VaultDocumentRepositoryImpl get() {
    // DoubleCheck.lazy wraps each of the four providers in a fresh Lazy per call. Every repository
    // built here therefore asks its own provider at most once, on the first Lazy.get, and reuses
    // that object afterwards. The other four providers are called right away, left to right,
    // before the constructor runs.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(metadataCacheProvider), DoubleCheck.lazy(contentCacheProvider), DoubleCheck.lazy(thumbnailStoreProvider), DoubleCheck.lazy(thumbnailGeneratorProvider), eventsProvider.get(), cloudRepositoryProvider.get(), schedulerProvider.get());
  }

  public static VaultDocumentRepositoryImpl_Factory create(
      Provider<Context> contextProvider, Provider<DocumentMetadataCache> metadataCacheProvider,
      Provider<DocumentContentCache> contentCacheProvider,
      Provider<ThumbnailStore> thumbnailStoreProvider,
      Provider<ThumbnailGenerator> thumbnailGeneratorProvider,
      Provider<VaultDocumentEvents> eventsProvider, Provider<CloudRepository> cloudRepositoryProvider,
      Provider<CloudTaskScheduler> schedulerProvider) {
    return new VaultDocumentRepositoryImpl_Factory(contextProvider, metadataCacheProvider, contentCacheProvider, thumbnailStoreProvider, thumbnailGeneratorProvider, eventsProvider, cloudRepositoryProvider, schedulerProvider);
  }

  /**
   * The argument order must match the VaultDocumentRepositoryImpl constructor exactly, because get
   * relies on it.
   */
  public static VaultDocumentRepositoryImpl newInstance(Context context,
      Lazy<DocumentMetadataCache> metadataCache, Lazy<DocumentContentCache> contentCache,
      Lazy<ThumbnailStore> thumbnailStore, Lazy<ThumbnailGenerator> thumbnailGenerator,
      VaultDocumentEvents events, CloudRepository cloudRepository, CloudTaskScheduler scheduler) {
    return new VaultDocumentRepositoryImpl(context, metadataCache, contentCache, thumbnailStore, thumbnailGenerator, events, cloudRepository, scheduler);
  }
}
