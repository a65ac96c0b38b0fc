package org.ixrato.presentation.ui.activity.view;

import java.util.List;

import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.VaultModel;

/**
 * A screen where the user chooses a vault and a folder in it.
 */
public interface ChooseLocationView extends View {

	void showVaults(List<VaultModel> vaults);

	/**
	 * Marks the vault chosen and shows the folder chosen in it (null: none yet).
	 */
	void showChosenLocation(VaultModel vault, CloudFolderModel location);
}
