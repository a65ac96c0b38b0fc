/*
 * Wraps the restore-failed dialog layout, whose root is a NestedScrollView, and exposes its one
 * text view. Both inflate overloads inflate the layout and pass the root to bind. bind builds the
 * binding only if the text view is found below the root; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class DialogRestoreFailedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvRestoreFailed;

  private DialogRestoreFailedBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvRestoreFailed) {
    this.rootView = rootView;
    this.tvRestoreFailed = tvRestoreFailed;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestoreFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestoreFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; adding the root is done by hand below, so
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.dialog_restore_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestoreFailedBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_restore_failed;
      // The lookup searches the root's children and their descendants, not the root itself, so a
      // root that carries this id does not satisfy it.
      TextView tvRestoreFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreFailed == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails this cast with ClassCastException.
      return new DialogRestoreFailedBinding((NestedScrollView) rootView, tvRestoreFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
