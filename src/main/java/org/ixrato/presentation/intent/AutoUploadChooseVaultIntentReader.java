/*
 * The constructor calls the caller's getIntent and keeps nothing, since the interface has no
 * getters to answer.
 */
package org.ixrato.presentation.intent;

import org.ixrato.presentation.ui.activity.AutoUploadChooseVaultActivity;

public class AutoUploadChooseVaultIntentReader implements AutoUploadChooseVaultIntent {

	public AutoUploadChooseVaultIntentReader(AutoUploadChooseVaultActivity caller) {
		caller.getIntent();
	}
}
