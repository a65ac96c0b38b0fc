/*
 * Wraps the dialog layout shown when a vault is the root folder of a cloud, exposing its message
 * text view next to the NestedScrollView root. The inflate overloads inflate the layout,
 * optionally attach it, and hand the root to bind. bind creates the binding only if the message
 * view is found, and otherwise throws a NullPointerException naming the missing id.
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

public final class DialogVaultIsRootFolderOfCloudBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvMessage;

  private DialogVaultIsRootFolderOfCloudBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVaultIsRootFolderOfCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVaultIsRootFolderOfCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params; the adding below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vault_is_root_folder_of_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVaultIsRootFolderOfCloudBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_message;
      // The id tv_message is searched below this root only, so a view with the same id in another
      // layout does not affect the result.
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root has to be a NestedScrollView, or this cast throws ClassCastException.
      return new DialogVaultIsRootFolderOfCloudBinding((NestedScrollView) rootView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
