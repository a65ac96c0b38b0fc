/*
 * Gives typed access to the activity_ixrato_variants screen: four buttons, five images, eleven
 * text views and an included toolbar under a LinearLayout root. The inflate overloads build the
 * layout and call bind, which looks each child up by id in a fixed order, wraps the toolbar in its
 * own ToolbarLayoutBinding, and only then calls the private constructor with every reference. If a
 * lookup returns null, bind skips construction and throws a NullPointerException naming that id,
 * so code holding a binding can use every field without null checks.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

/**
 * Binds R.layout.activity_ixrato_variants; all 21 child views are required, and none may be
 * null.
 */
public final class ActivityIxratoVariantsBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot; no public field duplicates it in this class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddRepo;

  @NonNull
  public final Button btnInstallFdroidVariant;

  @NonNull
  public final Button btnInstallLiteVariant;

  @NonNull
  public final Button btnInstallWebsiteVariant;

  /**
   * Holds the included toolbar's own binding rather than the included layout's root View.
   */
  @NonNull
  public final ToolbarLayoutBinding mtToolbar;

  @NonNull
  public final ImageView supportedFdroidCloudsIcon;

  @NonNull
  public final ImageView supportedLiteRepoIcon;

  @NonNull
  public final ImageView supportedWebsiteIcon;

  @NonNull
  public final TextView tvAddRepo;

  @NonNull
  public final TextView tvAskInstallApp;

  @NonNull
  public final TextView tvFdroidCustomSupported;

  @NonNull
  public final TextView tvFdroidCustomUnsupported;

  @NonNull
  public final TextView tvFdroidTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLiteSupported;

  @NonNull
  public final TextView tvLiteTitle;

  @NonNull
  public final TextView tvLiteUnsupported;

  @NonNull
  public final TextView tvWebsiteSupported;

  @NonNull
  public final TextView tvWebsiteTitle;

  @NonNull
  public final ImageView unsupportedCustomRepoIcon;

  @NonNull
  public final ImageView unsupportedLiteRepoIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * argument order must stay in step with the return in bind, since many adjacent parameters share
   * a type and a swap would compile without error.
   */
  private ActivityIxratoVariantsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddRepo, @NonNull Button btnInstallFdroidVariant,
      @NonNull Button btnInstallLiteVariant, @NonNull Button btnInstallWebsiteVariant,
      @NonNull ToolbarLayoutBinding mtToolbar, @NonNull ImageView supportedFdroidCloudsIcon,
      @NonNull ImageView supportedLiteRepoIcon, @NonNull ImageView supportedWebsiteIcon,
      @NonNull TextView tvAddRepo, @NonNull TextView tvAskInstallApp,
      @NonNull TextView tvFdroidCustomSupported, @NonNull TextView tvFdroidCustomUnsupported,
      @NonNull TextView tvFdroidTitle, @NonNull TextView tvHint, @NonNull TextView tvLiteSupported,
      @NonNull TextView tvLiteTitle, @NonNull TextView tvLiteUnsupported,
      @NonNull TextView tvWebsiteSupported, @NonNull TextView tvWebsiteTitle,
      @NonNull ImageView unsupportedCustomRepoIcon, @NonNull ImageView unsupportedLiteRepoIcon) {
    this.rootView = rootView;
    this.btnAddRepo = btnAddRepo;
    this.btnInstallFdroidVariant = btnInstallFdroidVariant;
    this.btnInstallLiteVariant = btnInstallLiteVariant;
    this.btnInstallWebsiteVariant = btnInstallWebsiteVariant;
    this.mtToolbar = mtToolbar;
    this.supportedFdroidCloudsIcon = supportedFdroidCloudsIcon;
    this.supportedLiteRepoIcon = supportedLiteRepoIcon;
    this.supportedWebsiteIcon = supportedWebsiteIcon;
    this.tvAddRepo = tvAddRepo;
    this.tvAskInstallApp = tvAskInstallApp;
    this.tvFdroidCustomSupported = tvFdroidCustomSupported;
    this.tvFdroidCustomUnsupported = tvFdroidCustomUnsupported;
    this.tvFdroidTitle = tvFdroidTitle;
    this.tvHint = tvHint;
    this.tvLiteSupported = tvLiteSupported;
    this.tvLiteTitle = tvLiteTitle;
    this.tvLiteUnsupported = tvLiteUnsupported;
    this.tvWebsiteSupported = tvWebsiteSupported;
    this.tvWebsiteTitle = tvWebsiteTitle;
    this.unsupportedCustomRepoIcon = unsupportedCustomRepoIcon;
    this.unsupportedLiteRepoIcon = unsupportedLiteRepoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static ActivityIxratoVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxratoVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while inflate still
    // returns the layout root; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ixrato_variants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No explicit null check or root-typed field here; the LinearLayout cast happens only in the
   * final constructor call, so a root of another type is detected after all child lookups have
   * passed.
   */
  @NonNull
  public static ActivityIxratoVariantsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break exits the labelled block it names the
    // lookup that failed; the throw after the block reads it.
    int id;
    missingId: {
      id = R.id.btn_add_repo;
      // The generic lookup is cast to the declared widget type on assignment, so a child with this
      // id but another class throws ClassCastException instead of reaching the null check.
      Button btnAddRepo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRepo == null) {
        break missingId;
      }

      id = R.id.btn_install_fdroid_variant;
      Button btnInstallFdroidVariant = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallFdroidVariant == null) {
        break missingId;
      }

      id = R.id.btn_install_lite_variant;
      Button btnInstallLiteVariant = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallLiteVariant == null) {
        break missingId;
      }

      id = R.id.btn_install_website_variant;
      Button btnInstallWebsiteVariant = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallWebsiteVariant == null) {
        break missingId;
      }

      id = R.id.mt_toolbar;
      // The toolbar is an included layout, so it is fetched as a plain View and handed to
      // ToolbarLayoutBinding.bind rather than cast to a widget type.
      View mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }
      // Nested binding happens midway, so any exception thrown by ToolbarLayoutBinding.bind leaves
      // this method before the remaining children are looked up.
      ToolbarLayoutBinding binding_mtToolbar = ToolbarLayoutBinding.bind(mtToolbar);

      id = R.id.supported_fdroid_clouds_icon;
      ImageView supportedFdroidCloudsIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportedFdroidCloudsIcon == null) {
        break missingId;
      }

      id = R.id.supported_lite_repo_icon;
      ImageView supportedLiteRepoIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportedLiteRepoIcon == null) {
        break missingId;
      }

      id = R.id.supported_website_icon;
      ImageView supportedWebsiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportedWebsiteIcon == null) {
        break missingId;
      }

      // Check order only decides which id is reported when several are missing; e.g. with tv_hint
      // and tv_lite_title both absent the message names tv_hint, since it is checked first.
      id = R.id.tv_add_repo;
      TextView tvAddRepo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRepo == null) {
        break missingId;
      }

      id = R.id.tv_ask_install_app;
      TextView tvAskInstallApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAskInstallApp == null) {
        break missingId;
      }

      id = R.id.tv_fdroid_custom_supported;
      TextView tvFdroidCustomSupported = ViewBindings.findChildViewById(rootView, id);
      if (tvFdroidCustomSupported == null) {
        break missingId;
      }

      id = R.id.tv_fdroid_custom_unsupported;
      TextView tvFdroidCustomUnsupported = ViewBindings.findChildViewById(rootView, id);
      if (tvFdroidCustomUnsupported == null) {
        break missingId;
      }

      id = R.id.tv_fdroid_title;
      TextView tvFdroidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFdroidTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_lite_supported;
      TextView tvLiteSupported = ViewBindings.findChildViewById(rootView, id);
      if (tvLiteSupported == null) {
        break missingId;
      }

      id = R.id.tv_lite_title;
      TextView tvLiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiteTitle == null) {
        break missingId;
      }

      id = R.id.tv_lite_unsupported;
      TextView tvLiteUnsupported = ViewBindings.findChildViewById(rootView, id);
      if (tvLiteUnsupported == null) {
        break missingId;
      }

      id = R.id.tv_website_supported;
      TextView tvWebsiteSupported = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteSupported == null) {
        break missingId;
      }

      id = R.id.tv_website_title;
      TextView tvWebsiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteTitle == null) {
        break missingId;
      }

      id = R.id.unsupported_custom_repo_icon;
      ImageView unsupportedCustomRepoIcon = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedCustomRepoIcon == null) {
        break missingId;
      }

      id = R.id.unsupported_lite_repo_icon;
      ImageView unsupportedLiteRepoIcon = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedLiteRepoIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's parameter
      // order exactly, with the toolbar passed as its nested binding.
      return new ActivityIxratoVariantsBinding((LinearLayout) rootView, btnAddRepo,
          btnInstallFdroidVariant, btnInstallLiteVariant, btnInstallWebsiteVariant,
          binding_mtToolbar, supportedFdroidCloudsIcon, supportedLiteRepoIcon, supportedWebsiteIcon,
          tvAddRepo, tvAskInstallApp, tvFdroidCustomSupported, tvFdroidCustomUnsupported,
          tvFdroidTitle, tvHint, tvLiteSupported, tvLiteTitle, tvLiteUnsupported,
          tvWebsiteSupported, tvWebsiteTitle, unsupportedCustomRepoIcon, unsupportedLiteRepoIcon);
    }
    // Converts the recorded id to its resource name, e.g. one ending in id/tv_hint, and throws
    // instead of returning, so callers never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
