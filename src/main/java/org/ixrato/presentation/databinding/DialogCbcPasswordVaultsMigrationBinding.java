/*
 * Wraps the root of the dialog_cbc_password_vaults_migration layout. No child views are looked up
 * by id, so getRoot is the binding's only access to the layout. inflate builds the tree and passes
 * it to bind, which checks for null and casts the root.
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

public final class DialogCbcPasswordVaultsMigrationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private DialogCbcPasswordVaultsMigrationBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCbcPasswordVaultsMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCbcPasswordVaultsMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does. A null parent combined with
    // attachToParent true therefore fails at that call.
    View root = inflater.inflate(R.layout.dialog_cbc_password_vaults_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCbcPasswordVaultsMigrationBinding bind(@NonNull View rootView) {
    // This null check is the only check bind makes here. There are no child ids, so no missing-id
    // error can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogCbcPasswordVaultsMigrationBinding((NestedScrollView) rootView);
  }
}
