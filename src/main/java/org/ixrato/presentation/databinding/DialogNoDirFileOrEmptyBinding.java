/*
 * Provides typed access to the dialog_no_dir_file_or_empty layout, made of a NestedScrollView root
 * and one required text view. The inflate overloads inflate it and pass the root to bind, which
 * resolves tv_no_dir_file_or_empty_info and throws NullPointerException with that id's resource
 * name if the view is missing.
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

public final class DialogNoDirFileOrEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Set once by bind and never null, since bind throws before construction otherwise.
   */
  @NonNull
  public final TextView tvNoDirFileOrEmptyInfo;

  private DialogNoDirFileOrEmptyBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvNoDirFileOrEmptyInfo) {
    this.rootView = rootView;
    this.tvNoDirFileOrEmptyInfo = tvNoDirFileOrEmptyInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoDirFileOrEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoDirFileOrEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false hands back the layout's root rather than parent; attaching
    // is then a separate addView call, valid only with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_dir_file_or_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoDirFileOrEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_no_dir_file_or_empty_info;
      TextView tvNoDirFileOrEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDirFileOrEmptyInfo == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a NestedScrollView.
      return new DialogNoDirFileOrEmptyBinding((NestedScrollView) rootView, tvNoDirFileOrEmptyInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
