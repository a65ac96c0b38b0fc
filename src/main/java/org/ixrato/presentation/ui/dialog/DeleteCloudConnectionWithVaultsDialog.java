package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.Vault;
import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogDeleteCloudConnectionWithVaultsBinding;
import org.ixrato.presentation.model.CloudModel;

/**
 * Asks before a connection that vaults are in is removed together with those vaults.
 */
@Dialog
public class DeleteCloudConnectionWithVaultsDialog extends BaseDialog<DeleteCloudConnectionWithVaultsDialog.Callback, DialogDeleteCloudConnectionWithVaultsBinding> {

	private static final String CLOUD = "cloud";
	private static final String VAULTS = "vaults";

	public interface Callback {

		void onDeleteCloudConnectionAndVaults(CloudModel cloud, List<Vault> vaults);
	}

	public DeleteCloudConnectionWithVaultsDialog() {
		super(DialogDeleteCloudConnectionWithVaultsBinding::inflate);
	}

	public static DeleteCloudConnectionWithVaultsDialog newInstance(CloudModel cloud, ArrayList<Vault> vaults) {
		DeleteCloudConnectionWithVaultsDialog dialog = new DeleteCloudConnectionWithVaultsDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(CLOUD, cloud);
		arguments.putSerializable(VAULTS, vaults);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void setupDialog(AlertDialog.Builder builder) {
		CloudModel cloud = (CloudModel) requireArguments().getSerializable(CLOUD);
		List<Vault> vaults = (List<Vault>) requireArguments().getSerializable(VAULTS);
		builder.setTitle(R.string.dialog_delete_cloud_connection_with_vaults_title) //
				.setPositiveButton(R.string.dialog_delete_cloud_connection_with_vaults_positive_button, (dialog, which) -> callback.onDeleteCloudConnectionAndVaults(cloud, vaults)) //
				.setNegativeButton(android.R.string.cancel, null);
	}
}
