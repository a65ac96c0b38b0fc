package org.ixrato.data.documents

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.math.min
import org.ixrato.domain.VaultPath
import org.ixrato.util.named
import timber.log.Timber

private const val THUMBNAIL_SIZE = 256

private val LOG = Timber.named("ThumbnailGenerator")

/**
 * JPEG has no alpha channel, so transparent pixels are painted over white first and come out white
 * in the thumbnail.
 */
private fun Bitmap.opaque(): Bitmap {
	if (!hasAlpha()) return this
	val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
	result.eraseColor(Color.WHITE)
	val canvas = Canvas(result)
	canvas.drawBitmap(this, 0f, 0f, null)
	return result
}

/**
 * Applies the EXIF orientation of [image] to [this], so that the thumbnail is stored upright.
 */
private fun Bitmap.upright(image: File): Bitmap {
	val orientation = try {
		ExifInterface(image.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
	} catch (ioException: IOException) {
		ExifInterface.ORIENTATION_NORMAL
	}
	val exifTransform = ExifTransform.forOrientation(orientation)
	if (exifTransform.isIdentity) return this

	val matrix = Matrix()
	matrix.postRotate(exifTransform.rotationDegrees.toFloat())
	matrix.postScale(if (exifTransform.flipHorizontal) -1f else 1f, if (exifTransform.flipVertical) -1f else 1f)
	// Filtering smooths the rotated or flipped pixels. A 90° turn swaps width and height in the
	// returned bitmap.
	return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * Decodes a downsampled copy of [image] and encodes it as a JPEG thumbnail.
 *
 * @return The JPEG data of the thumbnail, or null if the image can not be decoded
 */
internal fun jpegThumbnail(image: File): ByteArray? {
	val boundsOptions = BitmapFactory.Options().apply {
		inJustDecodeBounds = true
	}
	BitmapFactory.decodeFile(image.path, boundsOptions)
	// The bounds pass decodes no pixels. A non-positive size means the file is not a decodable
	// image.
	if (boundsOptions.outWidth <= 0 || boundsOptions.outHeight <= 0) return null

	// Largest power of two that still keeps the shorter side at least THUMBNAIL_SIZE pixels
	var inSampleSize = 1
	// For example, 3000x4000 gives sizes 2, 4 and then 8, since 3000/16 = 187 < 256. That decodes
	// at 375x500.
	while (min(boundsOptions.outWidth, boundsOptions.outHeight) / (inSampleSize * 2) >= THUMBNAIL_SIZE) {
		inSampleSize *= 2
	}

	val sampledOptions = BitmapFactory.Options().apply {
		this.inSampleSize = inSampleSize
	}
	// The first pass only read the bounds, so this second pass decodes the actual pixels at the
	// reduced size.
	val decoded = BitmapFactory.decodeFile(image.path, sampledOptions) ?: return null
	val bitmap = decoded.upright(image).opaque()
	return ByteArrayOutputStream().use { stream ->
		if (bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)) {
			stream.toByteArray()
		} else {
			null
		}
	}
}

class ThumbnailGenerator @JvmOverloads constructor(
	private val store: ThumbnailStore,
	private val metadataCache: DocumentMetadataCache,
	private val contentCache: DocumentContentCache,
	private val events: VaultDocumentEvents,
	private val temporaryDirectory: File,
	private val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "ThumbnailGenerator").apply { isDaemon = true } },
	private val makeThumbnail: (File) -> ByteArray? = ::jpegThumbnail
) {

	// Stops a thumbnail download while someone waits for a download of the content cache
	private class GaveWay : CancellationException("Gave way to a download someone waits for")

	private val requested = ArrayDeque<VaultPath>()
	private var isRunning = false
	// Versions of images that couldn't be decoded, so they aren't tried again
	private val undecodable = HashSet<String>()

	init {
		contentCache.onAwaitedDownloadsDone = ::resume
	}

	// Queues the paths in front of earlier requests and starts working through them
	fun request(paths: List<VaultPath>) {
		synchronized(requested) {
			// Reversed so the first given path ends up at the front; an already queued path moves
			// forward instead of appearing twice.
			paths.asReversed().forEach { requested.apply { remove(it); addFirst(it) } }
			// Only one loop runs at a time, and a running loop picks up the new paths.
			if (isRunning) return
			isRunning = true
		}
		executor.execute(::makeRequested)
	}

	// Picks the work up again once the last download waiting for the content cache is done
	private fun resume() {
		synchronized(requested) {
			if (isRunning || requested.isEmpty()) return
			isRunning = true
		}
		executor.execute(::makeRequested)
	}

	private fun makeRequested() {
		var madeSome = false
		while (true) {
			val path = synchronized(requested) {
				// While a download is awaited, the loop stops without taking a path; resume starts
				// it again.
				val next = if (contentCache.hasAwaitedDownloads()) null else requested.removeFirstOrNull()
				if (next == null) {
					// Cleared under the same lock that found no work, so a concurrent request
					// either sees it set or starts a new loop.
					isRunning = false
				}
				next
			} ?: break
			try {
				if (make(path)) {
					madeSome = true
				}
			} catch (e: Exception) {
				// A thumbnail that gave way to an awaited download is queued again, other failures are logged
				if (generateSequence<Throwable>(e) { it.cause }.any { it is GaveWay }) {
					synchronized(requested) {
						// Put back in front so it is the first one tried once the loop resumes.
						if (!requested.contains(path)) requested.addFirst(path)
					}
				} else {
					LOG.w(e, "Making the thumbnail of ${metadataCache.logId(path)} failed")
				}
			}
		}
		// Evicted once per batch rather than after every thumbnail.
		if (madeSome) store.evict()
	}

	private fun make(path: VaultPath): Boolean {
		val metadata = metadataCache.cachedDocument(path)?.takeIf { it.isImage } ?: return false
		// Keyed by the version too, so a changed image is tried again
		val version = store.version(metadata) ?: return false
		val requestId = "${metadata.id}-$version"
		// A version that failed to decode is skipped until the image changes.
		if (store.thumbnail(metadata) != null || synchronized(requested) { requestId in undecodable }) return false
		val readableReplica = contentCache.currentCopy(path, metadata)
		val source = readableReplica ?: download(path)
		try {
			val thumbnail = makeThumbnail(source) ?: return LOG.i("${metadataCache.logId(path)} can't be decoded").let {
				synchronized(requested) { undecodable.add(requestId) }
				false
			}

			store.put(metadata, version, thumbnail)
		} finally {
			// A cache copy is released and a downloaded temporary file deleted, whether or not
			// making the thumbnail succeeded.
			if (readableReplica != null) contentCache.release(readableReplica) else source.delete()
		}
		events.onChanged(requireNotNull(path.parent))
		return true
	}

	private fun download(path: VaultPath): File {
		temporaryDirectory.mkdirs()
		val temporaryFile = File.createTempFile("thumbnail", ".tmp", temporaryDirectory)
		return try {
			// Aborts as soon as someone waits for a download
			contentCache.downloadUnrecorded(path, temporaryFile) {
				if (contentCache.hasAwaitedDownloads()) throw GaveWay()
			}
			temporaryFile
		} catch (e: Exception) {
			temporaryFile.delete()
			throw e
		}
	}
}
