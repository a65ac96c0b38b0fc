/*
 * Binds the vault-delete confirmation dialog layout, which has no child views referenced, so the
 * binding holds just its NestedScrollView root. The inflate overloads inflate the layout and pass
 * the root to bind, which rejects null before casting.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import org.ixrato.presentation.R;

public final class DialogVaultDeleteConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private DialogVaultDeleteConfirmationBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVaultDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVaultDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the following lines, so a null parent only works while attachToParent
    // is false.
    View root = inflater.inflate(R.layout.dialog_vault_delete_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVaultDeleteConfirmationBinding bind(@NonNull View rootView) {
    // No child lookup exists to catch a null root; without this check the cast of null below would
    // succeed and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogVaultDeleteConfirmationBinding((NestedScrollView) rootView);
  }
}
