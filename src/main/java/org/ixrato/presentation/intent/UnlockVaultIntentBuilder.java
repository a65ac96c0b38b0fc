/*
 * Gathers a VaultAction and a VaultModel through chained setters, then build validates both and
 * writes them as extras for UnlockVaultActivity. UnlockVaultIntentReader reads the same keys back.
 * Both values must be set before build or startActivity, or IllegalStateException is thrown before
 * anything launches.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity;

public class UnlockVaultIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	private UnlockVaultIntent.VaultAction vaultAction;
	private VaultModel vaultModel;

	UnlockVaultIntentBuilder() {
	}

	public UnlockVaultIntentBuilder preventGoingBackInHistory() {
		preventGoingBackInHistory = true;
		return this;
	}

	public UnlockVaultIntentBuilder withVaultAction(UnlockVaultIntent.VaultAction vaultAction) {
		this.vaultAction = vaultAction;
		return this;
	}

	public UnlockVaultIntentBuilder withVaultModel(VaultModel vaultModel) {
		this.vaultModel = vaultModel;
		return this;
	}

	@Override
	public void startActivity(ContextHolder view) {
		view.context().startActivity(build(view));
	}

	@Override
	public Intent build(ContextHolder view) {
		// Checks run before the Intent is created, so an incomplete builder never produces a
		// half-filled Intent.
		validate();
		Intent intent = new Intent(view.context(), UnlockVaultActivity.class);
		if (preventGoingBackInHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		// An enum goes in as a Serializable extra, which is why the reader can cast it back with
		// VaultAction.class.
		intent.putExtra("vaultAction", vaultAction);
		intent.putExtra("vaultModel", vaultModel);

		return intent;
	}

	private void validate() {
		// vaultAction is checked first, so when both values are missing the error names
		// vaultAction.
		if (vaultAction == null) {
			throw new IllegalStateException("Parameter vaultAction is required for unlockVaultActivity");
		}
		if (vaultModel == null) {
			throw new IllegalStateException("Parameter vaultModel is required for unlockVaultActivity");
		}
	}

}
