package org.ixrato.presentation.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.UUID;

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

	/**
	 * Sent with the sign-in page and expected back with the redirect, so a redirect the page did not start is refused.
	 */
	private String state;

	public AuthenticateBoxActivity() {
		super(ActivityEmptyBinding::inflate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = savedInstanceState == null ? UUID.randomUUID().toString() : savedInstanceState.getString("state");
		if (savedInstanceState == null) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://account.box.com/api/oauth2/authorize").buildUpon() //
					.appendQueryParameter("response_type", "code") //
					.appendQueryParameter("client_id", BuildConfig.BOX_CLIENT_ID) //
					.appendQueryParameter("redirect_uri", REDIRECT_URI) //
					.appendQueryParameter("state", state) //
					.build()));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("state", state);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String code = intent.getData() == null ? null : intent.getData().getQueryParameter("code");
		if (code != null && state.equals(intent.getData().getQueryParameter("state"))) {
			setResult(RESULT_OK, new Intent().putExtra(ActivityResult.SINGLE_RESULT, code));
		}
		finish();
	}
}
