/*
 * Gives typed access to the twelve child views of the fragment_setup_webdav layout, whose root
 * must be a ScrollView. The inflate overloads build the view tree from that layout resource and
 * pass its root to bind. bind looks up each child by id in a fixed order and stops at the first
 * one that is absent; otherwise it hands every view to the private constructor. Since instances
 * come only from bind, a binding holds every view or is never created, which is why each final
 * field can be NonNull.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.ixrato.presentation.R;

public final class FragmentSetupWebdavBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button createCloudButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputEditText serverEditText;

  @NonNull
  public final TextInputLayout serverLayout;

  @NonNull
  public final TextInputEditText spaceIdEditText;

  @NonNull
  public final TextInputLayout spaceIdLayout;

  @NonNull
  public final TextInputEditText urlPortEditText;

  @NonNull
  public final TextInputLayout urlPortLayout;

  @NonNull
  public final TextInputEditText userNameEditText;

  /**
   * The lookup in bind assigns to this declared type. A view with the variant_group id but of
   * another class throws ClassCastException there, not the missing-view error.
   */
  @NonNull
  public final MaterialButtonToggleGroup variantGroup;

  @NonNull
  public final TextView variantLabel;

  private FragmentSetupWebdavBinding(@NonNull ScrollView rootView, @NonNull Button createCloudButton,
      @NonNull TextView hintText, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputEditText serverEditText, @NonNull TextInputLayout serverLayout,
      @NonNull TextInputEditText spaceIdEditText, @NonNull TextInputLayout spaceIdLayout,
      @NonNull TextInputEditText urlPortEditText, @NonNull TextInputLayout urlPortLayout,
      @NonNull TextInputEditText userNameEditText,
      @NonNull MaterialButtonToggleGroup variantGroup, @NonNull TextView variantLabel) {
    this.rootView = rootView;
    this.createCloudButton = createCloudButton;
    this.hintText = hintText;
    this.passwordEditText = passwordEditText;
    this.serverEditText = serverEditText;
    this.serverLayout = serverLayout;
    this.spaceIdEditText = spaceIdEditText;
    this.spaceIdLayout = spaceIdLayout;
    this.urlPortEditText = urlPortEditText;
    this.urlPortLayout = urlPortLayout;
    this.userNameEditText = userNameEditText;
    this.variantGroup = variantGroup;
    this.variantLabel = variantLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupWebdavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupWebdavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflater.inflate returning the layout root itself rather than the
    // parent, while parent still supplies layout parameters. Attaching happens separately below,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_setup_webdav, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupWebdavBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.create_cloud_button;
      // ViewBindings.findChildViewById searches the descendants of rootView. A null result means
      // no view below the root carries this id.
      Button createCloudButton = ViewBindings.findChildViewById(rootView, id);
      if (createCloudButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.server_edit_text;
      TextInputEditText serverEditText = ViewBindings.findChildViewById(rootView, id);
      if (serverEditText == null) {
        break missingId;
      }

      id = R.id.server_layout;
      TextInputLayout serverLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.space_id_edit_text;
      TextInputEditText spaceIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (spaceIdEditText == null) {
        break missingId;
      }

      id = R.id.space_id_layout;
      TextInputLayout spaceIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceIdLayout == null) {
        break missingId;
      }

      id = R.id.url_port_edit_text;
      TextInputEditText urlPortEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlPortEditText == null) {
        break missingId;
      }

      id = R.id.url_port_layout;
      TextInputLayout urlPortLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlPortLayout == null) {
        break missingId;
      }

      id = R.id.user_name_edit_text;
      TextInputEditText userNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (userNameEditText == null) {
        break missingId;
      }

      id = R.id.variant_group;
      MaterialButtonToggleGroup variantGroup = ViewBindings.findChildViewById(rootView, id);
      if (variantGroup == null) {
        break missingId;
      }

      id = R.id.variant_label;
      TextView variantLabel = ViewBindings.findChildViewById(rootView, id);
      if (variantLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView. It runs only after
      // every lookup has succeeded, so a missing child is reported before a wrong root type.
      return new FragmentSetupWebdavBinding((ScrollView) rootView, createCloudButton, hintText,
          passwordEditText, serverEditText, serverLayout, spaceIdEditText, spaceIdLayout,
          urlPortEditText, urlPortLayout, userNameEditText, variantGroup, variantLabel);
    }
    // This is reached only through a break, with id still holding the lookup that failed. For
    // example, if hint_text is absent, create_cloud_button resolves, id becomes R.id.hint_text,
    // and getResourceName turns it into the qualified name shown in the message. When several
    // views are absent, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
