/*
 * Binds activity_licenses, a LinearLayout root holding a FragmentContainerView and a toolbar
 * include. inflate makes the view tree, and bind pulls licenses_fragment and mt_toolbar from
 * beneath the root, wrapping the toolbar in a ToolbarLayoutBinding. rootView and activityRootView
 * end up as the same LinearLayout. Any missing id aborts bind with a NullPointerException.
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

public final class ActivityLicensesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout activityRootView;

  /**
   * Only the container view is held; this class adds no fragment to it.
   */
  public final FragmentContainerView licensesFragment;

  public final ToolbarLayoutBinding mtToolbar;

  private ActivityLicensesBinding(LinearLayout rootView, LinearLayout activityRootView,
      FragmentContainerView licensesFragment, ToolbarLayoutBinding mtToolbar) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.licensesFragment = licensesFragment;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so layout params come from parent when one is given. The
    // view is added only if attachToParent is set.
    View root = inflater.inflate(R.layout.activity_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicensesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast with ClassCastException before any child
      // lookup.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.licenses_fragment;
      FragmentContainerView licensesFragment = ViewBindings.findChildViewById(rootView, id);
      if (licensesFragment == null) {
        break missingId;
      }

      id = R.id.mt_toolbar;
      View mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_mtToolbar = ToolbarLayoutBinding.bind(mtToolbar);

      return new ActivityLicensesBinding((LinearLayout) rootView, rootView_, licensesFragment,
          binding_mtToolbar);
    }
    // getResourceName turns the id into a package:type/entry string; an id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
