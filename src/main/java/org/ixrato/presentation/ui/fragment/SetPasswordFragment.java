package org.ixrato.presentation.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentSetPasswordBinding;
import org.ixrato.presentation.presenter.SetPasswordPresenter;
import org.ixrato.presentation.util.PasswordStrengthUtil;

/**
 * The password, typed twice, with its strength shown as it is typed.
 */
@org.ixrato.generator.Fragment
public class SetPasswordFragment extends BaseFragment<FragmentSetPasswordBinding> {

	@Inject
	SetPasswordPresenter setPasswordPresenter;

	@Inject
	PasswordStrengthUtil passwordStrengthUtil;

	public SetPasswordFragment() {
		super(FragmentSetPasswordBinding::inflate);
	}

	@Override
	protected void setupView() {
		passwordStrengthUtil.showStrength("", binding.llPasswordStrengthIndicator);
		binding.passwordEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				passwordStrengthUtil.showStrength(s.toString(), binding.llPasswordStrengthIndicator);
			}
		});
		binding.createVaultButton.setOnClickListener(v -> setPasswordPresenter.onCreateVaultClicked( //
				binding.passwordEditText.getText().toString(), //
				binding.passwordRetypedEditText.getText().toString()));
	}
}
