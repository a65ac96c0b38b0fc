/*
 * Gives typed access to a layout whose RelativeLayout root holds one Button. The inflate overloads
 * build the tree and pass it to bind, which looks up the button by id and throws if it is absent.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ViewReceiveSaveButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button saveFiles;

  private ViewReceiveSaveButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button saveFiles) {
    this.rootView = rootView;
    this.saveFiles = saveFiles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiveSaveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReceiveSaveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so parent only shapes the root's layout
    // params. The addView below needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.view_receive_save_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReceiveSaveButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // There is only one lookup, so the id reported on failure is always this one.
      id = R.id.save_files;
      Button saveFiles = ViewBindings.findChildViewById(rootView, id);
      if (saveFiles == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast instead of reaching the missing-view
      // message.
      return new ViewReceiveSaveButtonBinding((RelativeLayout) rootView, saveFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
