/*
 * Hosts a WebDavAddOrChangeFragment built from the cloud carried by the launching intent, and
 * returns a cloud to the caller through finishWithResult. Confirmations that the presenter raises
 * through showDialog, for plain HTTP and for accepting a certificate, come back through the two
 * dialog callbacks and go to WebDavAddOrChangePresenter, which then connects or takes the
 * certificate.
 */
package org.ixrato.presentation.ui.activity;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import java.security.cert.X509Certificate;

import javax.inject.Inject;

import org.ixrato.domain.WebDavCloud;
import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.intent.WebDavAddOrChangeIntent;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.presenter.WebDavAddOrChangePresenter;
import org.ixrato.presentation.ui.activity.view.WebDavAddOrChangeView;
import org.ixrato.presentation.ui.dialog.AssignSslCertificateDialog;
import org.ixrato.presentation.ui.dialog.WebDavAskForHttpDialog;
import org.ixrato.presentation.ui.fragment.WebDavAddOrChangeFragment;
import org.ixrato.presentation.workflow.ActivityResult;

/**
 * Adds a WebDAV connection, or changes the one it is given.
 */
@Activity
public class WebDavAddOrChangeActivity extends BaseActivity<ActivityLayoutBinding> implements WebDavAddOrChangeView, //
		WebDavAskForHttpDialog.Callback, //
		AssignSslCertificateDialog.Callback {

	@Inject
	WebDavAddOrChangePresenter webDavAddOrChangePresenter;

	@InjectIntent
	WebDavAddOrChangeIntent webDavAddOrChangeIntent;

	public WebDavAddOrChangeActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_webdav_settings_title);
		// Adds the form only when the container is empty, so a recreated activity keeps the
		// restored fragment instead of adding a second one.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			getSupportFragmentManager().beginTransaction() //
					.add(R.id.fragment_container, WebDavAddOrChangeFragment.newInstance(webDavAddOrChangeIntent.webDavCloud())) //
					.commitNow();
		}
	}

	@Override
	public void showDialog(DialogFragment dialog) {
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void finishWithResult(CloudModel cloud) {
		// The caller reads the cloud from the ActivityResult.SINGLE_RESULT extra; setResult has to
		// come before finish for the result to be delivered.
		setResult(RESULT_OK, new Intent().putExtra(ActivityResult.SINGLE_RESULT, cloud));
		finish();
	}

	@Override
	public void onAcceptHttpClicked(WebDavCloud cloud) {
		// Accepting plain HTTP retries the connection with the same cloud.
		webDavAddOrChangePresenter.connect(cloud);
	}

	@Override
	public void onAcceptCertificateClicked(WebDavCloud cloud, X509Certificate certificate) {
		webDavAddOrChangePresenter.onCertificateAccepted(cloud, certificate);
	}
}
