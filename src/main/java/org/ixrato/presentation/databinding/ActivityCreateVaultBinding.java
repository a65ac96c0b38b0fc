/*
 * Gives typed access to the activity_create_vault layout, whose CoordinatorLayout root holds two
 * included layouts. Either inflate overload builds the tree and hands its root to bind, which
 * finds each child, wraps it in its own nested binding and calls the private constructor. A
 * missing child stops bind with a NullPointerException naming that resource, so a returned binding
 * holds no nulls; getRoot and activityRootView are the same object.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ActivityCreateVaultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityRootView;

  @NonNull
  public final ContentCreateVaultBinding llContentCreateVault;

  @NonNull
  public final ToolbarLayoutBinding mtToolbar;

  private ActivityCreateVaultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityRootView,
      @NonNull ContentCreateVaultBinding llContentCreateVault,
      @NonNull ToolbarLayoutBinding mtToolbar) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.llContentCreateVault = llContentCreateVault;
    this.mtToolbar = mtToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent supply layout params while
    // inflate still returns the layout's own root; attaching happens below, and a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_create_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateVaultBinding bind(@NonNull View rootView) {
    CoordinatorLayout activityRootView = (CoordinatorLayout) rootView;

    View llContentCreateVault;
    int id;
    // id is set before every lookup, so when a break leaves this block it still holds the id of
    // the first child not found.
    missingId: {
      id = R.id.ll_content_create_vault;
      llContentCreateVault = ViewBindings.findChildViewById(rootView, id);
      if (llContentCreateVault == null) {
        break missingId;
      }
      // The included layout's root is wrapped as ContentCreateVaultBinding, and only that nested
      // binding is stored.
      ContentCreateVaultBinding binding_llContentCreateVault = ContentCreateVaultBinding.bind(llContentCreateVault);

      View mtToolbar;
      id = R.id.mt_toolbar;
      mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_mtToolbar = ToolbarLayoutBinding.bind(mtToolbar);

      return new ActivityCreateVaultBinding((CoordinatorLayout) rootView, activityRootView,
          binding_llContentCreateVault, binding_mtToolbar);
    }
    // Turns the recorded int id back into its resource name, e.g. one ending in id/mt_toolbar, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
