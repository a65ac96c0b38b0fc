/*
 * Binds a layout with a LinearLayout root carrying two text views, and exposes the root a second
 * time as cloudFolderContent. bind looks up the action text, takes the root as the content field,
 * then looks up the folder text, and only then calls the private constructor. A missing text view
 * stops bind with a NullPointerException that names the id last assigned to id.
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

public final class ViewCloudFolderContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudFolderActionText;

  @NonNull
  public final LinearLayout cloudFolderContent;

  @NonNull
  public final TextView cloudFolderText;

  private ViewCloudFolderContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudFolderActionText, @NonNull LinearLayout cloudFolderContent,
      @NonNull TextView cloudFolderText) {
    this.rootView = rootView;
    this.cloudFolderActionText = cloudFolderActionText;
    this.cloudFolderContent = cloudFolderContent;
    this.cloudFolderText = cloudFolderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudFolderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudFolderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cloud_folder_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudFolderContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cloud_folder_action_text;
      TextView cloudFolderActionText = ViewBindings.findChildViewById(rootView, id);
      if (cloudFolderActionText == null) {
        break missingId;
      }

      // Taking the root needs no lookup and cannot break out, so id stays at
      // cloud_folder_action_text. The cast throws ClassCastException for a root that is not a
      // LinearLayout.
      LinearLayout cloudFolderContent = (LinearLayout) rootView;

      id = R.id.cloud_folder_text;
      TextView cloudFolderText = ViewBindings.findChildViewById(rootView, id);
      if (cloudFolderText == null) {
        break missingId;
      }

      // rootView and cloudFolderContent refer to one object, so getRoot and the field return the
      // same view.
      return new ViewCloudFolderContentBinding((LinearLayout) rootView, cloudFolderActionText,
          cloudFolderContent, cloudFolderText);
    }
    // When cloud_folder_text is the absent view, id was set to it just before the failing lookup.
    // The message therefore names cloud_folder_text, not the action text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
