/*
 * Passes the URI that the hub login redirected to on to HubAuthRedirects, then closes this screen
 * at once, so it never stays on top of the unlock screen.
 */
package org.ixrato.presentation.presenter;

import android.net.Uri;

import javax.inject.Inject;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.ui.activity.view.View;
import org.ixrato.presentation.util.HubAuthRedirects;

/**
 * Hands the hub login's redirect to the unlock screen waiting for it.
 */
public class HubAuthRedirectPresenter extends Presenter<View> {

	private final HubAuthRedirects hubAuthRedirects;

	@Inject
	public HubAuthRedirectPresenter(ExceptionHandlers exceptionHandlers, HubAuthRedirects hubAuthRedirects) {
		super(exceptionHandlers);
		this.hubAuthRedirects = hubAuthRedirects;
	}

	public void onRedirect(Uri uri) {
		hubAuthRedirects.receiveRedirect(uri);
		// Closes only after the redirect has been handed over.
		finish();
	}
}
