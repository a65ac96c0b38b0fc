package org.ixrato.data.documents

import org.ixrato.util.named
import timber.log.Timber

private val FIRST_WRITE_GRACE_PERIOD = 2_000L
private val FIRST_WRITE_POLL_INTERVAL = 50L
/**
 * At 50 per poll, the 60,000 wait limit spans 1,200 poll intervals.
 */
private val MAX_FIRST_WRITE_WAIT = 60_000L

private val MAX_LISTING_ATTEMPTS = 3

private val MAX_NAME_COLLISION_RETRIES = 5

private val LOG = Timber.named("DocumentMetadataCache")

private val REFRESH_INTERVAL_MILLIS = 30_000L
