/*
 * Typed view of UnlockVaultActivity's launch extras: which vault to act on, and which of the four
 * actions to perform.
 */
package org.ixrato.presentation.intent;

import org.ixrato.presentation.model.VaultModel;

public interface UnlockVaultIntent {

	enum VaultAction {
		UNLOCK,
		UNLOCK_FOR_BIOMETRIC_AUTH,
		ENCRYPT_PASSWORD,
		CHANGE_PASSWORD;
	}


	VaultAction vaultAction();
	VaultModel vaultModel();
}
