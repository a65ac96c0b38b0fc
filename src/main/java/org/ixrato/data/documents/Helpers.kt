/*
 * Small, independent helpers for the documents layer that share no state. They wait on futures
 * with optional cancellation, compare timestamps, name conflict copies, build cached folder and
 * file nodes from stored metadata, and report close-write events on a file.
 */
package org.ixrato.data.documents

import android.os.CancellationSignal
import android.os.FileObserver
import org.ixrato.data.db.entities.DocumentMetadataEntity
import org.ixrato.domain.CachedVaultFile
import org.ixrato.domain.CachedVaultFolder
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudNode
import org.ixrato.domain.VaultPath
import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.ExecutionException

// Blocks until the future completes and rethrows the cause of its failure. Cancelling the
// signal stops the wait without cancelling the future itself.
internal fun <T> CompletableFuture<T>.await(signal: CancellationSignal? = null): T {
	// The bridge mirrors this future, so cancelling the bridge ends the get below while this
	// future keeps running.
	val signaled = signal?.let {
		CompletableFuture<T>().also { bridge ->
			whenComplete { result, exception ->
				if (exception != null) bridge.completeExceptionally(exception) else bridge.complete(result)
			}
			it.setOnCancelListener { bridge.cancel(false) }
		}
	}
	return try {
		(signaled ?: this).get()
	} catch (e: ExecutionException) {
		// Rethrows the original failure rather than its ExecutionException wrapper.
		throw e.cause ?: e
	} catch (e: CancellationException) {
		// If the signal was cancelled, this throws OperationCanceledException; otherwise the
		// future itself was cancelled and its exception is rethrown.
		signal?.throwIfCanceled()
		throw e
	} finally {
		signal?.setOnCancelListener(null)
	}
}

internal fun Throwable.unwrap() = (this as? CompletionException)?.cause ?: this

// Whether both timestamps are known and fall into the same second
internal fun isSameSecond(lastModified: Long?, otherLastModified: Long?): Boolean {
	if (lastModified == null || otherLastModified == null) return false
	// For example, 1999 and 1000 both give second 1 and match, while 999 and 1000 do not.
	return lastModified / 1000 == otherLastModified / 1000
}

internal fun conflictCopyName(name: String, suffix: String): String {
	// "photo.jpg" with "copy" becomes "photo (copy).jpg"; ".hidden" has its dot at index 0, so it
	// becomes ".hidden (copy)".
	val extensionIndex = name.lastIndexOf('.')
	return if (extensionIndex > 0) {
		"${name.substring(0, extensionIndex)} ($suffix)${name.substring(extensionIndex)}"
	} else {
		"$name ($suffix)"
	}
}

/**
 * The root path is empty and other paths start with a slash, so joining "parent/name" never
 * doubles the slash.
 */
internal fun cachedVaultFolder(cloud: Cloud?, folder: VaultPath, documentId: String? = null) =
	CachedVaultFolder(cloud, if (folder.isRoot) "" else "/${folder.path}", documentId)

internal fun cachedVaultNode(parent: CachedVaultFolder, metadata: DocumentMetadataEntity, documentId: String, uploadFailure: Throwable?, thumbnail: File?): CloudNode =
	if (metadata.isFolder) {
		CachedVaultFolder(parent.cloud, "${parent.path}/${metadata.name}", documentId)
	} else {
		CachedVaultFile(
			parent,
			metadata.name,
			metadata.size,
			metadata.lastModified?.let { Date(it) },
			when {
				// A failure is shown only while the metadata still marks the file as uploading.
				!metadata.isUploading -> CachedVaultFile.Upload.NONE
				uploadFailure != null -> CachedVaultFile.Upload.FAILED
				else -> CachedVaultFile.Upload.PENDING
			},
			thumbnail,
			documentId)
	}

/**
 * Calls [onClosed] each time a writer closes [file], until the returned watch is closed.
 */
@Suppress("DEPRECATION")
internal fun watchCloseWrite(file: File, onClosed: () -> Unit): AutoCloseable {
	val observer = object : FileObserver(file.path, CLOSE_WRITE) {
		override fun onEvent(event: Int, path: String?) {
			// The mask is only CLOSE_WRITE, so any event means a writer closed the file.
			onClosed()
		}
	}
	observer.startWatching()
	return AutoCloseable { observer.stopWatching() }
}
