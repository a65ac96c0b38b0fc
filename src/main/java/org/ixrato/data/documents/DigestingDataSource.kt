package org.ixrato.data.documents

import android.content.Context
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.Date
import java.util.Optional
import org.ixrato.domain.usecases.cloud.DataSource

/**
 * Passes the content of [delegate] on and keeps the SHA-256 digest of the last stream opened, once it was read to its end.
 */
class DigestingDataSource(private val delegate: DataSource) : DataSource {

	/** Null until a stream opened last has been read to its end. */
	@Volatile
	var digestOfCompleteRead: ByteArray? = null
		private set

	override fun open(context: Context?): InputStream? {
		digestOfCompleteRead = null
		val stream = delegate.open(context) ?: return null
		val digest = MessageDigest.getInstance("SHA-256")
		return object : DigestInputStream(stream, digest) {
			private var ended = false

			override fun read(): Int = super.read().also { if (it < 0) ended() }

			override fun read(b: ByteArray, off: Int, len: Int): Int = super.read(b, off, len).also { if (it < 0) ended() }

			private fun ended() {
				if (!ended) {
					ended = true
					digestOfCompleteRead = digest.digest()
				}
			}
		}
	}

	override fun size(context: Context?): Long? = delegate.size(context)

	override fun modifiedDate(context: Context?): Optional<Date> = delegate.modifiedDate(context)
}
