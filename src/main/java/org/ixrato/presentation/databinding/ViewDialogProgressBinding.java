/*
 * Binds a progress layout with a LinearLayout root and one text view, exposing the root again as
 * llProgress. bind casts the root, looks up tv_progress and returns the binding only when that
 * view is found. Otherwise it throws a NullPointerException naming tv_progress.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ViewDialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvProgress;

  private ViewDialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProgress, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates view_dialog_progress against parent without attaching, so the root gets the
    // parent's layout parameters. addView below attaches it only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is also the llProgress field, so no lookup or null check applies to it. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llProgress = (LinearLayout) rootView;

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ViewDialogProgressBinding((LinearLayout) rootView, llProgress, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
