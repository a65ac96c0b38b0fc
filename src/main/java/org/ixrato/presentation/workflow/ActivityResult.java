package org.ixrato.presentation.workflow;

import android.content.Intent;

/**
 * What a started activity handed back: its result intent (may be null) and whether it ended with
 * RESULT_OK.
 */
public class ActivityResult {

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
}
