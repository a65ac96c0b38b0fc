/*
 * Opens a vault's text file for reading, searching and saving. setupView titles the toolbar with
 * the file name, adds the TextEditorFragment and asks the presenter to load the content. The
 * content comes back through displayTextFileContent, and search hits come back through selectText.
 * The toolbar menu holds a search field and a save item. Saving is checked against the hub
 * permission and the licence before the presenter gets the text.
 */
package org.ixrato.presentation.ui.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import javax.inject.Inject;

import org.ixrato.generator.Activity;
import org.ixrato.generator.InjectIntent;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLayoutBinding;
import org.ixrato.presentation.intent.TextEditorIntent;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.presenter.TextEditorPresenter;
import org.ixrato.presentation.ui.activity.view.TextEditorView;
import org.ixrato.presentation.ui.fragment.TextEditorFragment;

/**
 * A text file of a vault: shown, searched from the toolbar, edited and saved. Saving is a write
 * action: it needs the licence and, in a hub vault, the hub's permission.
 */
@Activity
public class TextEditorActivity extends BaseActivity<ActivityLayoutBinding> implements TextEditorView {

	/**
	 * Item ids counted from Menu.FIRST, so the save click can be told apart in
	 * onOptionsItemSelected.
	 */
	private static final int SEARCH = Menu.FIRST;
	private static final int SAVE = Menu.FIRST + 1;

	@Inject
	TextEditorPresenter textEditorPresenter;

	@Inject
	LicenseEnforcer licenseEnforcer;

	@InjectIntent
	TextEditorIntent textEditorIntent;

	public TextEditorActivity() {
		super(ActivityLayoutBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(textEditorIntent.textFile().getName());
		setSupportActionBar(binding.mtToolbar.toolbar);
		if (textEditorFragment() == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new TextEditorFragment()).commitNow();
		}
		textEditorPresenter.loadFileContent(textEditorIntent.textFile());
	}

	private TextEditorFragment textEditorFragment() {
		return (TextEditorFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		SearchView searchView = new SearchView(this);
		searchView.setQueryHint(getString(R.string.text_editor_search));
		// A query kept by the presenter is put back into an opened search field, so a recreated
		// menu shows the search still in progress.
		String query = textEditorPresenter.query();
		if (query != null && !query.isEmpty()) {
			searchView.setIconified(false);
			searchView.setQuery(query, false);
		}
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String submitted) {
				// Only the editor's text goes to the presenter; the query has already reached it
				// through onQueryChanged.
				textEditorPresenter.onSearch(textEditorFragment().text());
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				textEditorPresenter.onQueryChanged(newText);
				return true;
			}
		});
		menu.add(Menu.NONE, SEARCH, Menu.NONE, R.string.text_editor_search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(Menu.NONE, SAVE, Menu.NONE, R.string.text_editor_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != SAVE) {
			return super.onOptionsItemSelected(item);
		}
		// Boolean.FALSE.equals is false for null, so only an explicit false from the intent blocks
		// the save; a null value goes on to the licence check.
		if (Boolean.FALSE.equals(textEditorIntent.hubWriteAllowed())) {
			showMessage(R.string.text_editor_hub_write_not_allowed);
		} else if (licenseEnforcer.ensureWriteAccess(textEditorPresenter, getString(R.string.locked_action_save_text_file))) {
			textEditorPresenter.onSaveClicked(textEditorIntent.textFile(), textEditorFragment().text());
		}
		return true;
	}

	@Override
	public void displayTextFileContent(String content) {
		textEditorFragment().displayText(content);
	}

	@Override
	public void selectText(int start, int end) {
		textEditorFragment().selectText(start, end);
	}
}
