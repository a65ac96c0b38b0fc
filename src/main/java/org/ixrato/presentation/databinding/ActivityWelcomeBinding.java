/*
 * Binds activity_welcome: inflate builds the tree under an ObscuredAwareCoordinatorLayout, and
 * bind finds five children beneath it and keeps them in fields for the caller. These are the back
 * and next buttons, the toolbar include, the navigation container and the ViewPager2. Only the
 * toolbar is wrapped in ToolbarLayoutBinding; the others are held as plain views. rootView and
 * activityRootView both hold the cast root. Lookups run in a fixed order and stop at the first
 * miss, which becomes the NullPointerException message.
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
import androidx.viewpager2.widget.ViewPager2;

import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.layout.ObscuredAwareCoordinatorLayout;

public final class ActivityWelcomeBinding implements ViewBinding {
  private final ObscuredAwareCoordinatorLayout rootView;

  public final ObscuredAwareCoordinatorLayout activityRootView;

  public final Button btnBack;

  public final Button btnNext;

  public final ToolbarLayoutBinding mtToolbar;

  /**
   * Found independently of btnBack and btnNext; bind does not check that the buttons sit inside
   * this container.
   */
  public final LinearLayout navigationContainer;

  /**
   * Held only as a view; this class sets no adapter on the pager.
   */
  public final ViewPager2 welcomePager;

  private ActivityWelcomeBinding(ObscuredAwareCoordinatorLayout rootView,
      ObscuredAwareCoordinatorLayout activityRootView, Button btnBack, Button btnNext,
      ToolbarLayoutBinding mtToolbar, LinearLayout navigationContainer, ViewPager2 welcomePager) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.mtToolbar = mtToolbar;
    this.navigationContainer = navigationContainer;
    this.welcomePager = welcomePager;
  }

  @Override
  @NonNull
  public ObscuredAwareCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The cast fails with ClassCastException for any other root type, before the button lookups
      // run.
      ObscuredAwareCoordinatorLayout rootView_ = (ObscuredAwareCoordinatorLayout) rootView;

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.mt_toolbar;
      View mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_mtToolbar = ToolbarLayoutBinding.bind(mtToolbar);

      // Reached only after both buttons and the toolbar were found; for example, with
      // navigationContainer and welcomePager both missing, the error names navigationContainer.
      id = R.id.navigationContainer;
      LinearLayout navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      id = R.id.welcomePager;
      ViewPager2 welcomePager = ViewBindings.findChildViewById(rootView, id);
      if (welcomePager == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((ObscuredAwareCoordinatorLayout) rootView, rootView_,
          btnBack, btnNext, binding_mtToolbar, navigationContainer, welcomePager);
    }
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
