package org.ixrato.presentation.ui.activity.view;

import java.util.List;

import org.ixrato.presentation.model.CloudModel;

public interface CloudSettingsView extends View {

	/**
	 * All stored connections; the screen shows one row per cloud type.
	 */
	void render(List<CloudModel> clouds);
}
