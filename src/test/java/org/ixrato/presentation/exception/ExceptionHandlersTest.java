/*
 * Checks that ExceptionHandlers maps an error whose cause it knows to that cause's message and
 * anything else to the generic one. An UnknownHostException wrapped in a RuntimeException still
 * gives the no-network message, so the cause is looked at, not only the thrown type.
 */
package org.ixrato.presentation.exception;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.net.UnknownHostException;

import org.ixrato.presentation.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlersTest {

	@Test
	public void aKnownCauseGivesItsMessageAnyOtherTheDefault() {
		Context context = RuntimeEnvironment.getApplication();
		ExceptionHandlers handlers = new ExceptionHandlers(context, new DefaultExceptionHandler(context));

		assertEquals(context.getString(R.string.error_no_network_connection), handlers.messageFor(new RuntimeException(new UnknownHostException("host"))));
		assertEquals(context.getString(R.string.error_generic), handlers.messageFor(new IllegalStateException()));
	}
}
