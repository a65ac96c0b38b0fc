package org.ixrato.presentation.ui.fragment;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentUnlockVaultBinding;
import org.ixrato.presentation.presenter.UnlockVaultPresenter;

/**
 * What shows behind the unlock screen's dialogs.
 */
@org.ixrato.generator.Fragment
public class UnlockVaultFragment extends BaseFragment<FragmentUnlockVaultBinding> {

	@Inject
	UnlockVaultPresenter presenter;

	public UnlockVaultFragment() {
		super(FragmentUnlockVaultBinding::inflate);
	}
}
