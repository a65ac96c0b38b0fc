/*
 * Binds a layout whose RelativeLayout root, also exposed as creationHint, holds the text view
 * tvCreationHint. inflate produces the root from view_empty_cloud_connections and passes it to
 * bind, which takes the root by cast and looks up tv_creation_hint. Only a found text view leads
 * to the private constructor. A missing one ends in a NullPointerException naming
 * tv_creation_hint.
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

public final class ViewEmptyCloudConnectionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout creationHint;

  @NonNull
  public final TextView tvCreationHint;

  private ViewEmptyCloudConnectionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout creationHint, @NonNull TextView tvCreationHint) {
    this.rootView = rootView;
    this.creationHint = creationHint;
    this.tvCreationHint = tvCreationHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyCloudConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached, so the caller
    // places getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyCloudConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_cloud_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyCloudConnectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root needs no lookup since it is the creationHint field itself. The cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout creationHint = (RelativeLayout) rootView;

      id = R.id.tv_creation_hint;
      TextView tvCreationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationHint == null) {
        break missingId;
      }

      return new ViewEmptyCloudConnectionsBinding((RelativeLayout) rootView, creationHint,
          tvCreationHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
