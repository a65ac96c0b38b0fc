/*
 * Runs the shared lifecycle of the app's fragments. onAttach injects the fragment from its
 * activity's component and initializes the presenter. onCreateView inflates the binding with the
 * factory the subclass passed in. onViewCreated then calls setupView, by which point binding holds
 * the view.
 */
package org.ixrato.presentation.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.util.function.Function;

import javax.inject.Inject;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.ui.activity.BaseActivity;

/**
 * Base of the fragments of a BaseActivity: injected from the activity's component, so they share
 * its presenter.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

	@Inject
	ExceptionHandlers exceptionMappings;

	protected VB binding;

	/**
	 * Subclasses pass their binding's inflate method reference; it receives only the inflater, so
	 * the container plays no part in inflation.
	 */
	private final Function<LayoutInflater, VB> bindingFactory;

	protected BaseFragment(Function<LayoutInflater, VB> bindingFactory) {
		this.bindingFactory = bindingFactory;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Requires the host to be a BaseActivity, or the cast throws; injection comes first, so
		// the injected fields are set when initializePresenter runs.
		Fragments.inject(((BaseActivity<?>) requireActivity()).getActivityComponent(), this);
		Fragments.initializePresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = bindingFactory.apply(inflater);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupView();
	}

	/**
	 * Called once the binding is the fragment's view.
	 */
	protected void setupView() {
	}
}
