/*
 * Binds the fragment_setup_s3 layout: a ScrollView root holding six text fields for display name,
 * endpoint, region, bucket, access key and secret key, plus a create button. inflate inflates the
 * layout and calls bind, which looks up all seven children by id in alphabetical field order. The
 * object is built only when every child is found. A missing child ends bind with a
 * NullPointerException naming the first absent id. The class only holds the views and reads none
 * of the entered values.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.presentation.R;

public final class FragmentSetupS3Binding implements ViewBinding {
  /**
   * The inflated ScrollView itself, exposed through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText accessKeyEditText;

  @NonNull
  public final TextInputEditText bucketEditText;

  @NonNull
  public final Button createCloudButton;

  @NonNull
  public final TextInputEditText displayNameEditText;

  @NonNull
  public final TextInputEditText endpointEditText;

  @NonNull
  public final TextInputEditText regionEditText;

  @NonNull
  public final TextInputEditText secretKeyEditText;

  private FragmentSetupS3Binding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText accessKeyEditText, @NonNull TextInputEditText bucketEditText,
      @NonNull Button createCloudButton, @NonNull TextInputEditText displayNameEditText,
      @NonNull TextInputEditText endpointEditText, @NonNull TextInputEditText regionEditText,
      @NonNull TextInputEditText secretKeyEditText) {
    this.rootView = rootView;
    this.accessKeyEditText = accessKeyEditText;
    this.bucketEditText = bucketEditText;
    this.createCloudButton = createCloudButton;
    this.displayNameEditText = displayNameEditText;
    this.endpointEditText = endpointEditText;
    this.regionEditText = regionEditText;
    this.secretKeyEditText = secretKeyEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupS3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupS3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so bind receives the layout root; attachToParent true calls addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setup_s3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupS3Binding bind(@NonNull View rootView) {
    // Set just before each break, so after the labelled block it names the first child not found.
    int id;
    missingId: {
      // The access key field is checked first, so if the layout lacks every field the error names
      // access_key_edit_text.
      TextInputEditText accessKeyEditText = ViewBindings.findChildViewById(rootView, R.id.access_key_edit_text);
      if (accessKeyEditText == null) {
        id = R.id.access_key_edit_text;
        break missingId;
      }

      TextInputEditText bucketEditText = ViewBindings.findChildViewById(rootView, R.id.bucket_edit_text);
      if (bucketEditText == null) {
        id = R.id.bucket_edit_text;
        break missingId;
      }

      // Typed as Button; a view with this id but another class throws ClassCastException rather
      // than the missing-id error.
      Button createCloudButton = ViewBindings.findChildViewById(rootView, R.id.create_cloud_button);
      if (createCloudButton == null) {
        id = R.id.create_cloud_button;
        break missingId;
      }

      TextInputEditText displayNameEditText = ViewBindings.findChildViewById(rootView, R.id.display_name_edit_text);
      if (displayNameEditText == null) {
        id = R.id.display_name_edit_text;
        break missingId;
      }

      TextInputEditText endpointEditText = ViewBindings.findChildViewById(rootView, R.id.endpoint_edit_text);
      if (endpointEditText == null) {
        id = R.id.endpoint_edit_text;
        break missingId;
      }

      TextInputEditText regionEditText = ViewBindings.findChildViewById(rootView, R.id.region_edit_text);
      if (regionEditText == null) {
        id = R.id.region_edit_text;
        break missingId;
      }

      // Checked last; the secret key field is reported only when all six earlier lookups
      // succeeded.
      TextInputEditText secretKeyEditText = ViewBindings.findChildViewById(rootView, R.id.secret_key_edit_text);
      if (secretKeyEditText == null) {
        id = R.id.secret_key_edit_text;
        break missingId;
      }

      // The cast runs after all seven lookups, so a missing child is reported before a root that
      // is not a ScrollView, which throws ClassCastException here.
      return new FragmentSetupS3Binding((ScrollView) rootView, accessKeyEditText, bucketEditText,
          createCloudButton, displayNameEditText, endpointEditText, regionEditText,
          secretKeyEditText);
    }
    // Reached only via break; getResourceName gives the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
