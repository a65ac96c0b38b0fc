/*
 * Gives typed access to thirty-four child views of the view_license_check_content layout, whose
 * root must be a LinearLayout. inflate creates the view tree from that resource and passes its
 * root to bind. bind looks up each child by id in field-declaration order, leaves at the first one
 * missing, and otherwise passes all of them to the private constructor. Construction happens only
 * through bind, so a binding always holds every view and each field can be marked NonNull. The
 * class sets no text, visibility or listeners on any view; it only stores the references once.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.presentation.R;

public final class ViewLicenseCheckContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four of the five buttons are MaterialButton. bind requires the views with these ids to be
   * MaterialButton instances or the assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnEnterLicense;

  @NonNull
  public final MaterialButton btnLifetime;

  /**
   * btnPurchase is declared as plain Button, so any Button subclass in the layout satisfies it. If
   * this type is narrowed, the layout must match or bind fails with ClassCastException.
   */
  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final MaterialButton btnSubscription;

  @NonNull
  public final MaterialButton btnTrial;

  /**
   * The three divider fields use the base View type, so their lookups accept any view class and
   * only the presence of each id is checked.
   */
  @NonNull
  public final View dividerSubscriptionLifetime;

  @NonNull
  public final View dividerTrialEnterLicense;

  @NonNull
  public final View dividerTrialSubscription;

  /**
   * This is the only text-input field in the binding. It must be a TextInputEditText for the
   * lookup to succeed.
   */
  @NonNull
  public final TextInputEditText etLicense;

  /**
   * Nine LinearLayout fields follow, from legalLinksGroup to trialButtonGroup. Each id must
   * resolve to a LinearLayout below the root, not to the root itself, because the lookup searches
   * only descendants.
   */
  @NonNull
  public final LinearLayout legalLinksGroup;

  @NonNull
  public final LinearLayout licenseEntryGroup;

  @NonNull
  public final LinearLayout purchaseOptionsGroup;

  @NonNull
  public final LinearLayout rowBenefitFamilySharing;

  @NonNull
  public final LinearLayout rowEnterLicense;

  @NonNull
  public final LinearLayout rowLifetime;

  @NonNull
  public final LinearLayout rowSubscription;

  @NonNull
  public final LinearLayout rowTrial;

  @NonNull
  public final LinearLayout trialButtonGroup;

  /**
   * The sixteen TextView fields from here on accept any TextView subclass, since the implicit cast
   * in bind is only to TextView.
   */
  @NonNull
  public final TextView tvEnterLicenseTitle;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvLicenseLink;

  @NonNull
  public final TextView tvLifetimeDiscountSubline;

  @NonNull
  public final TextView tvLifetimePrice;

  @NonNull
  public final TextView tvLifetimeSubtitle;

  @NonNull
  public final TextView tvLifetimeTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvSubscriptionSubtitle;

  @NonNull
  public final TextView tvSubscriptionTitle;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTrialExpiration;

  @NonNull
  public final TextView tvTrialStatusBadge;

  @NonNull
  public final TextView tvTrialSubtitle;

  @NonNull
  public final TextView tvTrialTitle;

  /**
   * The constructor is private so that bind, which has already rejected every null, is the only
   * caller. Parameters follow the field and lookup order. A new view therefore needs a field, a
   * parameter, an assignment and a lookup kept in that same position.
   */
  private ViewLicenseCheckContentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEnterLicense, @NonNull MaterialButton btnLifetime,
      @NonNull Button btnPurchase, @NonNull MaterialButton btnSubscription,
      @NonNull MaterialButton btnTrial, @NonNull View dividerSubscriptionLifetime,
      @NonNull View dividerTrialEnterLicense, @NonNull View dividerTrialSubscription,
      @NonNull TextInputEditText etLicense, @NonNull LinearLayout legalLinksGroup,
      @NonNull LinearLayout licenseEntryGroup, @NonNull LinearLayout purchaseOptionsGroup,
      @NonNull LinearLayout rowBenefitFamilySharing, @NonNull LinearLayout rowEnterLicense,
      @NonNull LinearLayout rowLifetime, @NonNull LinearLayout rowSubscription,
      @NonNull LinearLayout rowTrial, @NonNull LinearLayout trialButtonGroup,
      @NonNull TextView tvEnterLicenseTitle, @NonNull TextView tvInfoText,
      @NonNull TextView tvLicenseLink, @NonNull TextView tvLifetimeDiscountSubline,
      @NonNull TextView tvLifetimePrice, @NonNull TextView tvLifetimeSubtitle,
      @NonNull TextView tvLifetimeTitle, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvSubscriptionSubtitle,
      @NonNull TextView tvSubscriptionTitle, @NonNull TextView tvTerms,
      @NonNull TextView tvTrialExpiration, @NonNull TextView tvTrialStatusBadge,
      @NonNull TextView tvTrialSubtitle, @NonNull TextView tvTrialTitle) {
    this.rootView = rootView;
    this.btnEnterLicense = btnEnterLicense;
    this.btnLifetime = btnLifetime;
    this.btnPurchase = btnPurchase;
    this.btnSubscription = btnSubscription;
    this.btnTrial = btnTrial;
    this.dividerSubscriptionLifetime = dividerSubscriptionLifetime;
    this.dividerTrialEnterLicense = dividerTrialEnterLicense;
    this.dividerTrialSubscription = dividerTrialSubscription;
    this.etLicense = etLicense;
    this.legalLinksGroup = legalLinksGroup;
    this.licenseEntryGroup = licenseEntryGroup;
    this.purchaseOptionsGroup = purchaseOptionsGroup;
    this.rowBenefitFamilySharing = rowBenefitFamilySharing;
    this.rowEnterLicense = rowEnterLicense;
    this.rowLifetime = rowLifetime;
    this.rowSubscription = rowSubscription;
    this.rowTrial = rowTrial;
    this.trialButtonGroup = trialButtonGroup;
    this.tvEnterLicenseTitle = tvEnterLicenseTitle;
    this.tvInfoText = tvInfoText;
    this.tvLicenseLink = tvLicenseLink;
    this.tvLifetimeDiscountSubline = tvLifetimeDiscountSubline;
    this.tvLifetimePrice = tvLifetimePrice;
    this.tvLifetimeSubtitle = tvLifetimeSubtitle;
    this.tvLifetimeTitle = tvLifetimeTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvSubscriptionSubtitle = tvSubscriptionSubtitle;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
    this.tvTerms = tvTerms;
    this.tvTrialExpiration = tvTrialExpiration;
    this.tvTrialStatusBadge = tvTrialStatusBadge;
    this.tvTrialSubtitle = tvTrialSubtitle;
    this.tvTrialTitle = tvTrialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the LinearLayout root passed to bind. When inflated with attachToParent true,
    // it is also the child just added to the parent.
    return rootView;
  }

  @NonNull
  public static ViewLicenseCheckContentBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root receives no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLicenseCheckContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root and not the parent, while a non-null parent
    // still provides layout parameters. Attachment is left to the step below so that bind is
    // always given the layout root.
    View root = inflater.inflate(R.layout.view_license_check_content, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLicenseCheckContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Control reaches the return at the end of this block only if all thirty-four lookups succeed.
    // Any null lookup breaks out with id left at the failing view's id.
    missingId: {
      id = R.id.btnEnterLicense;
      // findChildViewById scans the children of rootView and their subtrees. It yields null when
      // the id is absent, which triggers the break below.
      MaterialButton btnEnterLicense = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterLicense == null) {
        break missingId;
      }

      id = R.id.btnLifetime;
      MaterialButton btnLifetime = ViewBindings.findChildViewById(rootView, id);
      if (btnLifetime == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      // The generic lookup result is cast to the declared local type at this assignment. A view
      // with the btnPurchase id that is not a Button throws ClassCastException here, not the
      // missing-view exception.
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btnSubscription;
      MaterialButton btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.btnTrial;
      MaterialButton btnTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnTrial == null) {
        break missingId;
      }

      id = R.id.dividerSubscriptionLifetime;
      // Declared as View, this lookup can fail only by returning null, never by a type mismatch.
      View dividerSubscriptionLifetime = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubscriptionLifetime == null) {
        break missingId;
      }

      id = R.id.dividerTrialEnterLicense;
      View dividerTrialEnterLicense = ViewBindings.findChildViewById(rootView, id);
      if (dividerTrialEnterLicense == null) {
        break missingId;
      }

      id = R.id.dividerTrialSubscription;
      View dividerTrialSubscription = ViewBindings.findChildViewById(rootView, id);
      if (dividerTrialSubscription == null) {
        break missingId;
      }

      id = R.id.etLicense;
      // etLicense is looked up like the others. A plain EditText with this id would fail the cast,
      // because the declared type is TextInputEditText.
      TextInputEditText etLicense = ViewBindings.findChildViewById(rootView, id);
      if (etLicense == null) {
        break missingId;
      }

      id = R.id.legalLinksGroup;
      LinearLayout legalLinksGroup = ViewBindings.findChildViewById(rootView, id);
      if (legalLinksGroup == null) {
        break missingId;
      }

      id = R.id.licenseEntryGroup;
      LinearLayout licenseEntryGroup = ViewBindings.findChildViewById(rootView, id);
      if (licenseEntryGroup == null) {
        break missingId;
      }

      id = R.id.purchaseOptionsGroup;
      LinearLayout purchaseOptionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOptionsGroup == null) {
        break missingId;
      }

      id = R.id.rowBenefitFamilySharing;
      LinearLayout rowBenefitFamilySharing = ViewBindings.findChildViewById(rootView, id);
      if (rowBenefitFamilySharing == null) {
        break missingId;
      }

      id = R.id.rowEnterLicense;
      LinearLayout rowEnterLicense = ViewBindings.findChildViewById(rootView, id);
      if (rowEnterLicense == null) {
        break missingId;
      }

      id = R.id.rowLifetime;
      LinearLayout rowLifetime = ViewBindings.findChildViewById(rootView, id);
      if (rowLifetime == null) {
        break missingId;
      }

      id = R.id.rowSubscription;
      LinearLayout rowSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rowSubscription == null) {
        break missingId;
      }

      id = R.id.rowTrial;
      // Lookup order also decides which id is reported. The row containers are checked after the
      // buttons, dividers and groups, so a missing button hides a missing row.
      LinearLayout rowTrial = ViewBindings.findChildViewById(rootView, id);
      if (rowTrial == null) {
        break missingId;
      }

      id = R.id.trialButtonGroup;
      LinearLayout trialButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (trialButtonGroup == null) {
        break missingId;
      }

      id = R.id.tvEnterLicenseTitle;
      TextView tvEnterLicenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterLicenseTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      TextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvLicenseLink;
      TextView tvLicenseLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseLink == null) {
        break missingId;
      }

      id = R.id.tvLifetimeDiscountSubline;
      TextView tvLifetimeDiscountSubline = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeDiscountSubline == null) {
        break missingId;
      }

      id = R.id.tvLifetimePrice;
      TextView tvLifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimePrice == null) {
        break missingId;
      }

      id = R.id.tvLifetimeSubtitle;
      TextView tvLifetimeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLifetimeTitle;
      TextView tvLifetimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeTitle == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionSubtitle;
      TextView tvSubscriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionTitle;
      TextView tvSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTrialExpiration;
      TextView tvTrialExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialExpiration == null) {
        break missingId;
      }

      id = R.id.tvTrialStatusBadge;
      TextView tvTrialStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvTrialSubtitle;
      TextView tvTrialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTrialTitle;
      TextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found. A root of another
      // type then throws ClassCastException, while a missing child is always reported first.
      return new ViewLicenseCheckContentBinding((LinearLayout) rootView, btnEnterLicense,
          btnLifetime, btnPurchase, btnSubscription, btnTrial, dividerSubscriptionLifetime,
          dividerTrialEnterLicense, dividerTrialSubscription, etLicense, legalLinksGroup,
          licenseEntryGroup, purchaseOptionsGroup, rowBenefitFamilySharing, rowEnterLicense,
          rowLifetime, rowSubscription, rowTrial, trialButtonGroup, tvEnterLicenseTitle, tvInfoText,
          tvLicenseLink, tvLifetimeDiscountSubline, tvLifetimePrice, tvLifetimeSubtitle,
          tvLifetimeTitle, tvPrivacy, tvRestorePurchase, tvSubscriptionSubtitle,
          tvSubscriptionTitle, tvTerms, tvTrialExpiration, tvTrialStatusBadge, tvTrialSubtitle,
          tvTrialTitle);
    }
    // This runs only after a break, with id holding the failing lookup. For example, if both
    // btnEnterLicense and tvTerms are absent, the first lookup breaks immediately with id equal to
    // R.id.btnEnterLicense. Only that name, as returned by getResourceName in qualified form,
    // appears in the message, and tvTerms is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is the single failure signal for any
    // missing view. No binding is returned and none of the fields are set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
