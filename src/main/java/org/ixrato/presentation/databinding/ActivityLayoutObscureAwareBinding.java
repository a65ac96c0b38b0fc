/*
 * Wraps the activity_layout_obscure_aware layout in typed references: inflate builds the view tree
 * and hands it to bind, which finds the fragment container and the toolbar beneath the root and
 * wraps the toolbar in its own ToolbarLayoutBinding. When a required id cannot be found, bind
 * throws and names the first one missing. The root is cast to ObscuredAwareCoordinatorLayout and
 * stored twice, so rootView and activityRootView refer to one object.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.layout.ObscuredAwareCoordinatorLayout;

public final class ActivityLayoutObscureAwareBinding implements ViewBinding {
  private final ObscuredAwareCoordinatorLayout rootView;

  public final ObscuredAwareCoordinatorLayout activityRootView;

  public final FrameLayout fragmentContainer;

  /**
   * Holds a binding for the toolbar's included layout, built from the view found under mt_toolbar
   * rather than holding that view directly.
   */
  public final ToolbarLayoutBinding mtToolbar;

  private ActivityLayoutObscureAwareBinding(ObscuredAwareCoordinatorLayout rootView,
      ObscuredAwareCoordinatorLayout activityRootView, FrameLayout fragmentContainer,
      ToolbarLayoutBinding mtToolbar) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.fragmentContainer = fragmentContainer;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public ObscuredAwareCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutObscureAwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutObscureAwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent,
    // while adding the view happens below only when asked; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_layout_obscure_aware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutObscureAwareBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Throws ClassCastException if the view passed in is not an ObscuredAwareCoordinatorLayout.
      ObscuredAwareCoordinatorLayout rootView_ = (ObscuredAwareCoordinatorLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mt_toolbar;
      View mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_mtToolbar = ToolbarLayoutBinding.bind(mtToolbar);

      return new ActivityLayoutObscureAwareBinding((ObscuredAwareCoordinatorLayout) rootView,
          rootView_, fragmentContainer, binding_mtToolbar);
    }
    // getResourceName gives a package:type/entry name, so the message ends in, for example,
    // id/fragment_container when that lookup is the one that failed.
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
