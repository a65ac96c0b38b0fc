/*
 * Lists the third-party licences: the activity adds a LicensesFragment once, and the fragment
 * builds a plain ListView whose rows are the strings of the licenses array resource.
 */
package org.ixrato.presentation.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.ixrato.generator.Activity;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ActivityLicensesBinding;

/**
 * The libraries the app is built with, each with its licence.
 */
@Activity
public class LicensesActivity extends BaseActivity<ActivityLicensesBinding> {

	public LicensesActivity() {
		super(ActivityLicensesBinding::inflate);
	}

	@Override
	protected void setupView() {
		binding.mtToolbar.toolbar.setTitle(R.string.screen_licenses_title);
		// After recreation the fragment manager has already restored the fragment; adding another
		// would stack a second list in the same container.
		if (getSupportFragmentManager().findFragmentById(R.id.licenses_fragment) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.licenses_fragment, new LicensesFragment()).commitNow();
		}
	}

	/**
	 * The list, in the licenses_fragment container.
	 */
	public static class LicensesFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The list is built in code, with one simple_list_item_1 row per array entry.
			ListView licenses = new ListView(requireContext());
			licenses.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.licenses)));
			return licenses;
		}
	}
}
