/*
 * The constructor calls the caller's getIntent but stores nothing, since the interface declares no
 * getters to answer.
 */
package org.ixrato.presentation.intent;

import org.ixrato.presentation.ui.activity.AuthenticatePCloudActivity;

public class AuthenticatePCloudIntentReader implements AuthenticatePCloudIntent {

	public AuthenticatePCloudIntentReader(AuthenticatePCloudActivity caller) {
		caller.getIntent();
	}
}
