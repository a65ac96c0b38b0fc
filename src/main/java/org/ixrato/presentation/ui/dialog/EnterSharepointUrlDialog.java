/*
 * Prefills a SharePoint site address from a connection, and hands the connection and the address
 * back once the address parses as an HTTP URL. Until then the dialog stays open and shows an error
 * on the field. It shows no progress and closes itself right after the callback.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.domain.SharepointCloud;
import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogEnterSharepointUrlBinding;
import org.ixrato.presentation.model.CloudModel;

import okhttp3.HttpUrl;

/**
 * Asks for the address of the SharePoint site whose drive the connection uses; it stays open
 * until the address is a URL.
 */
@Dialog
public class EnterSharepointUrlDialog extends BaseDialog<EnterSharepointUrlDialog.Callback, DialogEnterSharepointUrlBinding> {

	private static final String CLOUD = "cloud";

	public interface Callback {

		void onSharepointUrlEntered(CloudModel cloud, String siteUrl);
	}

	public EnterSharepointUrlDialog() {
		super(DialogEnterSharepointUrlBinding::inflate);
	}

	public static EnterSharepointUrlDialog newInstance(CloudModel cloud) {
		EnterSharepointUrlDialog dialog = new EnterSharepointUrlDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(CLOUD, cloud);
		dialog.setArguments(arguments);
		return dialog;
	}

	private CloudModel cloud() {
		return (CloudModel) requireArguments().getSerializable(CLOUD);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		builder.setTitle(R.string.dialog_enter_sharepoint_url_title) //
				.setPositiveButton(android.R.string.ok, null) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	protected void setupView() {
		// The connection's toCloud() must be a SharepointCloud, or this cast fails.
		binding.etSharepointUrl.setText(((SharepointCloud) cloud().toCloud()).siteUrl());
	}

	@Override
	public void onStart() {
		// Only after super.onStart() has shown the dialog does the positive button exist.
		super.onStart();
		((AlertDialog) requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
			String siteUrl = binding.etSharepointUrl.getText().toString().trim();
			// HttpUrl.parse returns null for text it can't read as an http or https URL, so an
			// address typed without a scheme is refused. The trimmed text is what gets checked and
			// sent.
			if (HttpUrl.parse(siteUrl) == null) {
				binding.tilSharepointUrl.setError(getString(R.string.dialog_enter_sharepoint_url_error));
			} else {
				callback.onSharepointUrlEntered(cloud(), siteUrl);
				dismiss();
			}
		});
	}
}
