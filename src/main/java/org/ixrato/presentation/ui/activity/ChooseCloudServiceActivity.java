/*
 * Shows the cloud services in a ChooseCloudServiceFragment under a toolbar with a fixed title and
 * the subtitle the caller put in the intent.
 */
package org.ixrato.presentation.ui.activity;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.intent.ChooseCloudServiceIntent;
import org.ixrato.presentation.presenter.ChooseCloudServicePresenter;
import org.ixrato.presentation.ui.fragment.ChooseCloudServiceFragment;

@Activity
public class ChooseCloudServiceActivity extends BaseActivity<ActivityLayoutBinding> {

	@Inject
	ChooseCloudServicePresenter presenter;

	@InjectIntent
	ChooseCloudServiceIntent chooseCloudServiceIntent;

	public ChooseCloudServiceActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_choose_cloud_service_title);
		// The intent field can be read here because BaseActivity fills it in onCreate before
		// calling setupView.
		binding.mtToolbar.toolbar.setSubtitle(chooseCloudServiceIntent.subtitle());
		// The fragment is added only when the container is empty, so a recreation keeps the
		// restored fragment instead of adding a second one.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new ChooseCloudServiceFragment()).commitNow();
		}
	}
}
