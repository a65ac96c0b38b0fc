/*
 * Binds a progress dialog layout whose LinearLayout root holds an icon, a progress bar and a text
 * view, and exposes the root again as llProgress. bind runs the lookups in declaration order
 * (icon, bar, text) and builds the instance only after all three succeed. On the first lookup that
 * returns null, it throws a NullPointerException naming that id, and later ids are never checked.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ViewDialogIntermediateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProgressIcon;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar pbDialog;

  @NonNull
  public final TextView tvProgress;

  private ViewDialogIntermediateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProgressIcon, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar pbDialog, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivProgressIcon = ivProgressIcon;
    this.llProgress = llProgress;
    this.pbDialog = pbDialog;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogIntermediateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogIntermediateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dialog_intermediate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogIntermediateProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If iv_progress_icon is absent, the exception names it even when pb_dialog and tv_progress
      // are missing too, since the break comes before their lookups.
      id = R.id.iv_progress_icon;
      ImageView ivProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressIcon == null) {
        break missingId;
      }

      // llProgress is the root, not a child. The cast between lookups leaves id unchanged and
      // throws ClassCastException for a root of another type.
      LinearLayout llProgress = (LinearLayout) rootView;

      id = R.id.pb_dialog;
      // The result is assigned to a ProgressBar without a check, so a view with this id of another
      // type causes a ClassCastException, not the missing-view message.
      ProgressBar pbDialog = ViewBindings.findChildViewById(rootView, id);
      if (pbDialog == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ViewDialogIntermediateProgressBinding((LinearLayout) rootView, ivProgressIcon,
          llProgress, pbDialog, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
