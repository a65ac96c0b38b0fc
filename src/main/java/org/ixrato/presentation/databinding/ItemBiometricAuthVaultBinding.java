/*
 * Binds the item_biometric_auth_vault layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id and either builds the binding
 * or throws, naming the first id it could not find. Callers then use cloud, toggleBiometricAuth
 * and vaultName directly instead of looking views up by id.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ItemBiometricAuthVaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cloud;

  @NonNull
  public final Switch toggleBiometricAuth;

  @NonNull
  public final TextView vaultName;

  private ItemBiometricAuthVaultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cloud,
      @NonNull Switch toggleBiometricAuth, @NonNull TextView vaultName) {
    this.rootView = rootView;
    this.cloud = cloud;
    this.toggleBiometricAuth = toggleBiometricAuth;
    this.vaultName = vaultName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBiometricAuthVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBiometricAuthVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching happens
    // separately below, so bind always receives the layout root and not the parent. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_biometric_auth_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBiometricAuthVaultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight to the error path below, and id always holds the last id
    // tried. For example, if cloud and the switch are found but vault_name is not, id is
    // R.id.vault_name when the break fires, so the message names that id.
    missingId: {
      id = R.id.cloud;
      ImageView cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.toggle_biometric_auth;
      Switch toggleBiometricAuth = ViewBindings.findChildViewById(rootView, id);
      if (toggleBiometricAuth == null) {
        break missingId;
      }

      id = R.id.vault_name;
      TextView vaultName = ViewBindings.findChildViewById(rootView, id);
      if (vaultName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemBiometricAuthVaultBinding((RelativeLayout) rootView, cloud,
          toggleBiometricAuth, vaultName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
