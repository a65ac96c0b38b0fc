/*
 * Serves one WebDAV connection both as its TLS trust manager and, when a certificate is pinned, as
 * its hostname verifier. socketFactory installs this object as the sole trust manager of a fresh
 * TLS context. Server checks then either defer to the platform's default manager or compare the
 * leaf certificate with the pinned one. A rejected leaf certificate is stored in a volatile field,
 * which the connection reads after an SSLException.
 */
package org.ixrato.data.cloud.webdav.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the server certificates the system trusts or, where the connection pins a certificate,
 * that certificate alone. Keeps the certificate it last refused, for the user to decide on.
 */
class PinningTrustManager implements X509TrustManager, HostnameVerifier {

	private final X509TrustManager system;
	private final X509Certificate pinned;
	private volatile X509Certificate refused;

	PinningTrustManager(X509Certificate pinned) throws GeneralSecurityException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore loads the platform's default trust anchors, and the first manager
		// returned is used as the X.509 one.
		factory.init((KeyStore) null);
		this.system = (X509TrustManager) factory.getTrustManagers()[0];
		this.pinned = pinned;
	}

	SSLSocketFactory socketFactory() throws GeneralSecurityException {
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, new TrustManager[] {this}, null);
		return context.getSocketFactory();
	}

	X509Certificate refused() {
		return refused;
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		try {
			if (pinned == null) {
				system.checkServerTrusted(chain, authType);
			} else if (!pinned.equals(chain[0])) {
				throw new CertificateException("Not the pinned certificate: " + chain[0].getSubjectX500Principal());
			}
		} catch (CertificateException e) {
			// Both kinds of rejection are recorded before rethrowing, and volatile makes the value
			// visible to the thread that handles the failed call.
			refused = chain[0];
			throw e;
		}
	}

	/**
	 * Only used where a certificate is pinned: the pinned certificate stands for the host.
	 */
	@Override
	public boolean verify(String hostname, SSLSession session) {
		try {
			return pinned.equals(session.getPeerCertificates()[0]);
		} catch (SSLPeerUnverifiedException e) {
			// Without a peer certificate, the host counts as not verified.
			return false;
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		system.checkClientTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return system.getAcceptedIssuers();
	}
}
