/*
 * Pulls both UnlockVaultActivity extras in the constructor and exposes them through the
 * UnlockVaultIntent getters. Both are required, so construction throws IllegalStateException if
 * the Intent lacks either key or holds the wrong type under it. After construction succeeds, the
 * getters never return null.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.ui.activity.UnlockVaultActivity;

public class UnlockVaultIntentReader implements UnlockVaultIntent {

	private UnlockVaultIntent.VaultAction vaultAction;
	private VaultModel vaultModel;

	public UnlockVaultIntentReader(UnlockVaultActivity target) {
		Intent intent = target.getIntent();
		this.vaultAction = readExtra(intent, "vaultAction", true, UnlockVaultIntent.VaultAction.class);
		this.vaultModel = readExtra(intent, "vaultModel", true, VaultModel.class);

	}

	/**
	 * A null bundle counts as a missing key. type.isInstance guards the cast, so a mismatch
	 * reports both class names instead of raising a ClassCastException.
	 */
	private static <T> T readExtra(Intent intent, String key, boolean required, Class<T> type) {
		Bundle extras = intent.getExtras();
		Object value = null;
		if (extras != null) {
			value = extras.get(key);
		}
		if (value == null) {
			if (required) {
				throw new IllegalStateException("Missing value for required extra " + key);
			} else {
				return null;
			}
		} else {
			if (!type.isInstance(value)) {
				throw new IllegalStateException("Invalid type of extra " + key + ". Expected " + type.getName() + " but got " + value.getClass().getName());
			}
			return type.cast(value);
		}
	}

	@Override
	public UnlockVaultIntent.VaultAction vaultAction() {
		return vaultAction;
	}

	@Override
	public VaultModel vaultModel() {
		return vaultModel;
	}
}
