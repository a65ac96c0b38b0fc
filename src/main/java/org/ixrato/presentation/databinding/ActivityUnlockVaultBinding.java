/*
 * Binds activity_unlock_vault, whose LinearLayout root holds one required child, a
 * FragmentContainerView under fragment_container. inflate creates the tree and passes it to bind,
 * which casts the root, finds that child beneath it and stores the root in both rootView and
 * activityRootView. Without the child, bind throws a NullPointerException naming it.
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

public final class ActivityUnlockVaultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout activityRootView;

  public final FragmentContainerView fragmentContainer;

  private ActivityUnlockVaultBinding(LinearLayout rootView, LinearLayout activityRootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added by addView after
    // inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.activity_unlock_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockVaultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityUnlockVaultBinding((LinearLayout) rootView, rootView_, fragmentContainer);
    }
    // Reached only when the lookup above fails; the name is in package:type/entry form and ends in
    // id/fragment_container here.
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
