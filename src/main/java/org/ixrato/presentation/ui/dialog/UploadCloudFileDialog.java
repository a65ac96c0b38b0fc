/*
 * Shows upload progress for the number of files given to newInstance; the caller pushes updates
 * through showProgress. Back press and outside touch are turned off, so the Cancel button is the
 * one way out, and it reports onUploadCanceled.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogUploadLoadingBinding;
import org.ixrato.presentation.model.ProgressModel;

/**
 * The progress of an upload, which can be cancelled here.
 */
@Dialog
public class UploadCloudFileDialog extends BaseDialog<UploadCloudFileDialog.Callback, DialogUploadLoadingBinding> {

	private static final String COUNT = "count";

	public interface Callback {

		void onUploadCanceled();
	}

	public UploadCloudFileDialog() {
		super(DialogUploadLoadingBinding::inflate);
	}

	public static UploadCloudFileDialog newInstance(int files) {
		UploadCloudFileDialog dialog = new UploadCloudFileDialog();
		Bundle arguments = new Bundle();
		arguments.putInt(COUNT, files);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		setCancelable(false);
		builder.setTitle(R.string.dialog_upload_title) //
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onUploadCanceled());
	}

	@Override
	protected void setupView() {
		int count = requireArguments().getInt(COUNT);
		// count picks the plural form and is filled into it, so 1 gives the singular message and 5
		// gives the plural one with 5.
		binding.fileUpload.setText(getResources().getQuantityString(R.plurals.dialog_upload_message, count, count));
		// The error part of the shared loading layout is hidden. The bar's max of 100 makes the
		// pushed progress values read as percentages.
		binding.llDialogError.llError.setVisibility(android.view.View.GONE);
		binding.llDialogIntermediateProgress.pbDialog.setMax(100);
	}

	public void showProgress(ProgressModel progress) {
		binding.llDialogIntermediateProgress.tvProgress.setText(progress.state().textResourceId());
		binding.llDialogIntermediateProgress.pbDialog.setProgress(progress.progress());
	}
}
