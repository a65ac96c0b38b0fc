/*
 * Binds the dialog_change_failed layout, a NestedScrollView root with one required TextView,
 * tv_change_failed_reason. inflate builds the tree and passes it to bind. bind looks up the text
 * view and either builds the binding or throws an exception that names the missing id.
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

public final class DialogChangeFailedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvChangeFailedReason;

  private DialogChangeFailedBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvChangeFailedReason) {
    this.rootView = rootView;
    this.tvChangeFailedReason = tvChangeFailedReason;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and false keeps the inflater from attaching. addView
    // below does the attaching, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_change_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // There is a single lookup, so a missing tv_change_failed_reason is the only way this block
    // reaches the throw below.
    missingId: {
      id = R.id.tv_change_failed_reason;
      TextView tvChangeFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeFailedReason == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; bind on another view type
      // throws ClassCastException.
      return new DialogChangeFailedBinding((NestedScrollView) rootView, tvChangeFailedReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
