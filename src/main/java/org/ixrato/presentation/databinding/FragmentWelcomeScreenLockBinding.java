/*
 * Binds the fragment_welcome_screen_lock layout, whose root is a ScrollView. It exposes a button,
 * a checkbox and three text views as typed fields. Bind finds the five in a fixed order and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class FragmentWelcomeScreenLockBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSetScreenLock;

  @NonNull
  public final CheckBox cbSetScreenLock;

  @NonNull
  public final TextView tvScreenLockMessage;

  @NonNull
  public final TextView tvScreenLockStatus;

  @NonNull
  public final TextView tvScreenLockTitle;

  private FragmentWelcomeScreenLockBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSetScreenLock, @NonNull CheckBox cbSetScreenLock,
      @NonNull TextView tvScreenLockMessage, @NonNull TextView tvScreenLockStatus,
      @NonNull TextView tvScreenLockTitle) {
    this.rootView = rootView;
    this.btnSetScreenLock = btnSetScreenLock;
    this.cbSetScreenLock = cbSetScreenLock;
    this.tvScreenLockMessage = tvScreenLockMessage;
    this.tvScreenLockStatus = tvScreenLockStatus;
    this.tvScreenLockTitle = tvScreenLockTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; with attachToParent true it must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_welcome_screen_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeScreenLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups: btnSetScreenLock, cbSetScreenLock, tvScreenLockMessage,
      // tvScreenLockStatus, tvScreenLockTitle. If the checkbox is absent, for example, the error
      // names cbSetScreenLock and the three text views are never searched.
      id = R.id.btnSetScreenLock;
      Button btnSetScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (btnSetScreenLock == null) {
        break missingId;
      }

      id = R.id.cbSetScreenLock;
      // The checkbox is a required view like the others, so a layout without it cannot be bound at
      // all.
      CheckBox cbSetScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (cbSetScreenLock == null) {
        break missingId;
      }

      id = R.id.tvScreenLockMessage;
      TextView tvScreenLockMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLockMessage == null) {
        break missingId;
      }

      id = R.id.tvScreenLockStatus;
      TextView tvScreenLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLockStatus == null) {
        break missingId;
      }

      id = R.id.tvScreenLockTitle;
      TextView tvScreenLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLockTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView last, so a root of another type throws ClassCastException
      // only after every child was found.
      return new FragmentWelcomeScreenLockBinding((ScrollView) rootView, btnSetScreenLock,
          cbSetScreenLock, tvScreenLockMessage, tvScreenLockStatus, tvScreenLockTitle);
    }
    // Reached only by a break, so id is the id whose lookup returned null, turned into its
    // qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
