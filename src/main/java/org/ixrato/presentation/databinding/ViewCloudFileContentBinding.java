/*
 * Binds a layout whose LinearLayout root holds two text views, an image, an inner LinearLayout and
 * an included sub-layout, and exposes each as a field. bind checks the children in a fixed order,
 * then binds the included view with ViewCloudFileProgressBinding.bind and stores that nested
 * binding instead of the raw view. Either the outer lookups or the nested bind can end the call
 * with a NullPointerException. As a result, a returned object always has every view and the nested
 * binding filled in.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ViewCloudFileContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloudFileContent;

  @NonNull
  public final LinearLayout cloudFileProgress;

  @NonNull
  public final TextView cloudFileSubText;

  @NonNull
  public final TextView cloudFileText;

  @NonNull
  public final ImageView progressIcon;

  /**
   * Holds a full binding for the included progress view, so its ProgressBar is reached through
   * rlCloudFileProgress.cloudFile.
   */
  @NonNull
  public final ViewCloudFileProgressBinding rlCloudFileProgress;

  private ViewCloudFileContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudFileContent, @NonNull LinearLayout cloudFileProgress,
      @NonNull TextView cloudFileSubText, @NonNull TextView cloudFileText,
      @NonNull ImageView progressIcon, @NonNull ViewCloudFileProgressBinding rlCloudFileProgress) {
    this.rootView = rootView;
    this.cloudFileContent = cloudFileContent;
    this.cloudFileProgress = cloudFileProgress;
    this.cloudFileSubText = cloudFileSubText;
    this.cloudFileText = cloudFileText;
    this.progressIcon = progressIcon;
    this.rlCloudFileProgress = rlCloudFileProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudFileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudFileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cloud_file_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudFileContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // cloudFileContent is the root itself, not a child. The cast throws ClassCastException when
      // the root is not a LinearLayout, before any id is checked.
      LinearLayout cloudFileContent = (LinearLayout) rootView;

      id = R.id.cloud_file_progress;
      LinearLayout cloudFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (cloudFileProgress == null) {
        break missingId;
      }

      id = R.id.cloud_file_sub_text;
      TextView cloudFileSubText = ViewBindings.findChildViewById(rootView, id);
      if (cloudFileSubText == null) {
        break missingId;
      }

      id = R.id.cloud_file_text;
      TextView cloudFileText = ViewBindings.findChildViewById(rootView, id);
      if (cloudFileText == null) {
        break missingId;
      }

      id = R.id.progress_icon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.rl_cloud_file_progress;
      // Found as a plain View because only the nested bind below checks its content.
      View rlCloudFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudFileProgress == null) {
        break missingId;
      }
      // A missing cloud_file inside the included view makes this call throw on its own. That
      // exception passes straight out without reaching the missingId handler here.
      ViewCloudFileProgressBinding rlCloudFileProgressBinding = ViewCloudFileProgressBinding.bind(rlCloudFileProgress);

      return new ViewCloudFileContentBinding((LinearLayout) rootView, cloudFileContent,
          cloudFileProgress, cloudFileSubText, cloudFileText, progressIcon,
          rlCloudFileProgressBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
