/*
 * Hosts the fragment for setting a password under the screen title; the injected presenter is not
 * called here.
 */
package org.ixrato.presentation.ui.activity;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.presenter.SetPasswordPresenter;
import org.ixrato.presentation.ui.fragment.SetPasswordFragment;

@Activity
public class SetPasswordActivity extends BaseActivity<ActivityLayoutBinding> {

	@Inject
	SetPasswordPresenter setPasswordPresenter;

	public SetPasswordActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_set_password_title);
		// The fragment is added only when the container is empty, so recreation does not stack a
		// second one; commitNow attaches it before setupView returns.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new SetPasswordFragment()).commitNow();
		}
	}
}
