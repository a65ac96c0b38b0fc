/*
 * newInstance puts the cloud and the certificate in the arguments bundle. setupDialog builds the
 * buttons, setupView fills in the fingerprint and the hidden full text, and onStart ties the
 * accept button to the checkbox. Accept passes both objects back through Callback; cancel only
 * closes the dialog.
 */
package org.ixrato.presentation.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import org.ixrato.domain.WebDavCloud;
import org.ixrato.generator.Dialog;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.DialogHandleSslCertificateBinding;

/**
 * Shows the certificate of a WebDAV server that the system doesn't trust, by its SHA-256
 * fingerprint and, on request, in full; the user may trust it once they tick that they do.
 */
@Dialog
public class AssignSslCertificateDialog extends BaseDialog<AssignSslCertificateDialog.Callback, DialogHandleSslCertificateBinding> {

	private static final String CLOUD = "cloud";
	private static final String CERTIFICATE = "certificate";

	public interface Callback {

		void onAcceptCertificateClicked(WebDavCloud cloud, X509Certificate certificate);
	}

	public AssignSslCertificateDialog() {
		super(DialogHandleSslCertificateBinding::inflate);
	}

	public static AssignSslCertificateDialog newInstance(WebDavCloud cloud, X509Certificate certificate) {
		AssignSslCertificateDialog dialog = new AssignSslCertificateDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable(CLOUD, cloud);
		arguments.putSerializable(CERTIFICATE, certificate);
		dialog.setArguments(arguments);
		return dialog;
	}

	/**
	 * Read from the arguments at each call, so no field has to be kept across recreation.
	 */
	private X509Certificate certificate() {
		return (X509Certificate) requireArguments().getSerializable(CERTIFICATE);
	}

	@Override
	protected void setupDialog(AlertDialog.Builder builder) {
		WebDavCloud cloud = (WebDavCloud) requireArguments().getSerializable(CLOUD);
		builder.setTitle(R.string.dialog_certificate_title) //
				.setPositiveButton(R.string.dialog_certificate_positive_button, (dialog, which) -> callback.onAcceptCertificateClicked(cloud, certificate())) //
				.setNegativeButton(android.R.string.cancel, null);
	}

	@Override
	protected void setupView() {
		binding.tvFingerPrintText.setText(getString(R.string.dialog_certificate_fingerprint, fingerprint(certificate())));
		// The full text comes from the certificate's toString and starts hidden. The show button
		// reveals it and hides itself, so it works one way only.
		binding.certificateDetails.setText(certificate().toString());
		binding.certificateDetails.setVisibility(View.GONE);
		binding.showCertificate.setOnClickListener(v -> {
			binding.certificateDetails.setVisibility(View.VISIBLE);
			binding.showCertificate.setVisibility(View.GONE);
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// An AlertDialog's buttons exist only once it is shown, which is why this runs in onStart
		// and not in setupDialog. The first state follows the checkbox, so a checkbox restored as
		// ticked leaves accept enabled.
		AlertDialog dialog = (AlertDialog) requireDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(binding.cbAcceptCertificate.isChecked());
		binding.cbAcceptCertificate.setOnCheckedChangeListener((view, checked) -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(checked));
	}

	/**
	 * Hashes the certificate's encoded form with SHA-256 and writes each of the 32 bytes as two
	 * upper-case hex digits, joined by colons. Bytes 0x0A and 0xFF begin "0A:FF", and the whole
	 * string is 95 characters long.
	 */
	private static String fingerprint(X509Certificate certificate) {
		try {
			StringBuilder fingerprint = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded())) {
				// The colon is left out only before the first byte, detected by the builder still
				// being empty.
				fingerprint.append(fingerprint.length() == 0 ? "" : ":").append(String.format("%02X", b));
			}
			return fingerprint.toString();
		} catch (NoSuchAlgorithmException | CertificateEncodingException e) {
			// Every Java platform must provide SHA-256, so the first exception is not expected;
			// both are rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
