package org.ixrato.domain.repository

import org.ixrato.domain.VaultPath
import org.ixrato.domain.usecases.cloud.UploadState

interface VaultDocumentListener {
	/**
	 * Notifies listeners about changes to [folder]. This may either mean that a direct child was
	 * changed/deleted, or that an intermediate subfolder was renamed/moved/deleted.
	 */
	fun onChanged(folder: VaultPath)

	/**
	 * Failure and progress callbacks default to no-ops, so a listener only has to implement
	 * onChanged.
	 */
	fun onChangeFailed(path: VaultPath, error: Throwable, userInitiated: Boolean) {
	}

	fun onUploadProgress(path: VaultPath, progress: org.ixrato.domain.usecases.cloud.Progress<UploadState>) {
	}
}
