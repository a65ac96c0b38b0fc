/*
 * Binds the dialog_confirm_delete_cloud_node layout, a NestedScrollView root with a single
 * required TextView, tv_message. inflate builds the tree and passes it to bind. bind looks up the
 * message view and either returns the binding or throws an exception naming tv_message.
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

public final class DialogConfirmDeleteCloudNodeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvMessage;

  private DialogConfirmDeleteCloudNodeBinding(@NonNull NestedScrollView rootView,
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
  public static DialogConfirmDeleteCloudNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteCloudNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only. addView below attaches the root, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_confirm_delete_cloud_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteCloudNodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // With one lookup, the throw below is reached only when tv_message is absent from the tree.
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // bind on a root that is not a NestedScrollView fails at this cast with ClassCastException.
      return new DialogConfirmDeleteCloudNodeBinding((NestedScrollView) rootView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
