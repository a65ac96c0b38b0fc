package org.ixrato.presentation.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import org.ixrato.domain.PCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.generator.Activity;
import org.ixrato.presentation.BuildConfig;
import org.ixrato.presentation.databinding.ActivityEmptyBinding;
import org.ixrato.presentation.workflow.ActivityResult;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * pCloud's sign-in: pCloud's authorization page in the browser hands an authorization code and the
 * account's API host back to the redirect URI; the API host trades the code for an access token.
 * The screen's result is a PCloud with that host and token.
 */
@Activity
public class AuthenticatePCloudActivity extends BaseActivity<ActivityEmptyBinding> {

	private static final String REDIRECT_URI = "ixrato-auth://pcloud";

	/**
	 * The API hosts, comma-separated, that the sign-in may hand back: pCloud's own unless this names others.
	 */
	public static final String API_HOSTS = "ixrato.pcloudApiHosts";

	/**
	 * Sent with the sign-in page and expected back with the redirect, so a redirect the page did not start is refused.
	 */
	private String state;

	public AuthenticatePCloudActivity() {
		super(ActivityEmptyBinding::inflate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = savedInstanceState == null ? UUID.randomUUID().toString() : savedInstanceState.getString("state");
		if (savedInstanceState == null) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://my.pcloud.com/oauth2/authorize").buildUpon() //
					.appendQueryParameter("client_id", BuildConfig.PCLOUD_CLIENT_ID) //
					.appendQueryParameter("response_type", "code") //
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
		Uri redirect = intent.getData();
		String code = redirect == null ? null : redirect.getQueryParameter("code");
		String apiHost = redirect == null ? null : redirect.getQueryParameter("hostname");
		HttpUrl tokenUrl = apiHost == null ? null : HttpUrl.parse("https://" + apiHost + "/oauth2_token");
		if (code == null || !state.equals(redirect.getQueryParameter("state")) || tokenUrl == null || !Arrays.asList(System.getProperty(API_HOSTS, "api.pcloud.com,eapi.pcloud.com").split(",")).contains(apiHost)) {
			finish();
			return;
		}
		Request request = new Request.Builder().url(tokenUrl.newBuilder() //
				.addQueryParameter("client_id", BuildConfig.PCLOUD_CLIENT_ID) //
				.addQueryParameter("code", code) //
				.build()).build();
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				runOnUiThread(() -> failed(e));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try (response) {
					JSONObject answer = new JSONObject(response.body().string());
					String token = answer.optString("access_token", null);
					runOnUiThread(() -> {
						if (token == null) {
							failed(new BackendException(answer.optString("error")));
						} else {
							setResult(RESULT_OK, new Intent().putExtra(ActivityResult.SINGLE_RESULT, PCloud.aPCloud().withUrl(apiHost).withAccessToken(token).build()));
							finish();
						}
					});
				} catch (JSONException e) {
					runOnUiThread(() -> failed(e));
				}
			}
		});
	}

	private void failed(Exception e) {
		exceptionMappings.handle(this, e);
		finish();
	}
}
