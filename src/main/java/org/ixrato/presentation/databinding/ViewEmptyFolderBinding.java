/*
 * Binds a layout whose RelativeLayout root, also exposed as emptyFolderHint, holds the text view
 * tvEmptyFolderHint. bind takes the root by cast, then looks up tv_empty_folder_hint and returns a
 * binding only when that view exists. Both inflate forms go through bind, so every instance has
 * both fields non-null.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ViewEmptyFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyFolderHint;

  @NonNull
  public final TextView tvEmptyFolderHint;

  private ViewEmptyFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyFolderHint, @NonNull TextView tvEmptyFolderHint) {
    this.rootView = rootView;
    this.emptyFolderHint = emptyFolderHint;
    this.tvEmptyFolderHint = tvEmptyFolderHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters even when nothing is attached. When attachToParent is
    // true, addView runs on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.view_empty_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No id is checked here, so a root that is not a RelativeLayout fails with
      // ClassCastException before the lookup.
      RelativeLayout emptyFolderHint = (RelativeLayout) rootView;

      id = R.id.tv_empty_folder_hint;
      TextView tvEmptyFolderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFolderHint == null) {
        break missingId;
      }

      return new ViewEmptyFolderBinding((RelativeLayout) rootView, emptyFolderHint,
          tvEmptyFolderHint);
    }
    // Reached only through the break, when id still holds tv_empty_folder_hint. The resource name
    // for the message is resolved from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
