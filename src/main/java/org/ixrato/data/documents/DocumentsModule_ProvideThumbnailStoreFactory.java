/*
 * Dagger factory that builds a ThumbnailStore through DocumentsModule. Each get() resolves the two
 * DAOs and the Context and passes them to the static provide method. There the module derives the
 * thumbnails and copy directories from the Context.
 */
package org.ixrato.data.documents;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.db.dao.CachedFileDao;
import org.ixrato.data.db.dao.DocumentMetadataDao;

public final class DocumentsModule_ProvideThumbnailStoreFactory
    implements Factory<ThumbnailStore> {
  private final DocumentsModule module;

  private final Provider<DocumentMetadataDao> metadataDaoProvider;

  private final Provider<CachedFileDao> cachedFileDaoProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so instances come only through create().
   */
  private DocumentsModule_ProvideThumbnailStoreFactory(
      DocumentsModule module,
      Provider<DocumentMetadataDao> metadataDaoProvider,
      Provider<CachedFileDao> cachedFileDaoProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.metadataDaoProvider = metadataDaoProvider;
    this.cachedFileDaoProvider = cachedFileDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ThumbnailStore get() {
    // All three providers are queried again on each call.
    return provideThumbnailStore(
        module, metadataDaoProvider.get(), cachedFileDaoProvider.get(), contextProvider.get());
  }

  public static DocumentsModule_ProvideThumbnailStoreFactory create(
      DocumentsModule module,
      Provider<DocumentMetadataDao> metadataDaoProvider,
      Provider<CachedFileDao> cachedFileDaoProvider,
      Provider<Context> contextProvider) {
    return new DocumentsModule_ProvideThumbnailStoreFactory(
        module, metadataDaoProvider, cachedFileDaoProvider, contextProvider);
  }

  public static ThumbnailStore provideThumbnailStore(
      DocumentsModule instance,
      DocumentMetadataDao metadataDao,
      CachedFileDao cachedFileDao,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideThumbnailStore(metadataDao, cachedFileDao, context));
  }
}
