/*
 * Binds the item_cloud layout, a RelativeLayout holding a cloud image and a name label, to typed
 * fields. inflate creates the views and delegates to bind, which checks both children and throws
 * naming whichever id is missing first.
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

public final class ItemCloudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cloudImage;

  @NonNull
  public final TextView cloudName;

  private ItemCloudBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cloudImage,
      @NonNull TextView cloudName) {
    this.rootView = rootView;
    this.cloudImage = cloudImage;
    this.cloudName = cloudName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root keeps no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView does the attaching, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and break out on the first null. If cloud_image is present but
    // cloud_name is missing, id equals R.id.cloud_name when the break happens, so the exception
    // reports cloud_name.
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

      // Needs the layout root to be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new ItemCloudBinding((RelativeLayout) rootView, cloudImage, cloudName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
