/*
 * Binds the fragment_welcome_notifications layout, whose root is a ScrollView, to a permission
 * button and three text views. Bind looks the four up in a fixed order. The first missing id ends
 * the search and is reported in a NullPointerException. A binding is built only when all four
 * exist.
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

import org.ixrato.presentation.R;

public final class FragmentWelcomeNotificationsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNotificationPermission;

  @NonNull
  public final TextView tvNotificationMessage;

  @NonNull
  public final TextView tvNotificationStatus;

  @NonNull
  public final TextView tvNotificationTitle;

  private FragmentWelcomeNotificationsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnNotificationPermission, @NonNull TextView tvNotificationMessage,
      @NonNull TextView tvNotificationStatus, @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.btnNotificationPermission = btnNotificationPermission;
    this.tvNotificationMessage = tvNotificationMessage;
    this.tvNotificationStatus = tvNotificationStatus;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params; attaching happens only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go button, message, status, title. The id left in id at a break is the first of
      // these absent from the layout.
      id = R.id.btnNotificationPermission;
      Button btnNotificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationPermission == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessage;
      TextView tvNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      id = R.id.tvNotificationStatus;
      TextView tvNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationStatus == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after all four
      // lookups succeeded.
      return new FragmentWelcomeNotificationsBinding((ScrollView) rootView, btnNotificationPermission,
          tvNotificationMessage, tvNotificationStatus, tvNotificationTitle);
    }
    // getResourceName gives the qualified name of the missing id, so the exception text identifies
    // the view, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
