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
import kotlin.math.min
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
	matrix.postRotate(exifTransform.rotationDegrees)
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
