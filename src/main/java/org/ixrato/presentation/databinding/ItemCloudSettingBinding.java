/*
 * Binds the item_cloud_setting layout, with one image and two text views under a RelativeLayout
 * root. inflate creates the tree and passes the root to bind. bind finds each child by id in order
 * and returns the binding, or throws a NullPointerException naming the first id it could not
 * resolve.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ItemCloudSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cloudImage;

  @NonNull
  public final TextView cloudName;

  @NonNull
  public final TextView cloudUsername;

  private ItemCloudSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cloudImage,
      @NonNull TextView cloudName, @NonNull TextView cloudUsername) {
    this.rootView = rootView;
    this.cloudImage = cloudImage;
    this.cloudName = cloudName;
    this.cloudUsername = cloudUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation; the result is not attached anywhere, and its root layout params are
    // not tailored to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the item root. Attachment, when requested,
    // is the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudSettingBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block with one exit for every missing view. id always holds the last id looked up,
    // so after cloud_image and cloud_name succeed and cloud_username fails, the error reports
    // cloud_username.
    missingId: {
      id = R.id.cloud_image;
      ImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.cloud_name;
      TextView cloudName = ViewBindings.findChildViewById(rootView, id);
      if (cloudName == null) {
        break missingId;
      }

      id = R.id.cloud_username;
      TextView cloudUsername = ViewBindings.findChildViewById(rootView, id);
      if (cloudUsername == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemCloudSettingBinding((RelativeLayout) rootView, cloudImage, cloudName,
          cloudUsername);
    }
    // Only reached by a break; the id is turned into its resource name so the failure message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
