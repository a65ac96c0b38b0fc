/*
 * Takes what another app shares and saves it into a vault. The activity hosts SharedFilesFragment
 * and passes the launching intent to the presenter. The presenter answers with file names, vaults
 * and the chosen location, and each is forwarded to the fragment. All dialogs share one tag, so at
 * most one is open; upload progress goes to it, and the existing-file and upload dialogs report
 * back to the presenter.
 */
package org.ixrato.presentation.ui.activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.ProgressModel;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.presenter.SharedFilesPresenter;
import org.ixrato.presentation.ui.activity.view.SharedFilesView;
import org.ixrato.presentation.ui.dialog.ExistingFileDialog;
import org.ixrato.presentation.ui.dialog.UploadCloudFileDialog;
import org.ixrato.presentation.ui.fragment.SharedFilesFragment;

/**
 * The share target (ACTION_SEND, ACTION_SEND_MULTIPLE): saves what another app shares into a vault.
 */
@Activity
public class SharedFilesActivity extends BaseActivity<ActivityLayoutBinding> implements SharedFilesView, //
		ExistingFileDialog.Callback, //
		UploadCloudFileDialog.Callback {

	/**
	 * The single tag under which the open dialog is found again for progress updates and closing.
	 */
	private static final String DIALOG = "dialog";

	@Inject
	SharedFilesPresenter presenter;

	public SharedFilesActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.shared_files_title);
		setSupportActionBar(binding.mtToolbar.toolbar);
		if (sharedFilesFragment() == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new SharedFilesFragment()).commitNow();
		}
		// The presenter gets the intent after the fragment exists, so its answers can reach it.
		presenter.onCreate(getIntent());
	}

	private SharedFilesFragment sharedFilesFragment() {
		return (SharedFilesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Override
	public void showFileNames(List<String> fileNames) {
		sharedFilesFragment().showFileNames(fileNames);
	}

	@Override
	public void showVaults(List<VaultModel> vaults) {
		sharedFilesFragment().showVaults(vaults);
	}

	@Override
	public void showChosenLocation(VaultModel vault, CloudFolderModel location) {
		sharedFilesFragment().showChosenLocation(vault, location);
	}

	@Override
	public void showDialog(DialogFragment dialog) {
		// Closing first keeps one dialog under the tag, so findFragmentByTag finds the new one.
		closeDialog();
		dialog.show(getSupportFragmentManager(), DIALOG);
	}

	@Override
	public void showDialogProgress(ProgressModel progress) {
		Fragment dialog = getSupportFragmentManager().findFragmentByTag(DIALOG);
		// Progress is dropped when the open dialog is of another kind, or when no dialog is open.
		if (dialog instanceof UploadCloudFileDialog) {
			((UploadCloudFileDialog) dialog).showProgress(progress);
		}
	}

	@Override
	public void closeDialog() {
		Fragment dialog = getSupportFragmentManager().findFragmentByTag(DIALOG);
		if (dialog instanceof DialogFragment) {
			((DialogFragment) dialog).dismissAllowingStateLoss();
		}
	}

	@Override
	public void onReplaceExistingFilesClicked(boolean replace) {
		presenter.upload(replace);
	}

	@Override
	public void onUploadCanceled() {
		presenter.onUploadCancelled();
	}
}
