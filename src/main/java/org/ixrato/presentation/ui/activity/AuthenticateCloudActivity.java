package org.ixrato.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.databinding.ActivityEmptyBinding;
import org.ixrato.presentation.intent.AuthenticateCloudIntent;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.presenter.AuthenticateCloudPresenter;
import org.ixrato.presentation.ui.activity.view.AuthenticateCloudView;
import org.ixrato.presentation.workflow.ActivityResult;

/**
 * Logs in to the cloud it is given and hands back the stored connection; it shows nothing of its
 * own. A sign-in page returns here through its redirect URI ({@link AuthenticateCloudPresenter#REDIRECT_URI}).
 */
@Activity
public class AuthenticateCloudActivity extends BaseActivity<ActivityEmptyBinding> implements AuthenticateCloudView {

	@Inject
	AuthenticateCloudPresenter presenter;

	@InjectIntent
	AuthenticateCloudIntent authenticateCloudIntent;

	public AuthenticateCloudActivity() {
		super(ActivityEmptyBinding::inflate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			presenter.authenticate(authenticateCloudIntent.cloud());
		}
	}

	/**
	 * A sign-in or folder choice the user cancelled ends this screen too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getData() != null) {
			presenter.onSignInRedirect(authenticateCloudIntent.cloud(), intent.getData());
		}
	}

	@Override
	public void finishWithResult(CloudModel cloud) {
		setResult(RESULT_OK, new Intent().putExtra(ActivityResult.SINGLE_RESULT, cloud));
		finish();
	}
}
