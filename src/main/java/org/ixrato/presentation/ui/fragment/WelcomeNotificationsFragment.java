package org.ixrato.presentation.ui.fragment;

import androidx.core.app.NotificationManagerCompat;

import org.ixrato.generator.Fragment;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.FragmentWelcomeNotificationsBinding;
import org.ixrato.presentation.ui.activity.WelcomeActivity;

/**
 * The welcome flow's page that asks for the permission to show notifications.
 */
@Fragment
public class WelcomeNotificationsFragment extends BaseFragment<FragmentWelcomeNotificationsBinding> {

	public WelcomeNotificationsFragment() {
		super(FragmentWelcomeNotificationsBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.btnNotificationPermission.setOnClickListener(v -> ((WelcomeActivity) requireActivity()).onNotificationPermissionClicked());
	}

	@Override
	public void onResume() {
		super.onResume();
		showPermissionGranted(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled());
	}

	public void showPermissionGranted(boolean granted) {
		if (binding != null) {
			binding.tvNotificationStatus.setText(granted ? R.string.welcome_notifications_allowed : R.string.welcome_notifications_not_allowed);
		}
	}
}
