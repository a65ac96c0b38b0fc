package org.ixrato.data.documents

import android.content.Context
import java.io.InputStream
import java.util.Date
import java.util.Optional
import org.ixrato.domain.usecases.cloud.DataSource

/**
 * The content of [delegate], modified at [modified].
 */
class DatedDataSource(private val delegate: DataSource, private val modified: Date) : DataSource {

	override fun open(context: Context?): InputStream? = delegate.open(context)

	override fun size(context: Context?): Long? = delegate.size(context)

	override fun modifiedDate(context: Context?): Optional<Date> = Optional.of(modified)
}
