/*
 * Dagger module that supplies the Activity an activity component is built for, held from
 * construction.
 */
package org.ixrato.presentation.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

	private final Activity activity;

	public ActivityModule(Activity activity) {
		this.activity = activity;
	}

	@Provides
	Activity activity() {
		return activity;
	}
}
