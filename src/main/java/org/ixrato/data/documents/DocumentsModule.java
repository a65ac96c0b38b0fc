/*
 * Dagger module wiring the documents layer as singletons: a task scheduler, a metadata cache, a
 * content cache, a thumbnail store and a thumbnail generator. The scheduler feeds both caches, the
 * metadata cache feeds the content cache and the generator, and the store feeds both the content
 * cache and the generator. The content cache and the thumbnail store are given the same copy
 * directory under the no-backup files area.
 */
package org.ixrato.data.documents;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import org.ixrato.data.db.dao.CachedFileDao;
import org.ixrato.data.db.dao.DocumentMetadataDao;
import org.ixrato.data.repository.DispatchingCloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.util.file.MimeTypes;

@Module
public class DocumentsModule {

	@Provides
	@Singleton
	public CloudTaskScheduler provideCloudTaskScheduler() {
		return new CloudTaskScheduler();
	}

	@Provides
	@Singleton
	public DocumentMetadataCache provideDocumentMetadataCache(DocumentMetadataDao dao, CloudTaskScheduler cloudTaskScheduler, //
															  VaultDocumentEvents invalidator, DispatchingCloudContentRepository cloudContentRepository, //
															  CloudRepository cloudRepository, VaultRepository vaultRepository, //
															  MimeTypes mimeTypes) {
		// The VaultDocumentEvents argument, named invalidator here, goes to the cache's third
		// constructor parameter.
		return new DocumentMetadataCache(dao, cloudTaskScheduler, invalidator, cloudContentRepository, cloudRepository, vaultRepository, mimeTypes);
	}

	@Provides
	@Singleton
	public DocumentContentCache provideDocumentContentCache(CachedFileDao cachedFileDao, DocumentMetadataCache metadataCache, CloudTaskScheduler cloudTaskScheduler, //
															DispatchingCloudContentRepository cloudContentRepository, ThumbnailStore thumbnailStore, Context context) {
		// The copy directory comes from copyDirectory(context), so it matches the one given to the
		// thumbnail store.
		return new DocumentContentCache(cachedFileDao, metadataCache, cloudTaskScheduler, cloudContentRepository, copyDirectory(context), thumbnailStore);
	}

	@Provides
	@Singleton
	public ThumbnailStore provideThumbnailStore(DocumentMetadataDao documentMetadataDao, CachedFileDao cachedFileDao, Context context) {
		// Stored thumbnails sit in the no-backup files area, which Android excludes from backups,
		// beside the copy directory the store also receives.
		return new ThumbnailStore(new File(context.getNoBackupFilesDir(), "thumbnails"), documentMetadataDao, cachedFileDao, copyDirectory(context));
	}

	@Provides
	@Singleton
	public ThumbnailGenerator provideThumbnailGenerator(ThumbnailStore store, DocumentMetadataCache metadataCache, DocumentContentCache cache, VaultDocumentEvents invalidator, Context context) {
		// The generator's working directory is under the cache dir, which the system may clear,
		// and is separate from the store's thumbnails directory.
		return new ThumbnailGenerator(store, metadataCache, cache, invalidator, new File(context.getCacheDir(), "thumbnails"));
	}

	/**
	 * Each call returns a new File with the same path, so every caller points at one shared
	 * directory.
	 */
	private static File copyDirectory(Context ctx) {
		return new File(ctx.getNoBackupFilesDir(), "documents-provider");
	}
}
