/*
 * Singleton data source of zero bytes: each open returns a fresh empty stream, size reports 0, and
 * no modified date is given.
 */
package org.ixrato.domain.usecases.cloud

import android.content.Context
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Date
import java.util.Optional

/**
 * No content: creates an empty file.
 */
object EmptyDataSource : DataSource {

	override fun open(context: Context?): InputStream = ByteArrayInputStream(ByteArray(0))

	override fun size(context: Context?): Long = 0L

	override fun modifiedDate(context: Context?): Optional<Date> = Optional.empty()
}
