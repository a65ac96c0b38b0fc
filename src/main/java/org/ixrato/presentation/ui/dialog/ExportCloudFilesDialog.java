/*
 * Shows export progress that the caller pushes in through showProgress. It has no buttons and
 * cannot be cancelled, so only the code that opened it can close it.
 */
package org.ixrato.presentation.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogUploadLoadingBinding;
import org.ixrato.presentation.model.ProgressModel;

/**
 * The progress of decrypting files, to export them, share them or open them in another app.
 */
@Dialog
public class ExportCloudFilesDialog extends BaseDialog<Void, DialogUploadLoadingBinding> {

	public ExportCloudFilesDialog() {
		super(DialogUploadLoadingBinding::inflate);
	}

	public static ExportCloudFilesDialog newInstance() {
		return new ExportCloudFilesDialog();
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		setCancelable(false);
		builder.setTitle(R.string.dialog_export_title);
	}

	@Override
	protected void setupView() {
		binding.fileUpload.setText(R.string.progress_download);
		binding.llDialogError.llError.setVisibility(android.view.View.GONE);
		// A max of 100 makes the values passed to showProgress read as percentages, so 40 fills
		// two fifths of the bar.
		binding.llDialogIntermediateProgress.pbDialog.setMax(100);
	}

	public void showProgress(ProgressModel progress) {
		// state() supplies a string resource id for the step text, while the bar takes the raw
		// progress number.
		binding.llDialogIntermediateProgress.tvProgress.setText(progress.state().textResourceId());
		binding.llDialogIntermediateProgress.pbDialog.setProgress(progress.progress());
	}
}
