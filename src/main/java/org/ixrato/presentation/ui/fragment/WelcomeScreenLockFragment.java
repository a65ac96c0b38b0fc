package org.ixrato.presentation.ui.fragment;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.ixrato.generator.Fragment;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.FragmentWelcomeScreenLockBinding;
import org.ixrato.presentation.ui.activity.WelcomeActivity;

/**
 * The welcome flow's page that advises a screen lock, and whether the vault list reminds of it.
 */
@Fragment
public class WelcomeScreenLockFragment extends BaseFragment<FragmentWelcomeScreenLockBinding> {

	public WelcomeScreenLockFragment() {
		super(FragmentWelcomeScreenLockBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.btnSetScreenLock.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS)));
		binding.cbSetScreenLock.setOnCheckedChangeListener((box, checked) -> ((WelcomeActivity) requireActivity()).onScreenLockReminderChanged(checked));
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean secure = ((KeyguardManager) requireContext().getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure();
		binding.tvScreenLockStatus.setText(secure ? R.string.welcome_screen_lock_set : R.string.welcome_screen_lock_not_set);
	}
}
