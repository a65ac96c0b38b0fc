/*
 * Binds the fragment_cloud_settings layout: a RelativeLayout root with one included list, exposed
 * as a RecyclerViewLayoutBinding. inflate inflates the layout and passes its root to bind. bind
 * looks up the list by id and throws a NullPointerException naming the id if it is absent;
 * otherwise it wraps the list and returns the binding.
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

import org.ixrato.presentation.R;

public final class FragmentCloudSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerViewLayoutBinding rvCloudSettings;

  private FragmentCloudSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerViewLayoutBinding rvCloudSettings) {
    this.rootView = rootView;
    this.rvCloudSettings = rvCloudSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so bind gets the layout root; attaching by hand afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_cloud_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudSettingsBinding bind(@NonNull View rootView) {
    View rvCloudSettings = ViewBindings.findChildViewById(rootView, R.id.rv_cloud_settings);
    if (rvCloudSettings == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.rv_cloud_settings)));
    }
    RecyclerViewLayoutBinding binding_rvCloudSettings = RecyclerViewLayoutBinding.bind(rvCloudSettings);

    // The root cast happens only after the list lookup succeeds, so a missing list is reported
    // before a wrong root type.
    return new FragmentCloudSettingsBinding((RelativeLayout) rootView, binding_rvCloudSettings);
  }
}
