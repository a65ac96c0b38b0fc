/*
 * Gives typed access to the dialog_beta_confirmation layout, a NestedScrollView root whose one
 * required child is the TextView tv_no_screenlock. The inflate overloads create the view tree and
 * defer to bind, which rejects a tree lacking that child before any object exists.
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

public final class DialogBetaConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvNoScreenlock;

  private DialogBetaConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvNoScreenlock) {
    this.rootView = rootView;
    this.tvNoScreenlock = tvNoScreenlock;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBetaConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBetaConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_beta_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBetaConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // With only one lookup, the only ID the exception can name is tv_no_screenlock;
    // getResourceName renders it as a full name of the form package:id/entry.
    missingId: {
      id = R.id.tv_no_screenlock;
      TextView tvNoScreenlock = ViewBindings.findChildViewById(rootView, id);
      if (tvNoScreenlock == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is another view type.
      return new DialogBetaConfirmationBinding((NestedScrollView) rootView, tvNoScreenlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
