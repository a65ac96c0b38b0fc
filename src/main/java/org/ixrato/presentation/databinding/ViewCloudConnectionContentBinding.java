/*
 * Binds a layout with a LinearLayout root and two text views, giving typed access to them. inflate
 * inflates the layout and passes its root to bind. bind looks up each text view by id and only
 * then builds the instance, so a returned binding never holds a null view. If either view is
 * missing, bind throws a NullPointerException carrying that id's resource name.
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

public final class ViewCloudConnectionContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudSubText;

  @NonNull
  public final TextView cloudText;

  private ViewCloudConnectionContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudSubText, @NonNull TextView cloudText) {
    this.rootView = rootView;
    this.cloudSubText = cloudSubText;
    this.cloudText = cloudText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudConnectionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and leaves the view detached, so the caller adds getRoot
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudConnectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cloud_connection_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudConnectionContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that after a break it still holds the id that failed.
    // For example, a missing cloud_text leaves id equal to R.id.cloud_text, and the message names
    // cloud_text.
    missingId: {
      id = R.id.cloud_sub_text;
      TextView cloudSubText = ViewBindings.findChildViewById(rootView, id);
      if (cloudSubText == null) {
        break missingId;
      }

      id = R.id.cloud_text;
      TextView cloudText = ViewBindings.findChildViewById(rootView, id);
      if (cloudText == null) {
        break missingId;
      }

      return new ViewCloudConnectionContentBinding((LinearLayout) rootView, cloudSubText,
          cloudText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
