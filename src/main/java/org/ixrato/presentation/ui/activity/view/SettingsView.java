/*
 * Settings screen contract: four switch states at once, plus the cache size.
 */
package org.ixrato.presentation.ui.activity.view;

public interface SettingsView extends DialogView {

	void showSettings(boolean secureScreen, boolean disableAppWhenObscured, boolean debugMode, boolean autoUpload);

	void showCacheSize(long size);
}
