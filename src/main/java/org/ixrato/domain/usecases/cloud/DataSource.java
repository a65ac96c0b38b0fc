package org.ixrato.domain.usecases.cloud;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Optional;

/**
 * Content to upload. open may be called more than once and gives a new stream each time.
 */
public interface DataSource {

	/**
	 * Null when the content is gone.
	 */
	InputStream open(Context context) throws IOException;

	/**
	 * Null when not known.
	 */
	Long size(Context context);

	Optional<Date> modifiedDate(Context context);
}
