/*
 * Wraps the dialog_pcloud_credentials_updated layout, a NestedScrollView with one required text
 * view, in a typed binding. Both inflate overloads inflate the layout and end in bind; bind looks
 * up tv_pcloud_credentials_updated and throws NullPointerException carrying its resource name when
 * the view is absent, so a returned binding never holds a null field.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogPcloudCredentialsUpdatedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvPcloudCredentialsUpdated;

  private DialogPcloudCredentialsUpdatedBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvPcloudCredentialsUpdated) {
    this.rootView = rootView;
    this.tvPcloudCredentialsUpdated = tvPcloudCredentialsUpdated;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPcloudCredentialsUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the new root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPcloudCredentialsUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the root of this layout rather than parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_pcloud_credentials_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPcloudCredentialsUpdatedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_pcloud_credentials_updated;
      TextView tvPcloudCredentialsUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvPcloudCredentialsUpdated == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound root is not a NestedScrollView.
      return new DialogPcloudCredentialsUpdatedBinding((NestedScrollView) rootView,
          tvPcloudCredentialsUpdated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
