/*
 * newInstance stores the connection in the arguments bundle, so it survives the fragment being
 * recreated. setupView reads it back, shows its name and detail as the connection list formats
 * them, and wires both actions. Each action reports to the host first and then closes the sheet. A
 * sheet made with the no-argument constructor and given no arguments makes requireArguments throw
 * in setupView.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import org.ixrato.generator.BottomSheet;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogBottomSheetCloudSettingsBinding;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.CloudTypeModel;
import org.ixrato.presentation.ui.adapter.CloudConnectionListAdapter;

/**
 * The actions on one connection: change it (WebDAV, S3 and SharePoint have settings to change) or
 * remove it.
 */
@BottomSheet(R.layout.dialog_bottom_sheet_cloud_settings)
public class CloudConnectionSettingsBottomSheet extends BaseBottomSheet<CloudConnectionSettingsBottomSheet.Callback, DialogBottomSheetCloudSettingsBinding> {

	/**
	 * Key of the connection in the arguments bundle.
	 */
	private static final String CLOUD = "cloud";

	public interface Callback {

		void onChangeCloudClicked(CloudModel cloud);

		void onDeleteCloudClicked(CloudModel cloud);
	}

	public CloudConnectionSettingsBottomSheet() {
		super(DialogBottomSheetCloudSettingsBinding::bind);
	}

	public static CloudConnectionSettingsBottomSheet newInstance(CloudModel cloud) {
		CloudConnectionSettingsBottomSheet sheet = new CloudConnectionSettingsBottomSheet();
		Bundle arguments = new Bundle();
		arguments.putSerializable(CLOUD, cloud);
		sheet.setArguments(arguments);
		return sheet;
	}

	@Override
	protected void setupView() {
		CloudModel cloud = (CloudModel) requireArguments().getSerializable(CLOUD);
		CloudTypeModel type = cloud.cloudType();
		binding.tvCloudName.setText(CloudConnectionListAdapter.name(cloud));
		binding.tvCloudSubtext.setText(CloudConnectionListAdapter.detail(cloud));
		// Only these three types show the change button; for any other type the button is hidden
		// and only remove is offered.
		boolean changeable = type == CloudTypeModel.WEBDAV || type == CloudTypeModel.S3 || type == CloudTypeModel.SHAREPOINT;
		binding.changeCloud.setVisibility(changeable ? View.VISIBLE : View.GONE);
		binding.changeCloud.setOnClickListener(v -> {
			callback.onChangeCloudClicked(cloud);
			dismiss();
		});
		binding.deleteCloud.setOnClickListener(v -> {
			callback.onDeleteCloudClicked(cloud);
			dismiss();
		});
	}
}
