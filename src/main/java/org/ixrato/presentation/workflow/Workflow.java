package org.ixrato.presentation.workflow;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

import org.ixrato.generator.BoundCallback;
import org.ixrato.generator.Unsubscribable;
import org.ixrato.presentation.intent.IntentBuilder;
import org.ixrato.presentation.presenter.Presenter;

/**
 * A flow through several screens. Its state rides along in the intent of each screen it starts,
 * so the workflow of the same type held by that screen's presenter carries on from there; a screen
 * that waits for a later step gets its answer back as a result and then answers its own caller,
 * so that the screens close one after the other once the last step is done.
 */
public abstract class Workflow<S extends Serializable> implements Unsubscribable {

	private final Unsubscribable[] useCases;
	private Presenter<?> presenter;
	private S state;

	protected Workflow(Unsubscribable... useCases) {
		this.useCases = useCases;
	}

	/**
	 * Called by the presenter that holds the workflow.
	 */
	public void setup(Presenter<?> presenter) {
		this.presenter = presenter;
	}

	public void start(Presenter<?> presenter) {
		setup(presenter);
		state = initialState();
		presenter.context().startActivity(withState(firstScreen()));
	}

	protected abstract S initialState();

	protected abstract IntentBuilder firstScreen();

	/**
	 * Whether the presenter's screen is a step of this workflow.
	 */
	public boolean isRunning() {
		return state() != null;
	}

	@SuppressWarnings("unchecked")
	protected S state() {
		if (state == null) {
			state = (S) presenter.getView().activity().getIntent().getSerializableExtra(getClass().getName());
		}
		return state;
	}

	protected Presenter<?> presenter() {
		return presenter;
	}

	/**
	 * Starts the next screen; when it ends with RESULT_OK, step gets its result.
	 */
	protected <W extends Workflow<S>> void chain(IntentBuilder screen, Step<W> step) {
		presenter.requestActivityResult(callback(step), withState(screen));
	}

	private Intent withState(IntentBuilder screen) {
		return screen.build(presenter).putExtra(getClass().getName(), state());
	}

	/**
	 * Brings a result back to step, with the state as it is now.
	 */
	protected <W extends Workflow<S>> BoundCallback<Presenter, ActivityResult> callback(Step<W> step) {
		return new StepCallback(getClass(), step, state());
	}

	/**
	 * Ends the presenter's screen, handing answer to the screen that started it.
	 */
	public void answer(Serializable answer) {
		presenter.getView().activity().setResult(Activity.RESULT_OK, new Intent().putExtra(ActivityResult.SINGLE_RESULT, answer));
		presenter.finish();
	}

	@Override
	public void unsubscribe() {
		for (Unsubscribable useCase : useCases) {
			useCase.unsubscribe();
		}
	}

	public interface Step<W extends Workflow<?>> extends Serializable {

		void onResult(W workflow, ActivityResult result);
	}

	private static class StepCallback extends BoundCallback<Presenter, ActivityResult> {

		StepCallback(Class<? extends Workflow> workflowClass, Step<?> step, Serializable state) {
			super(Presenter.class, ActivityResult.class, workflowClass, step, state);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void doCall(Presenter presenter, Object[] args) {
			Workflow workflow = presenter.workflow((Class<? extends Workflow>) args[1]);
			workflow.state = (Serializable) args[3];
			((Step) args[2]).onResult(workflow, (ActivityResult) args[0]);
		}
	}
}
