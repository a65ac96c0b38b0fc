/*
 * Collects the arguments for TextEditorActivity through chained with-setters. build then checks
 * them and packs them into an Intent under the keys TextEditorIntentReader reads back. textFile
 * must be set before build or startActivity, while hubWriteAllowed may stay null.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.TextEditorActivity;

public class TextEditorIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	/**
	 * Boxed so it can be left unset, in which case the reader gets null rather than false.
	 */
	private Boolean hubWriteAllowed;
	private CloudFileModel textFile;

	TextEditorIntentBuilder() {
	}

	public TextEditorIntentBuilder preventGoingBackInHistory() {
		preventGoingBackInHistory = true;
		return this;
	}

	public TextEditorIntentBuilder withHubWriteAllowed(Boolean hubWriteAllowed) {
		this.hubWriteAllowed = hubWriteAllowed;
		return this;
	}

	public TextEditorIntentBuilder withTextFile(CloudFileModel textFile) {
		this.textFile = textFile;
		return this;
	}

	@Override
	public void startActivity(ContextHolder view) {
		view.context().startActivity(build(view));
	}

	@Override
	public Intent build(ContextHolder view) {
		// Runs first, so a missing textFile fails with IllegalStateException before any Intent
		// exists.
		validate();
		Intent intent = new Intent(view.context(), TextEditorActivity.class);
		if (preventGoingBackInHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		// These key strings must match those in TextEditorIntentReader exactly, and renaming one
		// side alone breaks the read.
		intent.putExtra("hubWriteAllowed", hubWriteAllowed);
		intent.putExtra("textFile", textFile);

		return intent;
	}

	private void validate() {
		if (textFile == null) {
			throw new IllegalStateException("Parameter textFile is required for textEditorActivity");
		}
	}

}
