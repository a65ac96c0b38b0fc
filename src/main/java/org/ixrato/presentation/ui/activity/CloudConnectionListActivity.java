/*
 * Lists the stored connections of the cloud type named in its intent inside a
 * CloudConnectionListFragment. It answers the presenter's questions about that type and whether a
 * click ends the screen. The list is reloaded on every resume. Choices from the settings sheet and
 * from the Sharepoint and delete dialogs go to the presenter, which can end the screen through
 * finishWithResult with the chosen connection.
 */
package org.ixrato.presentation.ui.activity;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.Vault;
import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.intent.CloudConnectionListIntent;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.CloudTypeModel;
import org.ixrato.presentation.presenter.CloudConnectionListPresenter;
import org.ixrato.presentation.ui.activity.view.CloudConnectionListView;
import org.ixrato.presentation.ui.bottomsheet.CloudConnectionSettingsBottomSheet;
import org.ixrato.presentation.ui.dialog.ChooseSharepointDriveDialog;
import org.ixrato.presentation.ui.dialog.DeleteCloudConnectionWithVaultsDialog;
import org.ixrato.presentation.ui.dialog.EnterSharepointUrlDialog;
import org.ixrato.presentation.ui.fragment.CloudConnectionListFragment;
import org.ixrato.presentation.workflow.ActivityResult;

/**
 * The connections of one cloud type; where a connection is chosen, a click hands it back.
 */
@Activity
public class CloudConnectionListActivity extends BaseActivity<ActivityLayoutBinding> implements CloudConnectionListView, //
		CloudConnectionSettingsBottomSheet.Callback, //
		DeleteCloudConnectionWithVaultsDialog.Callback, //
		EnterSharepointUrlDialog.Callback, //
		ChooseSharepointDriveDialog.Callback {

	@Inject
	CloudConnectionListPresenter presenter;

	@InjectIntent
	CloudConnectionListIntent cloudConnectionListIntent;

	public CloudConnectionListActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		// The title comes from the intent, so each caller names the list itself.
		binding.mtToolbar.toolbar.setTitle(cloudConnectionListIntent.dialogTitle());
		if (fragment() == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new CloudConnectionListFragment()).commitNow();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each resume, so connections changed on another screen show once this one is
		// back in front.
		presenter.loadCloudList();
	}

	private CloudConnectionListFragment fragment() {
		return (CloudConnectionListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Override
	public CloudTypeModel cloudType() {
		// The type the presenter lists connections for is fixed by the caller through the intent.
		return cloudConnectionListIntent.cloudType();
	}

	@Override
	public boolean finishOnCloudItemClick() {
		// The caller's choice, carried in the intent, for whether clicking a connection should end
		// the screen with it.
		return cloudConnectionListIntent.finishOnCloudItemClick();
	}

	@Override
	public void showCloudModels(List<CloudModel> clouds) {
		fragment().showClouds(clouds);
	}

	@Override
	public void showDialog(DialogFragment dialog) {
		// Same tag as BaseActivity's, but an open dialog is not closed before the new one is
		// shown.
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void finishWithResult(CloudModel cloud) {
		// The result key ActivityResult.SINGLE_RESULT is the one AuthenticateCloudActivity also
		// uses for a CloudModel.
		setResult(RESULT_OK, new Intent().putExtra(ActivityResult.SINGLE_RESULT, cloud));
		finish();
	}

	@Override
	public void onChangeCloudClicked(CloudModel cloud) {
		presenter.onChangeCloudClicked(cloud);
	}

	@Override
	public void onDeleteCloudClicked(CloudModel cloud) {
		presenter.onDeleteCloudClicked(cloud);
	}

	@Override
	public void onDeleteCloudConnectionAndVaults(CloudModel cloud, List<Vault> vaults) {
		// The dialog hands back the connection with its vaults, so the presenter receives both in
		// one call.
		presenter.onDeleteCloudConnectionAndVaults(cloud, vaults);
	}

	@Override
	public void onSharepointUrlEntered(CloudModel cloud, String siteUrl) {
		// Sharepoint takes two steps, a site URL and then a drive, and each dialog's answer
		// reaches the presenter separately.
		presenter.onSharepointUrlEntered(cloud, siteUrl);
	}

	@Override
	public void onSharepointDriveChosen(CloudModel drive) {
		presenter.onSharepointDriveChosen(drive);
	}
}
