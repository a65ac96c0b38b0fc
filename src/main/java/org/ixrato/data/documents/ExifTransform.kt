/*
 * Maps an EXIF orientation tag to a rotation in degrees plus optional mirroring. forOrientation
 * turns each tag into such a value, and any tag it does not list gives NONE, for which isIdentity
 * is true.
 */
package org.ixrato.data.documents

import android.media.ExifInterface

data class ExifTransform(val rotationDegrees: Int, val flipHorizontal: Boolean, val flipVertical: Boolean) {

	val isIdentity: Boolean
		get() = rotationDegrees == 0 && !flipHorizontal && !flipVertical

	companion object {

		val NONE = ExifTransform(0, false, false)

		fun forOrientation(orientation: Int) = when (orientation) {
			ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> ExifTransform(0, true, false)
			ExifInterface.ORIENTATION_ROTATE_180 -> ExifTransform(180, false, false)
			ExifInterface.ORIENTATION_FLIP_VERTICAL -> ExifTransform(0, false, true)
			// Transpose pairs a 90 degree rotation with a horizontal flip, and transverse pairs
			// 270 degrees with the same flip.
			ExifInterface.ORIENTATION_TRANSPOSE -> ExifTransform(90, true, false)
			ExifInterface.ORIENTATION_ROTATE_90 -> ExifTransform(90, false, false)
			ExifInterface.ORIENTATION_TRANSVERSE -> ExifTransform(270, true, false)
			ExifInterface.ORIENTATION_ROTATE_270 -> ExifTransform(270, false, false)
			else -> NONE
		}
	}
}
