/*
 * Runs the shared CloudContentRepositoryTests against the S3 repository. A StandInServer is
 * started once for the class from "s3.js", serving a bucket named "vault" out of a temporary
 * folder. cloud(boolean) switches between the right and the wrong access key so that refused
 * sign-ins can be tested, and one more test covers folder creation with the wrong key.
 */
package org.ixrato.data.cloud.s3;

import org.ixrato.data.cloud.CloudContentRepositoryTests;
import org.ixrato.data.cloud.StandInServer;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class S3CloudContentRepositoryTest extends CloudContentRepositoryTests {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// temp is used from a static method before any instance exists, so it has to be static in
		// the base class.
		server = new StandInServer("s3.js", temp.newFolder().getPath(), "vault");
	}

	@AfterClass
	public static void stopServer() {
		server.close();
	}

	@Override
	protected Cloud cloud(boolean rightCredentials) {
		return S3Cloud.aS3Cloud() //
				.withS3Endpoint("http://127.0.0.1:" + server.port) //
				.withS3Region("us-east-1") //
				.withS3Bucket("vault") //
				.withAccessKey(rightCredentials ? "S3RVER" : "WRONG") // the stand-in checks the key, not the signature
				.withSecretKey("S3RVER") //
				.build();
	}

	@Override
	protected CloudContentRepository repository(Cloud cloud) {
		return new S3CloudContentRepositoryFactory(RuntimeEnvironment.getApplication()).cloudContentRepositoryFor(cloud);
	}

	@Test
	public void refusedCredentialsAreNotTakenForAnExistingFolder() {
		Cloud cloud = cloud(false);
		CloudContentRepository repository = repository(cloud);
		// Creating folder "a" with the wrong key must end in AuthenticationException, and any
		// other exception fails the test.
		assertThrows(AuthenticationException.class, () -> repository.create(repository.folder(repository.root(cloud), "a")));
	}
}
