/*
 * Binds activity_settings: inflate creates the LinearLayout tree, and bind fetches the toolbar
 * include and the settings FragmentContainerView from beneath it, wrapping the toolbar in
 * ToolbarLayoutBinding. Both rootView and activityRootView point at the root. Lookups run toolbar
 * first, then fragment, and the first id not found is named in the NullPointerException that bind
 * throws.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ActivitySettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout activityRootView;

  /**
   * The toolbar is wrapped in its own binding, so its inner views come from mtToolbar's fields.
   */
  public final ToolbarLayoutBinding mtToolbar;

  public final FragmentContainerView settingsFragment;

  private ActivitySettingsBinding(LinearLayout rootView, LinearLayout activityRootView,
      ToolbarLayoutBinding mtToolbar, FragmentContainerView settingsFragment) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.mtToolbar = mtToolbar;
    this.settingsFragment = settingsFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a true attachToParent adds the root afterwards through
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.mt_toolbar;
      // The toolbar is searched before settings_fragment, so with both absent the message names
      // mt_toolbar.
      View mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_mtToolbar = ToolbarLayoutBinding.bind(mtToolbar);

      id = R.id.settings_fragment;
      FragmentContainerView settingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, rootView_, binding_mtToolbar,
          settingsFragment);
    }
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
