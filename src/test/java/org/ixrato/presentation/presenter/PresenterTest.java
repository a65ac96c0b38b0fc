/*
 * Tests Presenter's bookkeeping of activity-result and permission requests with a minimal screen
 * activity under Robolectric. Each request is stored against the request code it used, under a
 * BoundCallback carrying a bound string; ScreenPresenter.done records what arrived in "got". One
 * test serializes the stored callbacks into a second presenter, as after a restored state, and
 * feeds it results. The other denies a permission and checks both the callback and the message
 * shown.
 */
package org.ixrato.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import org.ixrato.generator.BoundCallback;
import org.ixrato.presentation.ui.activity.view.View;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.PermissionsResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

	/**
	 * Smallest View an activity can be for the presenter: showMessage keeps the last message id so
	 * a test can assert it.
	 */
	public static class ScreenActivity extends Activity implements View {
		Integer message;

		public Activity activity() {
			return this;
		}

		public Context context() {
			return this;
		}

		public void showError(String message) {
		}

		public void showMessage(int messageId) {
			message = messageId;
		}
	}

	static class ScreenPresenter extends Presenter<View> {
		String got;

		/**
		 * The constructor passes null to the superclass; the view is set right after, before any
		 * request.
		 */
		ScreenPresenter(View view) {
			super(null);
			setView(view);
		}

		/**
		 * Formats what a callback received, for example "ok=true a" or "granted=false p".
		 */
		void done(Object result, String bound) {
			got = (result instanceof ActivityResult ? "ok=" + ((ActivityResult) result).isResultOk() : "granted=" + ((PermissionsResult) result).granted()) + " " + bound;
		}
	}

	/**
	 * A callback for an activity result that passes its bound string along; acceptsNonOk decides
	 * whether a non-OK result still reaches the presenter.
	 */
	static BoundCallback<ScreenPresenter, ActivityResult> picked(String bound, boolean acceptsNonOk) {
		return new BoundCallback<ScreenPresenter, ActivityResult>(ScreenPresenter.class, ActivityResult.class, bound) {
			@Override
			public void doCall(ScreenPresenter presenter, Object[] args) {
				presenter.done(args[0], (String) args[1]);
			}

			@Override
			public boolean acceptsNonOkResults() {
				return acceptsNonOk;
			}
		};
	}

	private final ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).create().get();

	/**
	 * Returns the request code the presenter used, read from Robolectric's record of started
	 * activities.
	 */
	private int startForResult(ScreenPresenter presenter, BoundCallback<ScreenPresenter, ActivityResult> callback) {
		presenter.requestActivityResult(callback, new Intent("pick"));
		return shadowOf(activity).getNextStartedActivityForResult().requestCode;
	}

	@Test
	public void activityResultsReachTheBoundCallbackEvenAfterTheStateIsRestored() throws Exception {
		ScreenPresenter presenter = new ScreenPresenter(activity);
		int ok = startForResult(presenter, picked("a", false));
		int cancelled = startForResult(presenter, picked("b", false));
		int cancelledAccepted = startForResult(presenter, picked("c", true));

		ScreenPresenter restored = new ScreenPresenter(activity);
		// Serializing and reading back the callback map stands for a restored state; the restored
		// presenter must still match each request code.
		restored.activityResultCallbacks = serializedAndBack(presenter.activityResultCallbacks);

		assertTrue(restored.onActivityResult(ok, Activity.RESULT_OK, null));
		assertEquals("ok=true a", restored.got);
		restored.got = null;
		// A cancelled result for a callback that refuses non-OK results is still consumed, so true
		// comes back, but nothing is delivered.
		assertTrue(restored.onActivityResult(cancelled, Activity.RESULT_CANCELED, null));
		assertNull(restored.got);
		assertTrue(restored.onActivityResult(cancelledAccepted, Activity.RESULT_CANCELED, null));
		assertEquals("ok=false c", restored.got);
		// A code already answered no longer matches: each callback is used once, so false comes
		// back.
		assertFalse(restored.onActivityResult(ok, Activity.RESULT_OK, null));
	}

	@Test
	public void aDeniedPermissionTellsWhyAndReachesTheCallback() {
		ScreenPresenter presenter = new ScreenPresenter(activity);
		presenter.requestPermissions(new BoundCallback<ScreenPresenter, PermissionsResult>(ScreenPresenter.class, PermissionsResult.class, "p") {
			@Override
			public void doCall(ScreenPresenter presenter, Object[] args) {
				presenter.done(args[0], (String) args[1]);
			}
		}, 42, Manifest.permission.CAMERA);
		int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;

		presenter.onRequestPermissionsResult(requestCode, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});

		assertEquals("granted=false p", presenter.got);
		assertEquals(Integer.valueOf(42), activity.message);
	}

	@SuppressWarnings("unchecked")
	private static <T> T serializedAndBack(T object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		// Java serialization round trip; it fails unless everything reachable from the object is
		// Serializable.
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}
}
