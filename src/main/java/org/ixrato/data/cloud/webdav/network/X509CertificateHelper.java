package org.ixrato.data.cloud.webdav.network;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

/**
 * The form in which a trusted certificate is kept in {@link org.ixrato.domain.WebDavCloud#certificate()}:
 * its DER encoding in Base64.
 */
public class X509CertificateHelper {

	private X509CertificateHelper() {
	}

	public static String encode(X509Certificate certificate) throws CertificateException {
		return Base64.getEncoder().encodeToString(certificate.getEncoded());
	}

	public static X509Certificate decode(String certificate) throws CertificateException {
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(certificate)));
	}
}
