/*
 * For each cloud, derives a client from the shared one and wires three per-cloud parts into it.
 * The first is an authenticator that answers challenges with the cloud's username and password.
 * The second is a cache that lets later requests send credentials before being challenged. The
 * third is a trust manager that serves as the only trust source of the client's SSL socket
 * factory.
 */
package org.ixrato.data.cloud.webdav.network;

import android.content.Context;

import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.DispatchingAuthenticator;
import com.burgstaller.okhttp.basic.BasicAuthenticator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.ixrato.domain.WebDavCloud;

/**
 * Builds the connection to a WebDAV server: its credentials answer basic or digest challenges, and
 * its pinned certificate, if any, is the one trusted. All connections share one connection pool.
 */
@Singleton
public class ConnectionHandlerFactory {

	private final OkHttpClient client = new OkHttpClient();

	@Inject
	public ConnectionHandlerFactory(Context context) {
	}

	public ConnectionHandler createConnectionHandler(WebDavCloud cloud) {
		Credentials credentials = new Credentials(cloud.username(), cloud.password());
		Map<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();
		// Digest is registered before basic, and the dispatcher picks an authenticator by the
		// scheme named in the server's challenge.
		DispatchingAuthenticator authenticator = new DispatchingAuthenticator.Builder() //
				.with("digest", new DigestAuthenticator(credentials)) //
				.with("basic", new BasicAuthenticator(credentials)) //
				.build();
		try {
			// A null certificate leaves the decision to the system's trust store; a stored
			// certificate is decoded and pinned.
			PinningTrustManager trust = new PinningTrustManager(cloud.certificate() == null ? null : X509CertificateHelper.decode(cloud.certificate()));
			OkHttpClient.Builder builder = client.newBuilder() //
					.authenticator(new CachingAuthenticatorDecorator(authenticator, authCache)) //
					.addInterceptor(new AuthenticationCacheInterceptor(authCache)) //
					.sslSocketFactory(trust.socketFactory(), trust);
			if (cloud.certificate() != null) {
				// Only when a certificate is pinned is the host name check handed to the trust
				// manager; otherwise OkHttp's default verifier stays in place.
				builder.hostnameVerifier(trust);
			}
			HttpUrl base = HttpUrl.get(cloud.url());
			// The base gets a trailing empty segment so that it names a folder, and url then
			// appends paths below it.
			return new ConnectionHandler(cloud, builder.build(), base.newBuilder().addPathSegment("").build(), trust);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
