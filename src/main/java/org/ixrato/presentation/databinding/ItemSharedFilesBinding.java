/*
 * Binds the item_shared_files layout, a RelativeLayout holding a Material TextInputLayout and its
 * TextInputEditText, to typed fields. inflate creates the views and passes the root to bind. bind
 * requires both children and throws naming the first one it cannot find.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.ixrato.presentation.R;

public final class ItemSharedFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText fileName;

  /**
   * Material wrapper around the text field; tilFileName and fileName are separate views resolved
   * by separate ids.
   */
  @NonNull
  public final TextInputLayout tilFileName;

  private ItemSharedFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText fileName, @NonNull TextInputLayout tilFileName) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.tilFileName = tilFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only resolves layout params; the root is attached by addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shared_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedFilesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing id behind. If file_name is found
    // but til_file_name is absent, the error names til_file_name.
    missingId: {
      id = R.id.file_name;
      TextInputEditText fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.til_file_name;
      TextInputLayout tilFileName = ViewBindings.findChildViewById(rootView, id);
      if (tilFileName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new ItemSharedFilesBinding((RelativeLayout) rootView, fileName, tilFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
