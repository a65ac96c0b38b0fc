/*
 * Fans out document change, failure and upload progress events to every registered listener, with
 * one shared listener set for the whole app; listeners may be added or removed while an event is
 * delivered, since each loop iterates over a snapshot of the set.
 */
package org.ixrato.data.documents

import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import javax.inject.Singleton
import org.ixrato.domain.VaultPath
import org.ixrato.domain.repository.VaultDocumentListener
import org.ixrato.domain.usecases.cloud.Progress
import org.ixrato.domain.usecases.cloud.UploadState

@Singleton
class VaultDocumentEvents @Inject constructor() {
	/**
	 * Adding a listener twice keeps one entry, so it is notified once per event.
	 */
	private val listeners = CopyOnWriteArraySet<VaultDocumentListener>()

	fun addListener(listener: VaultDocumentListener) {
		listeners.add(listener)
	}

	fun removeListener(listener: VaultDocumentListener) {
		listeners.remove(listener)
	}

	fun onChanged(folder: VaultPath) {
		listeners.forEach { it.onChanged(folder) }
	}

	fun onChangeFailed(path: VaultPath, error: Throwable, userInitiated: Boolean) {
		listeners.forEach { it.onChangeFailed(path, error, userInitiated) }
	}

	fun onUploadProgress(path: VaultPath, progress: Progress<UploadState>) {
		listeners.forEach { it.onUploadProgress(path, progress) }
	}
}
