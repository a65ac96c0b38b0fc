/*
 * Binds the fragment_settings_biometric_auth layout, a RelativeLayout root holding a LinearLayout
 * of settings, a nested list binding and two Switch toggles. inflate inflates the layout and calls
 * bind, which resolves the four children by id in field order and wraps the list in a
 * RecyclerViewLayoutBinding. The object is built only once all four are present. bind throws a
 * NullPointerException naming the first missing id, so no binding is returned with an unset field.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class FragmentSettingsBiometricAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a LinearLayout; the lookup assigns straight to this type, so a view with this id but
   * another class throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rvBiometricAuthSettings;

  /**
   * Nested binding for an included list layout; its inner views are reached through this object.
   */
  @NonNull
  public final RecyclerViewLayoutBinding rvVaults;

  @NonNull
  public final Switch toggleBiometricAuth;

  @NonNull
  public final Switch toggleFaceUnlockConfirmation;

  private FragmentSettingsBiometricAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rvBiometricAuthSettings, @NonNull RecyclerViewLayoutBinding rvVaults,
      @NonNull Switch toggleBiometricAuth, @NonNull Switch toggleFaceUnlockConfirmation) {
    this.rootView = rootView;
    this.rvBiometricAuthSettings = rvBiometricAuthSettings;
    this.rvVaults = rvVaults;
    this.toggleBiometricAuth = toggleBiometricAuth;
    this.toggleFaceUnlockConfirmation = toggleFaceUnlockConfirmation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBiometricAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBiometricAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_settings_biometric_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBiometricAuthBinding bind(@NonNull View rootView) {
    // Holds the first absent id; every failed check breaks to the throw below.
    int id;
    missingId: {
      LinearLayout rvBiometricAuthSettings = ViewBindings.findChildViewById(rootView, R.id.rv_biometric_auth_settings);
      if (rvBiometricAuthSettings == null) {
        id = R.id.rv_biometric_auth_settings;
        break missingId;
      }

      // Fetched as a plain View since it is passed on to RecyclerViewLayoutBinding.bind.
      View rvVaults = ViewBindings.findChildViewById(rootView, R.id.rv_vaults);
      if (rvVaults == null) {
        id = R.id.rv_vaults;
        break missingId;
      }
      RecyclerViewLayoutBinding binding_rvVaults = RecyclerViewLayoutBinding.bind(rvVaults);

      Switch toggleBiometricAuth = ViewBindings.findChildViewById(rootView, R.id.toggle_biometric_auth);
      if (toggleBiometricAuth == null) {
        id = R.id.toggle_biometric_auth;
        break missingId;
      }

      // Checked last, so with both switches missing the error names toggle_biometric_auth.
      Switch toggleFaceUnlockConfirmation = ViewBindings.findChildViewById(rootView, R.id.toggle_face_unlock_confirmation);
      if (toggleFaceUnlockConfirmation == null) {
        id = R.id.toggle_face_unlock_confirmation;
        break missingId;
      }

      return new FragmentSettingsBiometricAuthBinding((RelativeLayout) rootView,
          rvBiometricAuthSettings, binding_rvVaults, toggleBiometricAuth,
          toggleFaceUnlockConfirmation);
    }
    // Reached only through a break; the package:id/name form identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
