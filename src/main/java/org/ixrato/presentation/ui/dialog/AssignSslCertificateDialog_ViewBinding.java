/*
 * Binds an AssignSslCertificateDialog to its fingerprint and certificate-detail text views and its
 * show-certificate button, and sets listeners on that button and the accept checkbox. The two
 * views that carry listeners are also kept in this binding's own fields, because unbind needs them
 * to remove those listeners after the target's fields are cleared.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class AssignSslCertificateDialog_ViewBinding implements Unbinder {
    private AssignSslCertificateDialog target;

    /**
     * Kept so unbind can remove the click listener set in the constructor.
     */
    private View showCertificateView;
    private View acceptCertificateCheckboxView;

    public AssignSslCertificateDialog_ViewBinding(AssignSslCertificateDialog target, View source) {
        this.target = target;

        target.tv_fingerprint = c_2.b(source, R.id.tv_finger_print_text, "field 'tv_fingerprint'", TextView.class);
        target.tv_certificate_details = c_2.b(source, R.id.certificate_details, "field 'tv_certificate_details'", TextView.class);
        // The button view is taken with c_2.a first, then passed again to c_2.a with Button.class
        // for the typed field, so one view serves both the field and the listener.
        View showCertificateView = c_2.a(source, R.id.show_certificate, "field 'btn_show_certificate' and method 'showCertificatePressed'");
        target.btn_show_certificate = c_2.a(showCertificateView, R.id.show_certificate, "field 'btn_show_certificate'", Button.class);
        this.showCertificateView = showCertificateView;
        showCertificateView.setOnClickListener(new ua(this, target));
        // The checkbox goes only into this binding, not onto the target, and is cast to
        // CompoundButton for a checked-change listener; unbind repeats the cast to clear it.
        acceptCertificateCheckboxView = c_2.a(source, R.id.cb_accept_certificate, "method 'acceptCertificateCheckboxChanged'");
        ((CompoundButton) acceptCertificateCheckboxView).setOnCheckedChangeListener(new va(this, target));
    }

    @Override
    public void unbind() {
        AssignSslCertificateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_fingerprint = null;
        target.tv_certificate_details = null;
        target.btn_show_certificate = null;

        showCertificateView.setOnClickListener(null);
        showCertificateView = null;
        ((CompoundButton) acceptCertificateCheckboxView).setOnCheckedChangeListener(null);
        acceptCertificateCheckboxView = null;
    }
}
