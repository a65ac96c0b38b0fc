/*
 * Binds the fragment_set_password layout, a LinearLayout root with a create button, a nested
 * password-strength indicator binding and two password text fields. inflate inflates the layout
 * and calls bind, which looks up each child by id in field order and binds the indicator's
 * included layout. The object is constructed only when all four children are found. A missing
 * child makes bind throw a NullPointerException carrying the first absent id's resource name, so
 * every returned field is set.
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

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createVaultButton;

  /**
   * Nested binding for the included indicator layout; its parts are reached through this object.
   */
  @NonNull
  public final ViewPasswordStrengthIndicatorBinding llPasswordStrengthIndicator;

  /**
   * The two password fields are separate views with distinct ids; this class only exposes them and
   * does not compare their text.
   */
  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputEditText passwordRetypedEditText;

  private FragmentSetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button createVaultButton,
      @NonNull ViewPasswordStrengthIndicatorBinding llPasswordStrengthIndicator,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputEditText passwordRetypedEditText) {
    this.rootView = rootView;
    this.createVaultButton = createVaultButton;
    this.llPasswordStrengthIndicator = llPasswordStrengthIndicator;
    this.passwordEditText = passwordEditText;
    this.passwordRetypedEditText = passwordRetypedEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the layout root is bound; attachToParent true calls addView on the
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // Records which id was missing; each break jumps past the return straight to the throw.
    int id;
    missingId: {
      Button createVaultButton = ViewBindings.findChildViewById(rootView, R.id.create_vault_button);
      if (createVaultButton == null) {
        id = R.id.create_vault_button;
        break missingId;
      }

      // Looked up as a plain View because it is handed to the nested binding's bind rather than
      // stored directly.
      View llPasswordStrengthIndicator = ViewBindings.findChildViewById(rootView, R.id.ll_password_strength_indicator);
      if (llPasswordStrengthIndicator == null) {
        id = R.id.ll_password_strength_indicator;
        break missingId;
      }
      ViewPasswordStrengthIndicatorBinding binding_llPasswordStrengthIndicator = ViewPasswordStrengthIndicatorBinding.bind(llPasswordStrengthIndicator);

      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, R.id.password_edit_text);
      if (passwordEditText == null) {
        id = R.id.password_edit_text;
        break missingId;
      }

      // Checked last, so with both text fields absent the error names password_edit_text.
      TextInputEditText passwordRetypedEditText = ViewBindings.findChildViewById(rootView, R.id.password_retyped_edit_text);
      if (passwordRetypedEditText == null) {
        id = R.id.password_retyped_edit_text;
        break missingId;
      }

      return new FragmentSetPasswordBinding((LinearLayout) rootView, createVaultButton,
          binding_llPasswordStrengthIndicator, passwordEditText, passwordRetypedEditText);
    }
    // The resource name has the package:id/name form, which identifies the missing view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
