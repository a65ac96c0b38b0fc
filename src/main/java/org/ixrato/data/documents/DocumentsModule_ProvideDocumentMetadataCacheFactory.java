/*
 * Dagger factory that builds a DocumentMetadataCache through DocumentsModule. It holds one
 * provider for each of the seven dependencies, resolves them all on each get(), and passes them to
 * the static provide method. That method calls the module, which forwards them to the cache
 * constructor, and rejects a null result.
 */
package org.ixrato.data.documents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.db.dao.DocumentMetadataDao;
import org.ixrato.data.repository.DispatchingCloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.util.file.MimeTypes;

public final class DocumentsModule_ProvideDocumentMetadataCacheFactory
    implements Factory<DocumentMetadataCache> {
  private final DocumentsModule module;

  private final Provider<DocumentMetadataDao> daoProvider;

  private final Provider<CloudTaskScheduler> schedulerProvider;

  /**
   * Feeds the module parameter named invalidator, which takes a VaultDocumentEvents.
   */
  private final Provider<VaultDocumentEvents> eventsProvider;

  private final Provider<DispatchingCloudContentRepository> contentRepositoryProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<VaultRepository> vaultRepositoryProvider;

  private final Provider<MimeTypes> mimeTypesProvider;

  /**
   * Private so instances come only through create().
   */
  private DocumentsModule_ProvideDocumentMetadataCacheFactory(
      DocumentsModule module,
      Provider<DocumentMetadataDao> daoProvider,
      Provider<CloudTaskScheduler> schedulerProvider,
      Provider<VaultDocumentEvents> eventsProvider,
      Provider<DispatchingCloudContentRepository> contentRepositoryProvider,
      Provider<CloudRepository> cloudRepositoryProvider,
      Provider<VaultRepository> vaultRepositoryProvider,
      Provider<MimeTypes> mimeTypesProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventsProvider = eventsProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
    this.mimeTypesProvider = mimeTypesProvider;
  }

  @Override
  public DocumentMetadataCache get() {
    // Every provider is asked again on each call, in the module method's parameter order; this
    // class caches no result.
    return provideDocumentMetadataCache(
        module,
        daoProvider.get(),
        schedulerProvider.get(),
        eventsProvider.get(),
        contentRepositoryProvider.get(),
        cloudRepositoryProvider.get(),
        vaultRepositoryProvider.get(),
        mimeTypesProvider.get());
  }

  /**
   * Stores the providers only; no dependency is resolved until get().
   */
  public static DocumentsModule_ProvideDocumentMetadataCacheFactory create(
      DocumentsModule module,
      Provider<DocumentMetadataDao> daoProvider,
      Provider<CloudTaskScheduler> schedulerProvider,
      Provider<VaultDocumentEvents> eventsProvider,
      Provider<DispatchingCloudContentRepository> contentRepositoryProvider,
      Provider<CloudRepository> cloudRepositoryProvider,
      Provider<VaultRepository> vaultRepositoryProvider,
      Provider<MimeTypes> mimeTypesProvider) {
    return new DocumentsModule_ProvideDocumentMetadataCacheFactory(
        module, daoProvider, schedulerProvider, eventsProvider, contentRepositoryProvider, cloudRepositoryProvider, vaultRepositoryProvider, mimeTypesProvider);
  }

  /**
   * Static path usable with ready instances; the argument order here must match the module method.
   */
  public static DocumentMetadataCache provideDocumentMetadataCache(
      DocumentsModule instance,
      DocumentMetadataDao dao,
      CloudTaskScheduler scheduler,
      VaultDocumentEvents events,
      DispatchingCloudContentRepository contentRepository,
      CloudRepository cloudRepository,
      VaultRepository vaultRepository,
      MimeTypes mimeTypes) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentMetadataCache(dao, scheduler, events, contentRepository, cloudRepository, vaultRepository, mimeTypes));
  }
}
