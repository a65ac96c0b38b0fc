/*
 * Screen for browsing a vault folder, or for choosing a folder or file. It hosts one
 * BrowseFilesFragment and forwards the presenter's title, nodes, loading state and upload progress
 * to it. The callbacks of the action sheets and dialogs pass each choice straight to
 * BrowseFilesPresenter, which decides what follows. showDialog closes the current dialog before
 * opening a new one under the tag "dialog", and the progress and error methods act on whichever
 * dialog holds that tag. A chosen node ends the screen with that node as the result.
 */
package org.ixrato.presentation.ui.activity;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.intent.BrowseFilesIntent;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.model.ChooseCloudNodeSettings;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.model.CloudNodeModel;
import org.ixrato.presentation.model.ProgressModel;
import org.ixrato.presentation.presenter.BrowseFilesPresenter;
import org.ixrato.presentation.ui.activity.view.BrowseFilesView;
import org.ixrato.presentation.ui.bottomsheet.FileSettingsBottomSheet;
import org.ixrato.presentation.ui.bottomsheet.VaultContentActionBottomSheet;
import org.ixrato.presentation.ui.dialog.BaseProgressErrorDialog;
import org.ixrato.presentation.ui.dialog.CloudNodeRenameDialog;
import org.ixrato.presentation.ui.dialog.ConfirmDeleteCloudNodeDialog;
import org.ixrato.presentation.ui.dialog.CreateFolderDialog;
import org.ixrato.presentation.ui.dialog.ExistingFileDialog;
import org.ixrato.presentation.ui.dialog.ExportCloudFilesDialog;
import org.ixrato.presentation.ui.dialog.FileNameDialog;
import org.ixrato.presentation.ui.dialog.NoDirFileDialog;
import org.ixrato.presentation.ui.dialog.UploadCloudFileDialog;
import org.ixrato.presentation.ui.fragment.BrowseFilesFragment;

/**
 * The files of a vault folder, or the chooser of a folder or file; the dialogs and sheets that act
 * on them.
 */
