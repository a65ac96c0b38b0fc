package org.ixrato.presentation.ui.fragment;

import org.ixrato.generator.Fragment;
import org.ixrato.presentation.databinding.FragmentWelcomeLicenseBinding;
import org.ixrato.presentation.ui.activity.WelcomeActivity;

/**
 * The welcome flow's licence page: enter a licence key or buy the full version, as on the licence
 * screen.
 */
@Fragment
public class WelcomeLicenseFragment extends BaseFragment<FragmentWelcomeLicenseBinding> {

	public WelcomeLicenseFragment() {
		super(FragmentWelcomeLicenseBinding::inflate);
	}

	@Override
	protected void setupView() {
		((WelcomeActivity) requireActivity()).bindLicenseContent(binding.licenseContent);
	}
}
