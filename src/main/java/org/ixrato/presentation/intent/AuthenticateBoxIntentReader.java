/*
 * The constructor calls the caller's getIntent and keeps nothing, as the interface declares no
 * getters.
 */
package org.ixrato.presentation.intent;

import org.ixrato.presentation.ui.activity.AuthenticateBoxActivity;

public class AuthenticateBoxIntentReader implements AuthenticateBoxIntent {

	public AuthenticateBoxIntentReader(AuthenticateBoxActivity caller) {
		caller.getIntent();
	}
}
