package org.ixrato.data.documents

import java.io.File
import java.io.IOException
import org.ixrato.data.db.dao.CachedFileDao
import org.ixrato.data.db.dao.DocumentMetadataDao
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.util.named
import timber.log.Timber

private val LOG = Timber.named("ThumbnailStore")

/**
 * Manages the thumbnails of the documents of all vaults in a single directory.
 *
 * Each thumbnail is stored in a file named after the vault, the id of the file in the document metadata database, and a
 * version of the file.
 */
class ThumbnailStore(private val directory: File, private val metadataDao: DocumentMetadataDao, private val cachedFileDao: CachedFileDao, private val copyDirectory: File) {

	private val lock = Any()

	/**
	 * The version of the content of [metadata], or null if it is not known.
	 */
	fun version(metadata: DocumentMetadataEntity): String? {
		if (metadata.isUploading) {
			// Content that is still being uploaded is cached locally
			val cachedFile = cachedFileDao.load(metadata.vaultId, metadata.path) ?: return null
			// Identified by the local copy and its modification time
			return "${cachedFile.localName}-${File(copyDirectory, cachedFile.localName).lastModified()}"
		}
		// Milliseconds are truncated to seconds, so 12345678 becomes "m12345".
		return metadata.lastModified?.let { "m${it / 1000L}" }
	}

	/**
	 * The thumbnail of [metadata], or null if it is not cached.
	 */
	fun thumbnail(metadata: DocumentMetadataEntity): File? {
		val version = version(metadata) ?: return null
		return file(metadata, version).takeIf { it.exists() }
	}

	/**
	 * Writes [jpeg] as the thumbnail of [metadata] of version [version].
	 */
	@Throws(IOException::class)
	fun put(metadata: DocumentMetadataEntity, version: String, jpeg: ByteArray) {
		synchronized(lock) {
			directory.mkdirs()
			// Write the file to a temporary location first and rename it into place afterwards
			val temporaryFile = File(directory, "${file(metadata, version).name}.tmp")
			temporaryFile.writeBytes(jpeg)
			// The rename keeps thumbnail() from returning a partially written file.
			if (!temporaryFile.renameTo(file(metadata, version))) {
				temporaryFile.delete()
				LOG.w("Failed to store the thumbnail of ${metadata.vaultId}:${metadata.id}")
			}
		}
	}

	/**
	 * Deletes all thumbnails that do not belong to the latest known version of any document or to a document that does
	 * not exist anymore.
	 */
	fun evict() {
		synchronized(lock) {
			val files = directory.listFiles() ?: return
			// Names are vaultId_id_version.jpg. The split limit leaves underscores in the version
			// intact.
			val metadataIds = files.mapNotNull { metadataId(it) }.distinct()
			val keepFileNames = metadataIds
				.chunked(MAX_QUERY_VARIABLES)
				.flatMap { metadataDao.loadByIds(it) }
				.mapNotNull { metadata -> version(metadata)?.let { file(metadata, it).name } }
				.toHashSet()
			// This also deletes files whose id does not parse and thumbnails of documents with no
			// metadata left.
			files.filter { it.name !in keepFileNames }.forEach(::delete)
		}
	}

	/**
	 * Deletes all thumbnails of the documents with any of [documentIds].
	 */
	fun delete(documentIds: List<String>) {
		// An id "a:b" matches names starting "a_b_". The trailing underscore keeps "1:1" from
		// matching "1_12_…".
		val fileNamePrefixes = documentIds.map { ("${it.replace(':', '_')}_") }
		synchronized(lock) {
			directory.listFiles { file -> fileNamePrefixes.any { file.name.startsWith(it) } }?.forEach(::delete)
		}
	}

	/**
	 * Deletes all thumbnails.
	 */
	fun clear() {
		synchronized(lock) {
			directory.listFiles()?.forEach(::delete)
		}
	}

	// Not locked, so a concurrent put() or evict() can make the total momentarily inaccurate.
	fun size(): Long {
		return directory.listFiles()?.sumOf { it.length() } ?: 0
	}

	private fun metadataId(file: File): Long? {
		return file.name.split('_', limit = 3).getOrNull(1)?.toLongOrNull()
	}

	private fun file(metadata: DocumentMetadataEntity, version: String): File {
		return File(directory, "${metadata.vaultId}_${metadata.id}_$version.jpg")
	}

	private fun delete(file: File) {
		if (!file.delete()) LOG.w("Failed to delete thumbnail ${file.name}")
	}

	companion object {
		const val DIRECTORY_NAME = "thumbnails"

		private const val MAX_QUERY_VARIABLES = 999
	}
}
