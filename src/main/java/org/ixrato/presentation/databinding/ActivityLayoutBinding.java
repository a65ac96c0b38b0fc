/*
 * Binds the activity_layout screen: a CoordinatorLayout root, a FrameLayout fragment_container and
 * an included toolbar. inflate produces the view tree, and bind resolves fragment_container first,
 * then the toolbar, wrapping the latter in ToolbarLayoutBinding before constructing the instance.
 * A missing child makes bind throw a NullPointerException with that child's resource name, so a
 * returned binding never holds nulls.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityRootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ToolbarLayoutBinding mtToolbar;

  private ActivityLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityRootView, @NonNull FrameLayout fragmentContainer,
      @NonNull ToolbarLayoutBinding mtToolbar) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.fragmentContainer = fragmentContainer;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false applies its layout params yet still returns
    // the layout root; attaching is done below, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type throws ClassCastException at once; this
    // same object is what getRoot returns.
    CoordinatorLayout activityRootView = (CoordinatorLayout) rootView;

    int id;
    // If both children are absent, fragment_container is reported, because it is looked up first
    // and the block exits at the first null.
    missingId: {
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
      // The included layout's root is kept only as its own ToolbarLayoutBinding, not as a raw
      // View.
      ToolbarLayoutBinding binding_mtToolbar = ToolbarLayoutBinding.bind(mtToolbar);

      return new ActivityLayoutBinding((CoordinatorLayout) rootView, activityRootView,
          fragmentContainer, binding_mtToolbar);
    }
    // Maps the id left by the failed lookup back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
