/*
 * Binds the dialog_no_full_version layout's NestedScrollView root and its one required text view
 * to typed fields. inflate inflates the layout and forwards the root to bind, which looks up
 * tv_no_full_version and either returns the binding or throws NullPointerException naming the
 * missing id.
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

public final class DialogNoFullVersionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvNoFullVersion;

  private DialogNoFullVersionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvNoFullVersion) {
    this.rootView = rootView;
    this.tvNoFullVersion = tvNoFullVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoFullVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoFullVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the root itself for bind to cast; parent is touched only when
    // attachToParent is true and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_no_full_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoFullVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_no_full_version;
      TextView tvNoFullVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFullVersion == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is of another class than NestedScrollView.
      return new DialogNoFullVersionBinding((NestedScrollView) rootView, tvNoFullVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
