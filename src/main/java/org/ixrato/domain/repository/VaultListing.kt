/*
 * Holds a folder, its listed nodes, a loading flag and an optional error.
 */
package org.ixrato.domain.repository

import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode

class VaultListing(val folder: CloudFolder, val nodes: List<CloudNode>, val isLoading: Boolean, val error: Throwable?)
