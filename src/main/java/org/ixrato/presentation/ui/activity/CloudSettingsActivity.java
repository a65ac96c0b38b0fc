/*
 * Shows the list of cloud connections: the activity hosts a CloudSettingsFragment in
 * fragment_container and, on every resume, asks the injected presenter to load the clouds. The
 * presenter answers through render, which hands the list to the fragment.
 */
package org.ixrato.presentation.ui.activity;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.presenter.CloudSettingsPresenter;
import org.ixrato.presentation.ui.activity.view.CloudSettingsView;
import org.ixrato.presentation.ui.fragment.CloudSettingsFragment;

/**
 * The cloud services, to log in to or out of, or to manage their connections.
 */
@Activity
public class CloudSettingsActivity extends BaseActivity<ActivityLayoutBinding> implements CloudSettingsView {

	@Inject
	CloudSettingsPresenter cloudSettingsPresenter;

	public CloudSettingsActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_cloud_settings_title);
		// After a configuration change the fragment manager restores the fragment, so a new one is
		// added only when none is found; commitNow makes it findable at once.
		if (fragment() == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new CloudSettingsFragment()).commitNow();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		cloudSettingsPresenter.loadClouds();
	}

	private CloudSettingsFragment fragment() {
		return (CloudSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Override
	public void render(List<CloudModel> clouds) {
		fragment().showClouds(clouds);
	}
}
