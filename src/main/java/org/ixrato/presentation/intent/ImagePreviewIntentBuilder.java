/*
 * Builds the explicit intent for ImagePreviewActivity, carrying withImagePreviewFiles under an
 * extra key of the same name, which the matching reader requires. build checks that value first,
 * so an unset value makes build and startActivity throw before any intent exists.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.ImagePreviewActivity;

public class ImagePreviewIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	private String withImagePreviewFiles;

	ImagePreviewIntentBuilder() {
	}

	public ImagePreviewIntentBuilder preventGoingBackInHistory() {
		this.preventGoingBackInHistory = true;
		return this;
	}

	/**
	 * Passing null here, or never calling this, makes the later build throw IllegalStateException.
	 */
	public ImagePreviewIntentBuilder withWithImagePreviewFiles(String withImagePreviewFiles) {
		this.withImagePreviewFiles = withImagePreviewFiles;
		return this;
	}

	@Override
	public void startActivity(ContextHolder contextHolder) {
		contextHolder.context().startActivity(build(contextHolder));
	}

	@Override
	public Intent build(ContextHolder contextHolder) {
		validate();

		Intent intent = new Intent(contextHolder.context(), ImagePreviewActivity.class);
		if (preventGoingBackInHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("withImagePreviewFiles", withImagePreviewFiles);
		return intent;
	}

	private void validate() {
		if (withImagePreviewFiles == null) {
			throw new IllegalStateException("Parameter withImagePreviewFiles is required for imagePreviewActivity");
		}
	}
}
