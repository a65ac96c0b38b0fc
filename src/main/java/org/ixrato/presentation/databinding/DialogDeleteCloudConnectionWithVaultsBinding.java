/*
 * Inflates or wraps the dialog_delete_cloud_connection_with_vaults layout and exposes only its
 * NestedScrollView root, because no child view is looked up. Both inflate overloads end in bind,
 * so every instance is built through the same check and cast.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import org.ixrato.presentation.R;

public final class DialogDeleteCloudConnectionWithVaultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private DialogDeleteCloudConnectionWithVaultsBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCloudConnectionWithVaultsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCloudConnectionWithVaultsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, and addView attaches the view
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_cloud_connection_with_vaults, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCloudConnectionWithVaultsBinding bind(@NonNull View rootView) {
    // A null view is rejected here with a NullPointerException whose message is "rootView", before
    // the cast could produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogDeleteCloudConnectionWithVaultsBinding((NestedScrollView) rootView);
  }
}
