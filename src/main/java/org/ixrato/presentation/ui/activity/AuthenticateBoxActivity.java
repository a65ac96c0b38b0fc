package org.ixrato.presentation.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.BuildConfig;
import org.ixrato.presentation.databinding.ActivityEmptyBinding;
import org.ixrato.presentation.workflow.ActivityResult;

/**
 * Box's sign-in: Box's authorization page in the browser hands an authorization code back to the
 * redirect URI; the screen's result is that code, which the Box repository signs in with.
 */
@Activity
public class AuthenticateBoxActivity extends BaseActivity<ActivityEmptyBinding> {

	private static final String REDIRECT_URI = "ixrato-auth://box";

	public AuthenticateBoxActivity() {
		super(ActivityEmptyBinding::inflate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://account.box.com/api/oauth2/authorize").buildUpon() //
					.appendQueryParameter("response_type", "code") //
					.appendQueryParameter("client_id", BuildConfig.BOX_CLIENT_ID) //
					.appendQueryParameter("redirect_uri", REDIRECT_URI) //
					.build()));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String code = intent.getData() == null ? null : intent.getData().getQueryParameter("code");
		if (code != null) {
			setResult(RESULT_OK, new Intent().putExtra(ActivityResult.SINGLE_RESULT, code));
		}
		finish();
	}
}
