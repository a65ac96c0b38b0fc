/*
 * Fixed set of transfer states, each holding the id of the string resource that names it. The
 * constructor is private, so these four constants are the only instances and can be compared by
 * reference.
 */
package org.ixrato.presentation.model;

import org.ixrato.presentation.R;

/**
 * What a running transfer does, as the screens name it.
 */
public class ProgressStateModel {

	public static final ProgressStateModel UPLOAD = new ProgressStateModel(R.string.progress_upload);
	public static final ProgressStateModel DOWNLOAD = new ProgressStateModel(R.string.progress_download);
	public static final ProgressStateModel COMPLETED = new ProgressStateModel(R.string.progress_completed);
	public static final ProgressStateModel UNKNOWN = new ProgressStateModel(R.string.progress_unknown);

	private final int textResourceId;

	private ProgressStateModel(int textResourceId) {
		this.textResourceId = textResourceId;
	}

	public int textResourceId() {
		return textResourceId;
	}
}
