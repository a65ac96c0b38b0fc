package org.ixrato.data.documents

import org.ixrato.util.named
import timber.log.Timber

/**
 * All log output from this file is tagged with this name.
 */
private val LOG = Timber.named("VaultDocumentRepository")
