/*
 * Contract VaultListActivity implements: the presenter renders vaults, toggles the sale promo, and
 * opens or closes the current dialog.
 */
package org.ixrato.presentation.ui.activity.view;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.ixrato.presentation.model.VaultModel;

public interface VaultListView extends View {

	void renderVaultList(List<VaultModel> vaults);

	void showSalePromo(boolean show);

	void showDialog(DialogFragment dialog);

	void closeDialog();
}
