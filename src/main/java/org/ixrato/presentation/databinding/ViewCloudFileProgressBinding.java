/*
 * Binds a layout whose RelativeLayout root holds one ProgressBar, found by id and exposed as
 * cloudFile. It is used on its own through inflate or bind, and ViewCloudFileContentBinding also
 * calls bind on an included view of this kind. bind throws a NullPointerException naming
 * cloud_file when that child is absent, and a ClassCastException when the root is not a
 * RelativeLayout.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ViewCloudFileProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar cloudFile;

  private ViewCloudFileProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar cloudFile) {
    this.rootView = rootView;
    this.cloudFile = cloudFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudFileProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudFileProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout parameters from that parent
    // without attaching it. Attaching follows only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.view_cloud_file_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudFileProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cloud_file;
      ProgressBar cloudFile = ViewBindings.findChildViewById(rootView, id);
      if (cloudFile == null) {
        break missingId;
      }

      return new ViewCloudFileProgressBinding((RelativeLayout) rootView, cloudFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
