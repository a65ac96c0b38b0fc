package org.ixrato.presentation;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.ixrato.presentation.ui.activity.VaultListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as the launcher does (the Application, then the launcher activity), prints
 * what its first screens show and saves them as PNGs under target/.
 * Run: {@code mvn -B -q test -Dtest=StartTest}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity launcher = Screens.start(VaultListActivity.class, launch);
		show(launcher, "start-1.png");
		Intent next = org.robolectric.Shadows.shadowOf(launcher).peekNextStartedActivity();
		if (next != null) {
			// the first run starts the welcome flow over the vault list
			show(Screens.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next), "start-2.png");
		}
	}

	private static void show(Activity activity, String png) throws Exception {
		File file = new File("target", png);
		Screens.screenshot(activity, file);
		System.out.println(activity.getClass().getSimpleName() + " shows " + Screens.texts(activity) + "; screenshot " + file.getAbsolutePath());
		assertFalse(Screens.texts(activity).isEmpty());
	}
}
