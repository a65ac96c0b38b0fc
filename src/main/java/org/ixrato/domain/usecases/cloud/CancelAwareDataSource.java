/*
 * Decorates another data source: open wraps the delegate's stream so that each read first checks
 * the shared Flag, while size and modifiedDate pass straight through. The flag is read anew on
 * every read call rather than once at open, so setting it after open still stops the stream. A
 * null stream from the delegate is returned as is, with no wrapper.
 */
package org.ixrato.domain.usecases.cloud;

import android.content.Context;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Optional;
import java.util.concurrent.CancellationException;

/**
 * A data source whose stream stops with a CancellationException as soon as the flag is set, so a
 * running upload ends at its next read.
 */
public class CancelAwareDataSource implements DataSource {

	private final DataSource delegate;
	private final Flag cancelled;

	private CancelAwareDataSource(DataSource delegate, Flag cancelled) {
		this.delegate = delegate;
		this.cancelled = cancelled;
	}

	public static DataSource wrap(DataSource delegate, Flag cancelled) {
		return new CancelAwareDataSource(delegate, cancelled);
	}

	@Override
	public InputStream open(Context context) throws IOException {
		InputStream in = delegate.open(context);
		if (in == null) {
			return null;
		}
		// Only the two read methods check the flag; skip, available and close go straight to the
		// wrapped stream, so it can still be closed after cancellation.
		return new FilterInputStream(in) {
			@Override
			public int read() throws IOException {
				checkCancelled();
				return super.read();
			}

			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				checkCancelled();
				return super.read(b, off, len);
			}
		};
	}

	private void checkCancelled() {
		if (cancelled.get()) {
			throw new CancellationException("Cancelled while reading");
		}
	}

	@Override
	public Long size(Context context) {
		return delegate.size(context);
	}

	@Override
	public Optional<Date> modifiedDate(Context context) {
		return delegate.modifiedDate(context);
	}
}
