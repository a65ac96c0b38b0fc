/*
 * Wraps the restore-successful dialog layout and exposes its single text view beside the
 * NestedScrollView root. Either inflate overload inflates the layout detached and hands the root
 * to bind, attaching it to the parent first when asked. bind builds the binding only when the text
 * view is present; a missing view ends in a NullPointerException that names its id.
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

public final class DialogRestoreSuccessfulBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvRestoreSuccessful;

  private DialogRestoreSuccessfulBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvRestoreSuccessful) {
    this.rootView = rootView;
    this.tvRestoreSuccessful = tvRestoreSuccessful;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestoreSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestoreSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false keeps layout params from the parent but leaves
    // the adding to the line below.
    View root = inflater.inflate(R.layout.dialog_restore_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestoreSuccessfulBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_restore_successful;
      TextView tvRestoreSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreSuccessful == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; another root type throws
      // ClassCastException.
      return new DialogRestoreSuccessfulBinding((NestedScrollView) rootView, tvRestoreSuccessful);
    }
    // Reached only when the lookup returned null, with id still set to the text view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