@Activity
public class BrowseFilesActivity extends BaseActivity<ActivityLayoutBinding> implements BrowseFilesView, //
		VaultContentActionBottomSheet.Callback, //
		FileSettingsBottomSheet.Callback, //
		CreateFolderDialog.Callback, //
		FileNameDialog.Callback, //
		ExistingFileDialog.Callback, //
		UploadCloudFileDialog.Callback, //
		CloudNodeRenameDialog.Callback, //
		ConfirmDeleteCloudNodeDialog.Callback, //
		NoDirFileDialog.Callback {

	/**
	 * Same value as the base class's tag, so the inherited showError and this class's dialog
	 * methods find the same dialog.
	 */
	private static final String DIALOG = "dialog";

	@Inject
	BrowseFilesPresenter browseFilesPresenter;

	@Inject
	LicenseEnforcer licenseEnforcer;

	@InjectIntent
	BrowseFilesIntent browseFilesIntent;

	public BrowseFilesActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		setSupportActionBar(binding.mtToolbar.toolbar);
		// A fragment restored after a recreation is reused; commitNow attaches a new one at once
		// so the presenter's calls from onResume can reach it.
		if (browseFilesFragment() == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new BrowseFilesFragment()).commitNow();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The presenter is told on every resume, not only the first one.
		browseFilesPresenter.onResume();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onBackPressed() {
		// The default back handling, which closes the screen, runs only when the presenter returns
		// false, meaning it did not handle the press.
		if (!browseFilesPresenter.onBackPressed()) {
			super.onBackPressed();
		}
	}

	private BrowseFilesFragment browseFilesFragment() {
		return (BrowseFilesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private Fragment currentDialog() {
		return getSupportFragmentManager().findFragmentByTag(DIALOG);
	}

	@Override
	public void showTitle(String title) {
		// The title is set by the presenter on each call rather than fixed at setup.
		binding.mtToolbar.toolbar.setTitle(title);
	}

	@Override
	public void showNodes(List<CloudNodeModel<?>> nodes) {
		browseFilesFragment().showNodes(nodes);
	}

	@Override
	public void showLoading(boolean loading) {
		browseFilesFragment().showLoading(loading);
	}

	@Override
	public void showUploadProgress(String path, ProgressModel progress) {
		browseFilesFragment().showUploadProgress(path, progress);
	}

	@Override
	public void showDialog(DialogFragment dialog) {
		// Closing the open dialog first keeps one dialog under the tag, so the lookups by tag do
		// not land on an older dialog.
		closeDialog();
		dialog.show(getSupportFragmentManager(), DIALOG);
	}

	@Override
	public void showDialogError(String message) {
		// Errors go into the open dialog when it can show them; otherwise they fall to the base
		// showError, which checks the same dialog and then shows a toast.
		if (currentDialog() instanceof BaseProgressErrorDialog) {
			((BaseProgressErrorDialog<?, ?>) currentDialog()).showError(message);
		} else {
			showError(message);
		}
	}

	@Override
	public void showDialogProgress(ProgressModel progress) {
		Fragment dialog = currentDialog();
		// Only the upload and export dialogs show progress; with any other dialog open, or none,
		// the update is dropped.
		if (dialog instanceof UploadCloudFileDialog) {
			((UploadCloudFileDialog) dialog).showProgress(progress);
		} else if (dialog instanceof ExportCloudFilesDialog) {
			((ExportCloudFilesDialog) dialog).showProgress(progress);
		}
	}

	@Override
	public void closeDialog() {
		Fragment dialog = currentDialog();
		if (dialog instanceof DialogFragment) {
			((DialogFragment) dialog).dismissAllowingStateLoss();
		}
	}

	@Override
	public void finishWithResult(Serializable node) {
		// The node is stored under ChooseCloudNodeSettings.SELECTED_NODE, not
		// ActivityResult.SINGLE_RESULT, so the caller must read that key.
		setResult(RESULT_OK, new Intent().putExtra(ChooseCloudNodeSettings.SELECTED_NODE, node));
		finish();
	}

	@Override
	public void onCreateNewFolderClicked() {
		// The sheet's click only starts the flow; the folder name comes back later through
		// onCreateFolderClicked(String), the CreateFolderDialog callback.
		browseFilesPresenter.onCreateFolderClicked();
	}

	@Override
	public void onUploadFilesClicked() {
		browseFilesPresenter.onUploadFilesClicked();
	}

	@Override
	public void onCreateNewTextFileClicked() {
		// As with folders, the file's name comes back through onFileNameConfirmed, the
		// FileNameDialog callback.
		browseFilesPresenter.onCreateTextFileClicked();
	}

	@Override
	public void onOpenWithTextClicked(CloudFileModel file) {
		browseFilesPresenter.openWithTextEditor(file);
	}

	@Override
	public void onShareNodeClicked(CloudNodeModel<?> node) {
		browseFilesPresenter.onShareClicked(node);
	}

	@Override
	public void onExportNodeClicked(CloudNodeModel<?> node) {
		browseFilesPresenter.onExportClicked(node);
	}

	@Override
	public void onMoveNodeClicked(CloudNodeModel<?> node) {
		browseFilesPresenter.onMoveClicked(node);
	}

	@Override
	public void onRenameNodeClicked(CloudNodeModel<?> node) {
		browseFilesPresenter.onRenameClicked(node);
	}

	@Override
	public void onDeleteNodeClicked(CloudNodeModel<?> node) {
		// This is the first click on delete; the confirmed deletion arrives through
		// onDeleteCloudNodeConfirmed.
		browseFilesPresenter.onDeleteClicked(node);
	}

	@Override
	public void onCreateFolderClicked(String folderName) {
		browseFilesPresenter.onCreateFolder(folderName);
	}

	@Override
	public void onFileNameConfirmed(String fileName) {
		browseFilesPresenter.onCreateTextFile(fileName);
	}

	@Override
	public void onReplaceExistingFilesClicked(boolean replace) {
		// ExistingFileDialog's answer is passed unchanged as the replace flag of upload.
		browseFilesPresenter.upload(replace);
	}

	@Override
	public void onUploadCanceled() {
		// The presenter's method is spelled onUploadCancelled, unlike this callback's
		// onUploadCanceled.
		browseFilesPresenter.onUploadCancelled();
	}

	@Override
	public void onRenameCloudNodeClicked(CloudNodeModel<?> node, String newName) {
		// The rename dialog returns the node together with the entered name, so the presenter gets
		// both in one call.
		browseFilesPresenter.onRename(node, newName);
	}

	@Override
	public void onDeleteCloudNodeConfirmed(CloudNodeModel<?> node) {
		browseFilesPresenter.onDeleteConfirmed(node);
	}

	@Override
	public void onNoDirFileConfirmed() {
		browseFilesPresenter.onNoDirFileConfirmed();
	}
}
