package org.ixrato.presentation.ui.fragment;

import org.ixrato.generator.Fragment;
import org.ixrato.presentation.databinding.FragmentWelcomeIntroBinding;

/**
 * The welcome flow's first page: what the app does.
 */
@Fragment
public class WelcomeIntroFragment extends BaseFragment<FragmentWelcomeIntroBinding> {

	public WelcomeIntroFragment() {
		super(FragmentWelcomeIntroBinding::inflate);
	}
}
