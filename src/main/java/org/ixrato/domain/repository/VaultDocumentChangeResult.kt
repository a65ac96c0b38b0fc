package org.ixrato.domain.repository

import org.ixrato.domain.VaultPath

/**
 * The `path` passed here does not necessarily match the one (or one of the ones) passed to the respective method.
 * It represents the "current" path of the vault's node that was affected by the change.
 */
class VaultDocumentChangeResult<T>(val path: VaultPath, val node: T)
