package org.ixrato.presentation.ui.activity;

import android.os.Bundle;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.databinding.ActivityEmptyBinding;
import org.ixrato.presentation.presenter.AutoUploadRefreshTokenPresenter;

/**
 * Started (e.g. from a notification) when automatic photo upload found its cloud's login refused:
 * the extra {@link #AUTHENTICATION_EXCEPTION} carries that failure, with the cloud to log in to
 * again.
 */
@Activity
public class AutoUploadRefreshTokenActivity extends BaseActivity<ActivityEmptyBinding> {

	public static final String AUTHENTICATION_EXCEPTION = "authenticationException";

	@Inject
	AutoUploadRefreshTokenPresenter presenter;

	public AutoUploadRefreshTokenActivity() {
		super(ActivityEmptyBinding::inflate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			presenter.onCreate((Throwable) getIntent().getSerializableExtra(AUTHENTICATION_EXCEPTION));
		}
	}
}
