package org.ixrato.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.ixrato.generator.BoundCallback;
import org.ixrato.generator.Unsubscribable;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.IntentBuilder;
import org.ixrato.presentation.ui.activity.view.View;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.PermissionsResult;
import org.ixrato.presentation.workflow.Workflow;

/**
 * Base of every presenter. It starts activities for a result and asks for permissions, keeping
 * the callback (from ActivityResultCallbacks or PermissionsResultCallbacks) under the request
 * code until the screen hands the answer back. InstanceStates saves the fields below, so a
 * recreated screen still gets its answers.
 */
public abstract class Presenter<V extends View> implements ContextHolder {

	private static final int MAX_REQUEST_CODE = 0xFFFF;

	HashMap<Integer, BoundCallback> activityResultCallbacks = new HashMap<>();
	HashMap<Integer, Integer> permissionSnackbarText = new HashMap<>();
	HashMap<Integer, BoundCallback> permissionsResultCallbacks = new HashMap<>();
	int nextActivityForResultRequestCode;
	int nextRequestPermissionsRequestCode;

	private final ExceptionHandlers exceptionMappings;
	private final List<Unsubscribable> unsubscribables = new ArrayList<>();
	private final List<Workflow<?>> workflows;
	private V view;

	/**
	 * The workflows given are those whose steps this presenter's screen can be.
	 */
	protected Presenter(ExceptionHandlers exceptionMappings, Workflow<?>... workflows) {
		this.exceptionMappings = exceptionMappings;
		this.workflows = Arrays.asList(workflows);
		for (Workflow<?> workflow : workflows) {
			workflow.setup(this);
		}
		unsubscribeOnDestroy(workflows);
	}

	public void setView(V view) {
		this.view = view;
	}

	public V getView() {
		return view;
	}

	@Override
	public Context context() {
		return view.context();
	}

	public void finish() {
		view.finish();
	}

	/**
	 * Shows the message the exception handlers give for the failure.
	 */
	public void showError(Throwable e) {
		exceptionMappings.handle(view, e);
	}

	/**
	 * The use cases given here are unsubscribed when the screen is destroyed.
	 */
	protected void unsubscribeOnDestroy(Unsubscribable... useCases) {
		for (Unsubscribable useCase : useCases) {
			unsubscribables.add(useCase);
		}
	}

	public void destroy() {
		for (Unsubscribable useCase : unsubscribables) {
			useCase.unsubscribe();
		}
	}

	public <W extends Workflow<?>> W workflow(Class<W> type) {
		for (Workflow<?> workflow : workflows) {
			if (type.isInstance(workflow)) {
				return type.cast(workflow);
			}
		}
		throw new IllegalStateException("No " + type.getName() + " in " + getClass().getName());
	}

	public void requestActivityResult(BoundCallback<? extends Presenter, ActivityResult> callback, IntentBuilder intentBuilder) {
		requestActivityResult(callback, intentBuilder.build(this));
	}

	public void requestActivityResult(BoundCallback<? extends Presenter, ActivityResult> callback, Intent intent) {
		int requestCode = nextActivityForResultRequestCode;
		nextActivityForResultRequestCode = (requestCode + 1) % MAX_REQUEST_CODE;
		activityResultCallbacks.put(requestCode, callback);
		view.activity().startActivityForResult(intent, requestCode);
	}

	/**
	 * Returns whether the request code was one of this presenter's.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		BoundCallback callback = activityResultCallbacks.remove(requestCode);
		if (callback == null) {
			return false;
		}
		boolean resultOk = resultCode == Activity.RESULT_OK;
		if (resultOk || callback.acceptsNonOkResults()) {
			callback.call(this, new ActivityResult(data, resultOk));
		}
		return true;
	}

	/**
	 * Asks for the permissions unless all are granted already, then hands the answer to the
	 * callback. On a denial the screen shows snackbarText (a string resource) to say why they are
	 * needed.
	 */
	protected void requestPermissions(BoundCallback<? extends Presenter, PermissionsResult> callback, int snackbarText, String... permissions) {
		boolean granted = true;
		for (String permission : permissions) {
			granted &= ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			callback.call(this, new PermissionsResult(true));
			return;
		}
		int requestCode = nextRequestPermissionsRequestCode;
		nextRequestPermissionsRequestCode = (requestCode + 1) % MAX_REQUEST_CODE;
		permissionsResultCallbacks.put(requestCode, callback);
		permissionSnackbarText.put(requestCode, snackbarText);
		ActivityCompat.requestPermissions(view.activity(), permissions, requestCode);
	}

	/**
	 * Returns whether the request code was one of this presenter's.
	 */
	public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		BoundCallback callback = permissionsResultCallbacks.remove(requestCode);
		Integer snackbarText = permissionSnackbarText.remove(requestCode);
		if (callback == null) {
			return false;
		}
		boolean granted = grantResults.length > 0;
		for (int grantResult : grantResults) {
			granted &= grantResult == PackageManager.PERMISSION_GRANTED;
		}
		if (!granted && snackbarText != null) {
			view.showMessage(snackbarText);
		}
		callback.call(this, new PermissionsResult(granted));
		return true;
	}
}
