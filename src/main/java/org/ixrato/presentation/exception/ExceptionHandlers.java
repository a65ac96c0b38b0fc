/*
 * Maps failures to message strings. The constructor fills an insertion-ordered table from
 * exception type to string resource. messageFor walks the cause chain and checks each cause
 * against that table in order. handle logs the failure with Timber first, then shows the message
 * on the given view.
 */
package org.ixrato.presentation.exception;

import android.content.Context;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.IllegalFileNameException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.exception.license.LicenseNotValidException;
import org.ixrato.domain.exception.update.GeneralUpdateErrorException;
import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.activity.view.View;

import timber.log.Timber;

/**
 * Turns a failure into the message the screen shows: the first known type the failure (or one of
 * its causes) has gives the message, else the default handler does.
 */
public class ExceptionHandlers {

	private final Context context;
	private final DefaultExceptionHandler defaultExceptionHandler;
	/**
	 * LinkedHashMap keeps put order, so if one listed type ever extends another, whichever was put
	 * first wins for instances of the subclass.
	 */
	private final Map<Class<? extends Throwable>, Integer> messages = new LinkedHashMap<>();

	@Inject
	public ExceptionHandlers(Context context, DefaultExceptionHandler defaultExceptionHandler) {
		this.context = context;
		this.defaultExceptionHandler = defaultExceptionHandler;
		// UnknownHostException and ConnectException are unrelated IOException subclasses, so each
		// needs its own entry to give the same no-network text.
		messages.put(UnknownHostException.class, R.string.error_no_network_connection);
		messages.put(ConnectException.class, R.string.error_no_network_connection);
		messages.put(CloudNodeAlreadyExistsException.class, R.string.error_node_already_exists);
		messages.put(NoSuchCloudFileException.class, R.string.error_no_such_file);
		messages.put(IllegalFileNameException.class, R.string.error_illegal_file_name);
		messages.put(AuthenticationException.class, R.string.error_authentication_failed);
		messages.put(LicenseNotValidException.class, R.string.error_license_not_valid);
		messages.put(GeneralUpdateErrorException.class, R.string.error_update_failed);
	}

	public void handle(View view, Throwable e) {
		// Logged before the message is built, so the full stack trace is kept even when only a
		// generic text reaches the screen.
		Timber.tag("ExceptionHandlers").e(e);
		view.showError(messageFor(e));
	}

	public String messageFor(Throwable e) {
		// Each cause is checked against every entry before moving on to the next cause. So a type
		// found on a wrapper beats one deeper down. For example, a wrapper whose cause is a
		// ConnectException gives the no-network message when the wrapper itself is not listed.
		for (Throwable cause = e; cause != null; cause = cause.getCause()) {
			for (Map.Entry<Class<? extends Throwable>, Integer> message : messages.entrySet()) {
				if (message.getKey().isInstance(cause)) {
					return context.getString(message.getValue());
				}
			}
		}
		// Reached when no cause matches any entry. The original top exception, not the last cause,
		// goes to the default handler.
		return defaultExceptionHandler.messageFor(e);
	}
}
