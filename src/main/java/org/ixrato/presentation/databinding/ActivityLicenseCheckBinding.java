/*
 * Binds the activity_license_check layout: inflate creates the views and bind finds two included
 * layouts beneath the root, licenseContent and mt_toolbar, wrapping each in its own binding class.
 * The root must be an ObscuredAwareCoordinatorLayout, and it fills both rootView and
 * activityRootView. A missing child stops bind with a NullPointerException naming that child's
 * resource.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.layout.ObscuredAwareCoordinatorLayout;

public final class ActivityLicenseCheckBinding implements ViewBinding {
  private final ObscuredAwareCoordinatorLayout rootView;

  public final ObscuredAwareCoordinatorLayout activityRootView;

  /**
   * Holds a binding of the included content layout, so its inner views are reached through this
   * object rather than by id.
   */
  public final ViewLicenseCheckContentBinding licenseContent;

  public final ToolbarLayoutBinding mtToolbar;

  private ActivityLicenseCheckBinding(ObscuredAwareCoordinatorLayout rootView,
      ObscuredAwareCoordinatorLayout activityRootView,
      ViewLicenseCheckContentBinding licenseContent, ToolbarLayoutBinding mtToolbar) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.licenseContent = licenseContent;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public ObscuredAwareCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenseCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // This single-argument form inflates detached, with no parent to borrow layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_license_check, parent, false);
    // The inflater does not attach the view; addView does it here instead. If attachToParent is
    // true and parent is null, this ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicenseCheckBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      ObscuredAwareCoordinatorLayout rootView_ = (ObscuredAwareCoordinatorLayout) rootView;

      id = R.id.licenseContent;
      // licenseContent is looked up first, so when both children are missing the error names
      // licenseContent, not mt_toolbar.
      View licenseContent = ViewBindings.findChildViewById(rootView, id);
      if (licenseContent == null) {
        break missingId;
      }
      ViewLicenseCheckContentBinding binding_licenseContent = ViewLicenseCheckContentBinding.bind(licenseContent);

      id = R.id.mt_toolbar;
      View mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_mtToolbar = ToolbarLayoutBinding.bind(mtToolbar);

      return new ActivityLicenseCheckBinding((ObscuredAwareCoordinatorLayout) rootView, rootView_,
          binding_licenseContent, binding_mtToolbar);
    }
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
