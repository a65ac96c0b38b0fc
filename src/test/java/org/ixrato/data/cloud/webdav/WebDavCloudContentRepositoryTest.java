/*
 * Runs the shared CloudContentRepositoryTests against the WebDAV repository, with a StandInServer
 * from "webdav.js" that accepts user "alice" with password "secret" over plain HTTP for the whole
 * class. A further test starts a second server over HTTPS with a newly generated key pair. An
 * unknown certificate is refused with an exception that carries it, and a cloud holding the
 * encoded certificate then signs in.
 */
package org.ixrato.data.cloud.webdav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.io.File;

import org.ixrato.data.cloud.CloudContentRepositoryTests;
import org.ixrato.data.cloud.StandInServer;
import org.ixrato.data.cloud.webdav.network.ConnectionHandlerFactory;
import org.ixrato.data.cloud.webdav.network.X509CertificateHelper;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.domain.exception.authentication.CertificateUntrustedAuthenticationException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebDavCloudContentRepositoryTest extends CloudContentRepositoryTests {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StandInServer("webdav.js", temp.newFolder().getPath(), "alice", "secret");
	}

	@AfterClass
	public static void stopServer() {
		server.close();
	}

	@Override
	protected Cloud cloud(boolean rightCredentials) {
		// No certificate is pinned, and only the password differs between the right and the wrong
		// variant.
		return cloud("http://127.0.0.1:" + server.port + "/", rightCredentials ? "secret" : "wrong", null);
	}

	@Override
	protected CloudContentRepository repository(Cloud cloud) {
		Context context = RuntimeEnvironment.getApplication();
		return new WebDavCloudContentRepositoryFactory(new ConnectionHandlerFactory(context), context).cloudContentRepositoryFor(cloud);
	}

	@Test
	public void presentedCertificateIsOfferedAndTrustedOncePinned() throws Exception {
		File keyStore = new File(temp.getRoot(), "server.p12");
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-validity", "2", //
				"-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", "secret").inheritIO().start().waitFor();
		try (StandInServer https = new StandInServer("webdav.js", temp.newFolder().getPath(), "alice", "secret", keyStore.getPath(), "secret")) {
			WebDavCloud untrusted = cloud("https://127.0.0.1:" + https.port + "/", "secret", null);
			// The exception returned by assertThrows holds the certificate the server presented,
			// and that certificate is the only source of the pin used below.
			CertificateUntrustedAuthenticationException offered = assertThrows(CertificateUntrustedAuthenticationException.class, () -> repository(untrusted).checkAuthenticationAndRetrieveCurrentAccount(untrusted));

			// The URL and password are unchanged and only the encoded certificate is added, so the
			// successful sign-in comes from the pin alone.
			WebDavCloud pinned = cloud(untrusted.url(), "secret", X509CertificateHelper.encode(offered.getCertificate()));
			assertEquals("alice", repository(pinned).checkAuthenticationAndRetrieveCurrentAccount(pinned));
		}
	}

	private static WebDavCloud cloud(String url, String password, String certificate) {
		return WebDavCloud.aWebDavCloudCloud().withUrl(url).withUsername("alice").withPassword(password).withCertificate(certificate).build();
	}
}
