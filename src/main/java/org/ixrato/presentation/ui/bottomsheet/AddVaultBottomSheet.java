/*
 * Offers two choices. On a tap it reports the choice to the hosting activity through Callback and
 * then closes itself. The layout comes from the @BottomSheet annotation that BaseBottomSheet
 * reads, and the binder passed to super binds it.
 */
package org.ixrato.presentation.ui.bottomsheet;

import org.ixrato.generator.BottomSheet;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogBottomSheetAddVaultBinding;

/**
 * Offers to create a new vault or to add an existing one.
 */
@BottomSheet(R.layout.dialog_bottom_sheet_add_vault)
public class AddVaultBottomSheet extends BaseBottomSheet<AddVaultBottomSheet.Callback, DialogBottomSheetAddVaultBinding> {

	public interface Callback {

		void onCreateNewVaultClicked();

		void onAddExistingVaultClicked();
	}

	public AddVaultBottomSheet() {
		super(DialogBottomSheetAddVaultBinding::bind);
	}

	@Override
	protected void setupView() {
		binding.createNewVault.setOnClickListener(v -> {
			callback.onCreateNewVaultClicked();
			dismiss();
		});
		binding.addExistingVault.setOnClickListener(v -> {
			callback.onAddExistingVaultClicked();
			dismiss();
		});
	}
}
