package org.ixrato.presentation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user does: starts activities as the system would, reads what is on screen
 * (the activity and its open dialogs), clicks, and hands results back to the screen that waits.
 */
public final class Screens {

	private Screens() {
	}

	private static final java.util.Map<Activity, ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

	public static <A extends Activity> A start(Class<A> type, Intent intent) {
		ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
		CONTROLLERS.put(controller.get(), controller);
		idle();
		return controller.get();
	}

	/**
	 * The user comes back to a screen that another one covered.
	 */
	public static void resume(Activity activity) {
		CONTROLLERS.get(activity).pause().resume();
		idle();
	}

	/**
	 * The system recreates the screen, as after a rotation; returns the new one.
	 */
	@SuppressWarnings("unchecked")
	public static <A extends Activity> A recreate(A activity) {
		ActivityController<A> controller = (ActivityController<A>) CONTROLLERS.remove(activity);
		controller.recreate();
		CONTROLLERS.put(controller.get(), controller);
		idle();
		return controller.get();
	}

	/**
	 * Hands a running activity a new intent, as a redirect to it does.
	 */
	public static void newIntent(Activity activity, Intent intent) {
		CONTROLLERS.get(activity).newIntent(intent);
		idle();
	}

	/**
	 * Starts the activity the given one asked to start (for a result or not), as the system would.
	 */
	@SuppressWarnings("unchecked")
	public static <A extends Activity> A next(Activity from, Class<A> expected) {
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		return start(expected, intent);
	}

	/**
	 * Answers the next activity the given one started for a result, as another app (a picker) would;
	 * returns the request.
	 */
	public static Intent answer(Activity from, Intent result) {
		Intent request = shadowOf(from).getNextStartedActivity();
		shadowOf(from).receiveResult(request, Activity.RESULT_OK, result);
		idle();
		return request;
	}

	/**
	 * The finished screen's result goes back to the screen that started it for one, which resumes.
	 */
	public static void returnTo(Activity caller, Activity finished) {
		ActivityController<?> controller = CONTROLLERS.get(caller);
		controller.pause();
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		controller.resume();
		idle();
	}

	/**
	 * Runs what the main thread has queued, background work posting to it included, until the
	 * condition holds (or fails after 20 s).
	 */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20_000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void awaitText(Activity activity, String text) {
		try {
			await(() -> texts(activity).contains(text));
		} catch (AssertionError e) {
			throw new AssertionError("\"" + text + "\" not on screen: " + texts(activity));
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The views a user sees: the activity's, then those of its open dialogs (the topmost last).
	 */
	public static List<View> roots(Activity activity) {
		List<View> roots = new ArrayList<>();
		roots.add(activity.getWindow().getDecorView());
		if (activity instanceof FragmentActivity) {
			addDialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), roots);
		}
		return roots;
	}

	private static void addDialogs(List<Fragment> fragments, List<View> roots) {
		for (Fragment fragment : fragments) {
			if (fragment instanceof DialogFragment) {
				Dialog dialog = ((DialogFragment) fragment).getDialog();
				if (dialog != null && dialog.isShowing()) {
					roots.add(dialog.getWindow().getDecorView());
				}
			}
			if (fragment.isAdded()) {
				addDialogs(fragment.getChildFragmentManager().getFragments(), roots);
			}
		}
	}

	/**
	 * The visible texts, in the order they are laid out, and the latest toast's.
	 */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		for (View root : roots(activity)) {
			collect(root, texts);
		}
		if (ShadowToast.getLatestToast() != null) {
			texts.add(ShadowToast.getTextOfLatestToast());
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
			if (text != null && text.length() > 0) {
				texts.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/**
	 * Clicks the topmost visible view showing the text (or the nearest clickable view around it).
	 */
	public static void click(Activity activity, String text) {
		List<View> roots = roots(activity);
		for (int i = roots.size() - 1; i >= 0; i--) {
			View view = find(roots.get(i), text);
			if (view != null) {
				while (!view.isClickable() && view.getParent() instanceof View) {
					view = (View) view.getParent();
				}
				view.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no \"" + text + "\" to click on: " + texts(activity));
	}

	/**
	 * Picks the options menu item with the title.
	 */
	public static void menu(Activity activity, String title) {
		android.view.Menu menu = toolbar(activity.getWindow().getDecorView()).getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (title.contentEquals(menu.getItem(i).getTitle())) {
				menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
				idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	private static androidx.appcompat.widget.Toolbar toolbar(View view) {
		if (view instanceof androidx.appcompat.widget.Toolbar) {
			return (androidx.appcompat.widget.Toolbar) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			androidx.appcompat.widget.Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The list row (the child of its RecyclerView) that shows the text.
	 */
	public static View row(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
			view = (View) view.getParent();
		}
		if (view == null) {
			throw new AssertionError("no row shows \"" + text + "\": " + texts(activity));
		}
		return view;
	}

	/**
	 * The view with the id in the topmost window that has one.
	 */
	@SuppressWarnings("unchecked")
	public static <V extends View> V view(Activity activity, int id) {
		List<View> roots = roots(activity);
		for (int i = roots.size() - 1; i >= 0; i--) {
			View view = roots.get(i).findViewById(id);
			if (view != null) {
				return (V) view;
			}
		}
		throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + ": " + texts(activity));
	}

	public static void type(Activity activity, int id, String text) {
		Screens.<TextView>view(activity, id).setText(text);
		idle();
	}

	public static void click(View view) {
		view.performClick();
		idle();
	}

	public static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Draws the activity and its dialogs into a PNG (needs the NATIVE graphics mode).
	 */
	public static void screenshot(Activity activity, File png) throws IOException {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View root : roots(activity)) {
			int[] at = new int[2];
			root.getLocationOnScreen(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			root.draw(canvas);
			canvas.restore();
		}
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
