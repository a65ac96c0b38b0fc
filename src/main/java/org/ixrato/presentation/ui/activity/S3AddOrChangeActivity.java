/*
 * Hosts the S3 form fragment, built from the cloud carried by the intent, and returns the saved
 * connection to the caller. When the presenter calls finishWithResult, the cloud goes back as the
 * activity result and the screen closes.
 */
package org.ixrato.presentation.ui.activity;

import android.content.Intent;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.intent.S3AddOrChangeIntent;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.presenter.S3AddOrChangePresenter;
import org.ixrato.presentation.ui.activity.view.S3AddOrChangeView;
import org.ixrato.presentation.ui.fragment.S3AddOrChangeFragment;
import org.ixrato.presentation.workflow.ActivityResult;

/**
 * Adds an S3 connection, or changes the one it is given.
 */
@Activity
public class S3AddOrChangeActivity extends BaseActivity<ActivityLayoutBinding> implements S3AddOrChangeView {

	@Inject
	S3AddOrChangePresenter s3AddOrChangePresenter;

	@InjectIntent
	S3AddOrChangeIntent s3AddOrChangeIntent;

	public S3AddOrChangeActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_s3_settings_title);
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			getSupportFragmentManager().beginTransaction() //
					.add(R.id.fragment_container, S3AddOrChangeFragment.newInstance(s3AddOrChangeIntent.s3Cloud())) //
					.commitNow();
		}
	}

	@Override
	public void finishWithResult(CloudModel cloud) {
		// The caller finds the cloud under ActivityResult.SINGLE_RESULT with RESULT_OK; setResult
		// must come before finish for the result to be delivered.
		setResult(RESULT_OK, new Intent().putExtra(ActivityResult.SINGLE_RESULT, cloud));
		finish();
	}
}
