package org.ixrato.domain.exception.authentication;

import java.security.cert.X509Certificate;

/**
 * The server presented a certificate that is neither trusted by the system nor the one the
 * connection pins. The user may choose to trust it.
 */
public class CertificateUntrustedAuthenticationException extends AuthenticationException {

	private final X509Certificate certificate;

	public CertificateUntrustedAuthenticationException(X509Certificate certificate, Throwable cause) {
		super(cause);
		this.certificate = certificate;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}
}
