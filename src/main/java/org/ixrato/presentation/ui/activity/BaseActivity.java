/*
 * Common base of the screens. onCreate wires injection, intent and presenter before the framework
 * restores fragments, then inflates the binding the subclass gave its constructor and calls
 * setupView as the subclass hook. Saved state, activity results, permission results and destroy
 * are forwarded to the presenter when there is one. All dialogs share one fragment tag, so
 * showDialog, closeDialog and showError address whichever dialog holds that tag.
 */
package org.ixrato.presentation.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.util.function.Function;

import javax.inject.Inject;

import org.ixrato.presentation.IxratoApp;
import org.ixrato.presentation.di.component.ActivityComponent;
import org.ixrato.presentation.di.component.DaggerActivityComponent;
import org.ixrato.presentation.di.module.ActivityModule;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.InstanceStates;
import org.ixrato.presentation.presenter.Presenter;
import org.ixrato.presentation.ui.activity.view.View;
import org.ixrato.presentation.ui.dialog.BaseProgressErrorDialog;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * Base of every activity: builds its component, injects it, reads its intent, links its presenter
 * (in that order, as the presenters of some screens read the intent) and hands activity and
 * permission results to the presenter. Unless marked @Activity(secure = false) or the secure
 * screen is turned off in the settings, its window is kept out of screenshots.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements View {

	/**
	 * A single tag for every dialog; findFragmentByTag returns just one fragment, which is the
	 * dialog that closeDialog and showError act on.
	 */
	private static final String DIALOG = "dialog";

	@Inject
	ExceptionHandlers exceptionMappings;

	@Inject
	SharedPreferencesHandler sharedPreferencesHandler;

	protected VB binding;

	/**
	 * Each subclass passes its binding's inflate method reference; it is applied once per
	 * onCreate.
	 */
	private final Function<LayoutInflater, VB> bindingFactory;
	private ActivityComponent activityComponent;
	/**
	 * May be null, which is why each forwarding method checks it first.
	 */
	private Presenter presenter;

	protected BaseActivity(Function<LayoutInflater, VB> bindingFactory) {
		this.bindingFactory = bindingFactory;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// before super.onCreate, which brings back the fragments, which are injected from this component
		activityComponent = DaggerActivityComponent.builder() //
				.applicationComponent(((IxratoApp) getApplication()).getComponent()) //
				.activityModule(new ActivityModule(this)) //
				.build();
		Activities.inject(activityComponent, this);
		Activities.setIntent(this);
		presenter = Activities.initializePresenter(this);
		super.onCreate(savedInstanceState);
		org.ixrato.generator.Activity annotation = getClass().getAnnotation(org.ixrato.generator.Activity.class);
		// A class without the annotation counts as secure. The flag is set only when the user's
		// secure-screen setting is also on, so @Activity(secure = false) or the setting turned off
		// is enough to allow screenshots.
		if ((annotation == null || annotation.secure()) && sharedPreferencesHandler.secureScreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		// Only on recreation; the presenter's saved fields are back before setupView runs, so
		// setupView already sees them.
		if (presenter != null && savedInstanceState != null) {
			InstanceStates.restore(presenter, savedInstanceState);
		}
		// Set only after the presenter is restored, so subclasses can use binding from setupView
		// on.
		binding = bindingFactory.apply(getLayoutInflater());
		setContentView(binding.getRoot());
		setupView();
	}

	/**
	 * Called once the binding is the content view.
	 */
	protected void setupView() {
	}

	public ActivityComponent getActivityComponent() {
		return activityComponent;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (presenter != null) {
			// The presenter's entries go into the same bundle that onCreate hands to
			// InstanceStates.restore on recreation.
			InstanceStates.save(presenter, outState);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (presenter != null) {
			presenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (presenter != null) {
			presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onDestroy() {
		// The presenter is torn down before the framework's own destroy work runs.
		if (presenter != null) {
			presenter.destroy();
		}
		super.onDestroy();
	}

	@Override
	public Activity activity() {
		return this;
	}

	@Override
	public Context context() {
		return this;
	}

	/**
	 * Unlike BrowseFilesActivity's override, an open dialog is not closed first.
	 */
	public void showDialog(DialogFragment dialog) {
		dialog.show(getSupportFragmentManager(), DIALOG);
	}

	public void closeDialog() {
		Fragment dialog = getSupportFragmentManager().findFragmentByTag(DIALOG);
		// instanceof also rejects null, so nothing happens when no dialog is open;
		// dismissAllowingStateLoss lets this run even after the state was saved.
		if (dialog instanceof DialogFragment) {
			((DialogFragment) dialog).dismissAllowingStateLoss();
		}
	}

	/**
	 * An error of a dialog's action shows in that dialog.
	 */
	@Override
	public void showError(String message) {
		Fragment dialog = getSupportFragmentManager().findFragmentByTag(DIALOG);
		// A long toast is the fallback when no dialog is open or the open one cannot show errors.
		if (dialog instanceof BaseProgressErrorDialog) {
			((BaseProgressErrorDialog<?, ?>) dialog).showError(message);
		} else {
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void showMessage(int messageId) {
		Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
	}
}
