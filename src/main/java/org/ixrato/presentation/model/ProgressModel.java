package org.ixrato.presentation.model;

/**
 * A running transfer's state and how far it got, in percent.
 */
public class ProgressModel {

	public static final ProgressModel COMPLETED = new ProgressModel(ProgressStateModel.COMPLETED, 100);

	private final ProgressStateModel state;
	private final int progress;

	public ProgressModel(ProgressStateModel state, int progress) {
		this.state = state;
		this.progress = progress;
	}

	public ProgressStateModel state() {
		return state;
	}

	public int progress() {
		return progress;
	}
}
