/*
 * Inflates or wraps the dialog_enter_sharepoint_url layout, a NestedScrollView root with a URL
 * input field, its TextInputLayout and the tv_sharepoint_url_format text view. bind looks the
 * three children up in that order. The first one missing aborts with a NullPointerException naming
 * its ID, so a returned instance never holds a null child.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.ixrato.presentation.R;

public final class DialogEnterSharepointUrlBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etSharepointUrl;

  @NonNull
  public final TextInputLayout tilSharepointUrl;

  @NonNull
  public final TextView tvSharepointUrlFormat;

  private DialogEnterSharepointUrlBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etSharepointUrl, @NonNull TextInputLayout tilSharepointUrl,
      @NonNull TextView tvSharepointUrlFormat) {
    this.rootView = rootView;
    this.etSharepointUrl = etSharepointUrl;
    this.tilSharepointUrl = tilSharepointUrl;
    this.tvSharepointUrlFormat = tvSharepointUrlFormat;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterSharepointUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterSharepointUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false lets the inflater compute layout parameters without attaching.
    // addView does the attaching, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_enter_sharepoint_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterSharepointUrlBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit, with id still set to the ID
    // that was searched last.
    missingId: {
      id = R.id.et_sharepoint_url;
      TextInputEditText etSharepointUrl = ViewBindings.findChildViewById(rootView, id);
      if (etSharepointUrl == null) {
        break missingId;
      }

      id = R.id.til_sharepoint_url;
      TextInputLayout tilSharepointUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilSharepointUrl == null) {
        break missingId;
      }

      id = R.id.tv_sharepoint_url_format;
      TextView tvSharepointUrlFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvSharepointUrlFormat == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A non-NestedScrollView root
      // surfaces here as ClassCastException.
      return new DialogEnterSharepointUrlBinding((NestedScrollView) rootView, etSharepointUrl,
          tilSharepointUrl, tvSharepointUrlFormat);
    }
    // Resolving the ID to its package:type/entry name makes the exception state which view the
    // layout lacks.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
