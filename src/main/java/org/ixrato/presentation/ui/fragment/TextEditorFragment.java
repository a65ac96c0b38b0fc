package org.ixrato.presentation.ui.fragment;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentTextEditorBinding;
import org.ixrato.presentation.presenter.TextEditorPresenter;

/**
 * The editor of the text, with a thumb on its right edge that shows how far it is scrolled.
 */
@org.ixrato.generator.Fragment
public class TextEditorFragment extends BaseFragment<FragmentTextEditorBinding> {

	@Inject
	TextEditorPresenter textEditorPresenter;

	public TextEditorFragment() {
		super(FragmentTextEditorBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.textViewWrapper.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			int scrollRange = binding.textEditor.getHeight() - binding.textViewWrapper.getHeight();
			int thumbRange = binding.scrollTrack.getHeight() - binding.scrollThumb.getHeight();
			binding.scrollThumb.setTranslationY(scrollRange <= 0 ? 0 : (float) thumbRange * scrollY / scrollRange);
		});
	}

	public void displayText(String text) {
		binding.textEditor.setText(text);
	}

	public String text() {
		return binding.textEditor.getText() == null ? "" : binding.textEditor.getText().toString();
	}

	public void selectText(int start, int end) {
		binding.textEditor.requestFocus();
		binding.textEditor.setSelection(start, end);
		if (binding.textEditor.getLayout() != null) {
			int line = binding.textEditor.getLayout().getLineForOffset(start);
			binding.textViewWrapper.smoothScrollTo(0, binding.textEditor.getLayout().getLineTop(line));
		}
	}
}
