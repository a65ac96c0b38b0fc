/*
 * Receives the hub login's redirect and passes the intent's data URI to the presenter once.
 */
package org.ixrato.presentation.ui.activity;

import android.os.Bundle;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.databinding.ActivityEmptyBinding;
import org.ixrato.presentation.presenter.HubAuthRedirectPresenter;

/**
 * Where the hub's login redirects to (its redirect URI).
 */
@Activity
public class HubAuthRedirectActivity extends BaseActivity<ActivityEmptyBinding> {

	@Inject
	HubAuthRedirectPresenter presenter;

	public HubAuthRedirectActivity() {
		super(ActivityEmptyBinding::inflate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved state means the activity is being recreated after the redirect was already
		// handled, so the URI is not passed a second time.
		if (savedInstanceState == null) {
			presenter.onRedirect(getIntent().getData());
		}
	}
}
