package org.ixrato.presentation.ui.activity.view;

public interface TextEditorView extends View {

	void displayTextFileContent(String content);

	/**
	 * Selects and shows the text from start to end (a search hit).
	 */
	void selectText(int start, int end);
}
