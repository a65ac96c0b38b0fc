package org.ixrato.presentation.workflow;

import android.content.Intent;

import java.io.Serializable;

/**
 * What a started activity handed back: its result intent (may be null) and whether it ended with
 * RESULT_OK.
 */
public class ActivityResult {

	/**
	 * The extra under which a screen hands back its one result (e.g. the unlocked VaultModel).
	 */
	public static final String SINGLE_RESULT = "singleResult";

	private final Intent intent;
	private final boolean resultOk;

	public ActivityResult(Intent intent, boolean resultOk) {
		this.intent = intent;
		this.resultOk = resultOk;
	}

	public Intent intent() {
		return intent;
	}

	public boolean isResultOk() {
		return resultOk;
	}

	public Serializable getSingleResult() {
		return intent == null ? null : intent.getSerializableExtra(SINGLE_RESULT);
	}
}
