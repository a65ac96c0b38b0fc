/*
 * Dagger factory that builds a ThumbnailGenerator through DocumentsModule. Each get() resolves the
 * store, both caches, the events object and the Context, then calls the static provide method. The
 * module uses the Context only to pick the generator's directory under the cache dir.
 */
package org.ixrato.data.documents;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DocumentsModule_ProvideThumbnailGeneratorFactory
    implements Factory<ThumbnailGenerator> {
  private final DocumentsModule module;

  private final Provider<ThumbnailStore> storeProvider;

  private final Provider<DocumentMetadataCache> metadataCacheProvider;

  private final Provider<DocumentContentCache> contentCacheProvider;

  private final Provider<VaultDocumentEvents> eventsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so instances come only through create().
   */
  private DocumentsModule_ProvideThumbnailGeneratorFactory(
      DocumentsModule module,
      Provider<ThumbnailStore> storeProvider,
      Provider<DocumentMetadataCache> metadataCacheProvider,
      Provider<DocumentContentCache> contentCacheProvider,
      Provider<VaultDocumentEvents> eventsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.metadataCacheProvider = metadataCacheProvider;
    this.contentCacheProvider = contentCacheProvider;
    this.eventsProvider = eventsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ThumbnailGenerator get() {
    // Providers are asked on every call; the factory itself holds no built generator.
    return provideThumbnailGenerator(
        module,
        storeProvider.get(),
        metadataCacheProvider.get(),
        contentCacheProvider.get(),
        eventsProvider.get(),
        contextProvider.get());
  }

  public static DocumentsModule_ProvideThumbnailGeneratorFactory create(
      DocumentsModule module,
      Provider<ThumbnailStore> storeProvider,
      Provider<DocumentMetadataCache> metadataCacheProvider,
      Provider<DocumentContentCache> contentCacheProvider,
      Provider<VaultDocumentEvents> eventsProvider,
      Provider<Context> contextProvider) {
    return new DocumentsModule_ProvideThumbnailGeneratorFactory(
        module, storeProvider, metadataCacheProvider, contentCacheProvider, eventsProvider, contextProvider);
  }

  /**
   * Static entry point for ready instances; argument order follows the module method.
   */
  public static ThumbnailGenerator provideThumbnailGenerator(
      DocumentsModule instance,
      ThumbnailStore store,
      DocumentMetadataCache metadataCache,
      DocumentContentCache contentCache,
      VaultDocumentEvents events,
      Context context) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideThumbnailGenerator(store, metadataCache, contentCache, events, context));
  }
}
