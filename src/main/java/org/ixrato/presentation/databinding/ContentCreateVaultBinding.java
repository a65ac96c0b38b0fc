/*
 * Binds content_create_vault, a LinearLayout holding a create button and a TextInputEditText for
 * the vault name. inflate makes the views, and bind finds both beneath the root, button first,
 * throwing a NullPointerException with the first missing id's resource name. Unlike the activity
 * bindings, no field other than rootView keeps the root.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.presentation.R;

public final class ContentCreateVaultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button createVaultButton;

  /**
   * Held as the Material TextInputEditText type, so callers read the name through EditText methods
   * without a cast.
   */
  public final TextInputEditText vaultNameEditText;

  private ContentCreateVaultBinding(LinearLayout rootView, Button createVaultButton,
      TextInputEditText vaultNameEditText) {
    this.rootView = rootView;
    this.createVaultButton = createVaultButton;
    this.vaultNameEditText = vaultNameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreateVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout on its own, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_create_vault, parent, false);
    // The root is added only here and only on request; a true attachToParent with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCreateVaultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.create_vault_button;
      Button createVaultButton = ViewBindings.findChildViewById(rootView, id);
      if (createVaultButton == null) {
        break missingId;
      }

      id = R.id.vault_name_edit_text;
      TextInputEditText vaultNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (vaultNameEditText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed, so a wrong root type
      // with a missing child reports the missing child first.
      return new ContentCreateVaultBinding((LinearLayout) rootView, createVaultButton, vaultNameEditText);
    }
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
