/*
 * Checks the entered WebDAV address, tries the server and stores the connection only once the
 * server accepts it. checkUserInput rejects an empty or unparseable URL and builds a WebDavCloud;
 * an HTTPS address goes straight to connect, while an HTTP one first goes to a dialog. connect
 * requests the local network permissions, and the permission callback makes the attempt. The
 * connection is stored either after a successful attempt or once a login is accepted on the
 * authentication screen, and the stored cloud becomes the screen's result. An untrusted
 * certificate leads to a dialog, and onCertificateAccepted retries with that certificate encoded
 * into the cloud.
 */
package org.ixrato.presentation.presenter;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.inject.Inject;

import org.ixrato.data.cloud.webdav.network.X509CertificateHelper;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.domain.exception.authentication.CertificateUntrustedAuthenticationException;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase;
import org.ixrato.domain.usecases.cloud.ConnectToWebDavUseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.model.WebDavCloudModel;
import org.ixrato.presentation.ui.activity.view.WebDavAddOrChangeView;
import org.ixrato.presentation.ui.dialog.AssignSslCertificateDialog;
import org.ixrato.presentation.ui.dialog.WebDavAskForHttpDialog;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.presentation.workflow.PermissionsResult;

import okhttp3.HttpUrl;

/**
 * Adds or changes a WebDAV connection: the server must accept it before it is stored. Plain HTTP is
 * used only once the user agrees; a server certificate the system doesn't trust is shown, and
 * pinned once the user trusts it.
 */
public class WebDavAddOrChangePresenter extends Presenter<WebDavAddOrChangeView> {

	/**
	 * What an app needs to reach servers on the local network: nothing while it targets API 34.
	 */
	private static final String[] LOCAL_NETWORK_PERMISSIONS = {};

	private final AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase;
	private final ConnectToWebDavUseCase connectToWebDavUseCase;
	private final AuthenticationExceptionHandler authenticationExceptionHandler;

	@Inject
	public WebDavAddOrChangePresenter(AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase, ConnectToWebDavUseCase connectToWebDavUseCase,
			AuthenticationExceptionHandler authenticationExceptionHandler, ExceptionHandlers exceptionMappings) {
		super(exceptionMappings);
		this.addOrChangeCloudConnectionUseCase = addOrChangeCloudConnectionUseCase;
		this.connectToWebDavUseCase = connectToWebDavUseCase;
		this.authenticationExceptionHandler = authenticationExceptionHandler;
		unsubscribeOnDestroy(addOrChangeCloudConnectionUseCase, connectToWebDavUseCase);
	}

	/**
	 * The id and certificate are those of the connection being changed (null for a new one).
	 */
	public void checkUserInput(String url, String username, String password, Long cloudId, String certificate) {
		// The URL is trimmed first, so a URL of only blanks counts as empty, and the trimmed form
		// is the one stored.
		url = url.trim();
		if (url.isEmpty()) {
			getView().showError(context().getString(R.string.screen_webdav_settings_url_empty));
			return;
		}
		// HttpUrl.parse returns null for anything it cannot read, including a scheme other than
		// http or https.
		HttpUrl parsed = HttpUrl.parse(url);
		if (parsed == null) {
			getView().showError(context().getString(R.string.screen_webdav_settings_url_malformed));
			return;
		}
		// The id and certificate passed in are carried over unchanged, so an edited connection
		// keeps its pinned certificate.
		WebDavCloud cloud = WebDavCloud.aWebDavCloudCloud() //
				.withId(cloudId) //
				.withUrl(url) //
				.withUsername(username) //
				.withPassword(password) //
				.withCertificate(certificate) //
				.build();
		if (parsed.isHttps()) {
			connect(cloud);
		} else {
			// An HTTP address waits in the dialog with the built cloud; no server is contacted
			// until connect runs.
			getView().showDialog(WebDavAskForHttpDialog.newInstance(cloud));
		}
	}

	public void connect(WebDavCloud cloud) {
		// The connection attempt runs in the permission callback, so it always comes after the
		// request's result.
		requestPermissions(PermissionsResultCallbacks.webDavLocalNetworkPermissionResult(cloud), R.string.permission_local_network, LOCAL_NETWORK_PERMISSIONS);
	}

	@Callback
	void webDavLocalNetworkPermissionResult(PermissionsResult result, WebDavCloud cloud) {
		connectToWebDavUseCase.withCloud(cloud).run(new NoOpResultHandler<Void>() {
			@Override
			public void onSuccess(Void result) {
				store(cloud);
			}

			@Override
			public void onError(Throwable e) {
				// This is checked before the authentication handler, so an untrusted certificate
				// always leads to the trust dialog with the server's certificate.
				if (e instanceof CertificateUntrustedAuthenticationException) {
					getView().showDialog(AssignSslCertificateDialog.newInstance(cloud, ((CertificateUntrustedAuthenticationException) e).getCertificate()));
				} else if (!authenticationExceptionHandler.handleAuthenticationException(WebDavAddOrChangePresenter.this, e, ActivityResultCallbacks.handledAuthenticationWebDavCloud())) {
					showError(e);
				}
			}
		});
	}

	/**
	 * The certificate is pinned: the connection trusts it from now on, and only it.
	 */
	public void onCertificateAccepted(WebDavCloud cloud, X509Certificate certificate) {
		try {
			// The cloud is rebuilt with every old field plus the encoded certificate and sent
			// through connect again, so the pinned certificate is tried against the server before
			// anything is stored.
			connect(WebDavCloud.aWebDavCloudCloud() //
					.withId(cloud.id()) //
					.withUrl(cloud.url()) //
					.withUsername(cloud.username()) //
					.withPassword(cloud.password()) //
					.withCertificate(X509CertificateHelper.encode(certificate)) //
					.build());
		} catch (CertificateException e) {
			// If encoding fails, nothing is connected or stored.
			showError(e);
		}
	}

	/**
	 * The login was accepted on the authentication screen.
	 */
	@Callback
	void handledAuthenticationWebDavCloud(ActivityResult result) {
		// The cloud stored here is the one in the authentication screen's result, not the one
		// built from the input.
		store(((WebDavCloudModel) result.getSingleResult()).toCloud());
	}

	private void store(WebDavCloud cloud) {
		addOrChangeCloudConnectionUseCase.withCloud(cloud).run(new NoOpResultHandler<Void>() {
			@Override
			public void onSuccess(Void result) {
				// The screen ends with the stored cloud as its result.
				getView().finishWithResult(new WebDavCloudModel(cloud));
			}

			@Override
			public void onError(Throwable e) {
				showError(e);
			}
		});
	}
}
