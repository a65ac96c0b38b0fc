/*
 * Each login starts in authenticate, which begins the flow for the cloud's type. The result comes
 * back through onSignInRedirect or one of the @Callback methods. It is then checked by asking the
 * cloud for its account name and saved by store, which renews a stored connection or adds a new
 * one and hands the saved cloud to the view. signInState carries the state value from
 * openSignInPage to the redirect. Any error along the way reaches failed, which shows the error
 * and closes the screen.
 */
package org.ixrato.presentation.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.DropboxCloud;
import org.ixrato.domain.GoogleDriveCloud;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.OnedriveCloud;
import org.ixrato.domain.PCloud;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudsUseCase;
import org.ixrato.domain.usecases.cloud.GetUsernameUseCase;
import org.ixrato.domain.usecases.cloud.ReauthenticateBoxUseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.BuildConfig;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.CloudTypeModel;
import org.ixrato.presentation.model.LocalStorageModel;
import org.ixrato.presentation.model.mappers.CloudModelMapper;
import org.ixrato.presentation.ui.activity.view.AuthenticateCloudView;
import org.ixrato.presentation.workflow.ActivityResult;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;
import org.ixrato.presentation.workflow.PermissionsResult;

/**
 * Logs in to a cloud (again), without a screen of its own, and hands the stored connection back:
 * Dropbox, OneDrive and SharePoint through their sign-in page in the browser, which hands its
 * access token to {@link #REDIRECT_URI}; Google Drive through the device's Google account; pCloud
 * and Box through their sign-in screens; local storage by picking its folder again, whose access
 * was lost; WebDAV and S3 by trying their settings again.
 */
public class AuthenticateCloudPresenter extends Presenter<AuthenticateCloudView> {

	/**
	 * Sent as redirect_uri with every browser sign-in.
	 */
	public static final String REDIRECT_URI = "ixrato-auth://cloud";

	private static final String MICROSOFT_CLIENT_ID = "YOUR_MICROSOFT_CLIENT_ID";
	/**
	 * The account type of Google accounts. It limits the account chooser to those accounts and is
	 * used to build the Account in recover.
	 */
	private static final String GOOGLE_ACCOUNT_TYPE = "com.google";
	/**
	 * The auth token type that recover asks the account manager for.
	 */
	private static final String DRIVE_TOKEN_TYPE = "oauth2:https://www.googleapis.com/auth/drive";

	/**
	 * What an app needs to reach servers on the local network: nothing while it targets API 34.
	 */
	private static final String[] LOCAL_NETWORK_PERMISSIONS = {};

	/**
	 * Set by the first login of a type outside the switch's named cases; while it is set, later
	 * calls to authenticate for such types start nothing.
	 */
	boolean localNetworkPermissionRequested;

	/**
	 * Holds the state value of the browser sign-in in progress, or null when there is none.
	 * onSignInRedirect clears it before comparing, so each value is accepted at most once.
	 */
	String signInState;

	private final CloudModelMapper cloudModelMapper;
	private final AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase;
	private final GetCloudsUseCase getCloudsUseCase;
	private final GetUsernameUseCase getUsernameUseCase;
	private final ReauthenticateBoxUseCase reauthenticateBoxUseCase;

	@Inject
	public AuthenticateCloudPresenter(ExceptionHandlers exceptionHandlers, CloudModelMapper cloudModelMapper, AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase,
			GetCloudsUseCase getCloudsUseCase, GetUsernameUseCase getUsernameUseCase, ReauthenticateBoxUseCase reauthenticateBoxUseCase, AddExistingVaultWorkflow addExistingVaultWorkflow,
			CreateNewVaultWorkflow createNewVaultWorkflow) {
		super(exceptionHandlers, addExistingVaultWorkflow, createNewVaultWorkflow);
		this.cloudModelMapper = cloudModelMapper;
		this.addOrChangeCloudConnectionUseCase = addOrChangeCloudConnectionUseCase;
		this.getCloudsUseCase = getCloudsUseCase;
		this.getUsernameUseCase = getUsernameUseCase;
		this.reauthenticateBoxUseCase = reauthenticateBoxUseCase;
		unsubscribeOnDestroy(addOrChangeCloudConnectionUseCase, getCloudsUseCase, getUsernameUseCase, reauthenticateBoxUseCase);
	}

	public void authenticate(CloudModel cloud) {
		// Each case only starts the login; its result arrives later through onSignInRedirect or
		// the callback named in that case.
		switch (cloud.cloudType()) {
			case DROPBOX:
				openSignInPage(Uri.parse("https://www.dropbox.com/oauth2/authorize").buildUpon() //
						.appendQueryParameter("client_id", BuildConfig.DROPBOX_API_KEY));
				break;
			case ONEDRIVE:
			// OneDrive and SharePoint share the same sign-in page and scopes; onSignInRedirect
			// tells them apart by the cloud's type.
			case SHAREPOINT:
				openSignInPage(Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/authorize").buildUpon() //
						.appendQueryParameter("client_id", MICROSOFT_CLIENT_ID) //
						.appendQueryParameter("scope", "User.Read Files.ReadWrite.All Sites.Read.All"));
				break;
			case GOOGLE_DRIVE:
				// Opens an account chooser limited to Google accounts; the chosen account's name
				// comes back in onGoogleDriveAuthenticated.
				requestActivityResult(ActivityResultCallbacks.onGoogleDriveAuthenticated(cloud), //
						AccountManager.newChooseAccountIntent(null, null, new String[] {GOOGLE_ACCOUNT_TYPE}, null, null, null, null));
				break;
			case PCLOUD:
				requestActivityResult(ActivityResultCallbacks.pCloudReAuthenticationFinished(cloud), Intents.authenticatePCloudIntent());
				break;
			case BOX:
				requestActivityResult(ActivityResultCallbacks.boxReAuthenticationFinished(cloud), Intents.authenticateBoxIntent());
				break;
			case LOCAL:
				// the system's folder picker
				requestActivityResult(ActivityResultCallbacks.rePickedLocalStorageLocation((LocalStorageModel) cloud), new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
				break;
			// WebDAV, S3 and any other type not named above: the login is tried again in
			// authenticateCloudLocalNetworkPermissionResult once the permission request returns.
			default:
				if (!localNetworkPermissionRequested) {
					localNetworkPermissionRequested = true;
					requestPermissions(PermissionsResultCallbacks.authenticateCloudLocalNetworkPermissionResult(cloud), R.string.permission_local_network, LOCAL_NETWORK_PERMISSIONS);
				}
		}
	}

	private void openSignInPage(Uri.Builder page) {
		// A new random value for each sign-in. The redirect must carry it back, which ties the
		// token to this request.
		signInState = UUID.randomUUID().toString();
		// response_type=token asks for the access token in the redirect's fragment, which
		// onSignInRedirect reads.
		context().startActivity(new Intent(Intent.ACTION_VIEW, page //
				.appendQueryParameter("state", signInState) //
				.appendQueryParameter("response_type", "token") //
				.appendQueryParameter("redirect_uri", REDIRECT_URI) //
				.build()));
	}

	/**
	 * The sign-in page's redirect, which carries the access token in its fragment.
	 */
	public void onSignInRedirect(CloudModel cloud, Uri redirect) {
		// The fragment uses query syntax, e.g. access_token=abc&state=xyz, so it is parsed as the
		// query of an empty URI to make getQueryParameter work on it.
		Uri fragment = new Uri.Builder().encodedQuery(redirect.getEncodedFragment()).build();
		String token = fragment.getQueryParameter("access_token");
		// The state is copied and cleared before the check, so a second redirect with the same
		// state is refused.
		String expectedState = signInState;
		signInState = null;
		// With no token, no sign-in in progress, or a state other than the one sent, the screen
		// closes without saving anything.
		if (token == null || expectedState == null || !expectedState.equals(fragment.getQueryParameter("state"))) {
			finish();
			return;
		}
		// The stored cloud's id is kept with the new token, so store renews that connection; check
		// fills in the username.
		Cloud account = cloud.toCloud();
		switch (account.type()) {
			case DROPBOX:
				check(DropboxCloud.aDropboxCloud().withId(account.id()).withAccessToken(token).build());
				break;
			case ONEDRIVE:
				check(OnedriveCloud.aOnedriveCloud().withId(account.id()).withAccessToken(token).build());
				break;
			// Only Dropbox, OneDrive and SharePoint open a sign-in page, so the remaining case is
			// SharePoint. Its site and drive are carried over, and a null drive id makes store
			// hand the cloud back unsaved.
			default:
				SharepointCloud drive = (SharepointCloud) account;
				check(SharepointCloud.aSharepointCloud() //
						.withId(drive.id()) //
						.withAccessToken(token) //
						.withSiteUrl(drive.siteUrl()) //
						.withDriveId(drive.driveId()) //
						.withDriveName(drive.driveName()) //
						.build());
		}
	}

	@Callback(dispatchResultOkOnly = false)
	void onGoogleDriveAuthenticated(ActivityResult result, CloudModel cloud) {
		if (!result.isResultOk()) {
			finish();
			return;
		}
		// The account chooser returns the chosen account's name. It becomes the username, which
		// recover later uses to ask for access.
		String account = result.intent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
		checkGoogleDrive(new CloudModel(GoogleDriveCloud.aGoogleDriveCloud().withId(cloud.toCloud().id()).withUsername(account).build()));
	}

	private void checkGoogleDrive(CloudModel cloud) {
		getUsernameUseCase.withCloud(cloud.toCloud()).run(new NoOpResultHandler<String>() {
			@Override
			public void onSuccess(String username) {
				store(account(cloud.toCloud(), cloud.toCloud().id(), username));
			}

			@Override
			public void onError(Throwable e) {
				// Only an authentication failure can be lifted by the user granting access; any
				// other error ends the login.
				if (e instanceof AuthenticationException) {
					recover(cloud, e);
				} else {
					failed(e);
				}
			}
		});
	}

	/**
	 * Asks the account manager for access to the Drive; where the user must grant it first, the
	 * account's screen for that is shown.
	 */
	private void recover(CloudModel cloud, Throwable e) {
		// cloud.username() is the account name chosen in onGoogleDriveAuthenticated.
		Account account = new Account(cloud.username(), GOOGLE_ACCOUNT_TYPE);
		// With notifyAuthFailure set to false, a grant the user still has to give comes back as an
		// intent in the result instead of as a notification. With a null handler the callback runs
		// on the main thread.
		AccountManager.get(context()).getAuthToken(account, DRIVE_TOKEN_TYPE, null, false, future -> {
			try {
				Intent recovery = future.getResult().getParcelable(AccountManager.KEY_INTENT);
				if (recovery != null) {
					// After the user answers, onUserRecoveryFinished checks the Drive again with
					// the same cloud.
					requestActivityResult(ActivityResultCallbacks.onUserRecoveryFinished(cloud), recovery);
					return;
				}
			} catch (OperationCanceledException | AuthenticatorException | IOException notGranted) {
				// as refused
			}
			// If there is no recovery intent or the request failed, the original error is shown
			// and the screen closes.
			failed(e);
		}, null);
	}

	@Callback(dispatchResultOkOnly = false)
	void onUserRecoveryFinished(ActivityResult result, CloudModel cloud) {
		if (result.isResultOk()) {
			checkGoogleDrive(cloud);
		} else {
			finish();
		}
	}

	@Callback
	void pCloudReAuthenticationFinished(ActivityResult result, CloudModel cloud) {
		// The sign-in screen returns a PCloud; its url and token are combined with the stored
		// cloud's id.
		PCloud signedIn = (PCloud) result.getSingleResult();
		check(PCloud.aPCloud().withId(cloud.toCloud().id()).withUrl(signedIn.url()).withAccessToken(signedIn.accessToken()).build());
	}

	@Callback(dispatchResultOkOnly = false)
	void boxReAuthenticationFinished(ActivityResult result, CloudModel cloud) {
		if (!result.isResultOk()) {
			finish();
			return;
		}
		// The sign-in screen returns an authorization code. The BoxCloud the use case returns goes
		// straight to the view, without going through check or store.
		reauthenticateBoxUseCase.withCloud((BoxCloud) cloud.toCloud()).andAuthorizationCode((String) result.getSingleResult()).run(new Failing<BoxCloud>() {
			@Override
			public void onSuccess(BoxCloud signedIn) {
				getView().finishWithResult(cloudModelMapper.toModel(signedIn));
			}
		});
	}

	@Callback
	void rePickedLocalStorageLocation(ActivityResult result, LocalStorageModel cloud) {
		Uri tree = result.intent().getData();
		// Keeps read and write access to the picked folder tree after the app restarts.
		context().getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// The id stays the same and the root is new, so store renews the stored local storage
		// connection.
		store(LocalStorageCloud.aLocalStorage().withId(cloud.toCloud().id()).withRootUri(tree.toString()).build());
	}

	/**
	 * WebDAV and S3: their settings are tried again.
	 */
	@Callback
	void authenticateCloudLocalNetworkPermissionResult(PermissionsResult result, CloudModel cloud) {
		// The permission result is not inspected. Asking the cloud for its username tests the
		// settings, and on success the cloud is handed back unchanged.
		getUsernameUseCase.withCloud(cloud.toCloud()).run(new Failing<String>() {
			@Override
			public void onSuccess(String username) {
				getView().finishWithResult(cloud);
			}
		});
	}

	/**
	 * The cloud must accept the login; its account name is stored with it.
	 */
	private void check(Cloud signedIn) {
		getUsernameUseCase.withCloud(signedIn).run(new Failing<String>() {
			@Override
			public void onSuccess(String username) {
				// signedIn.id() is the id of the cloud being logged in again, so find in store
				// matches the stored cloud by that id.
				store(account(signedIn, signedIn.id(), username));
			}
		});
	}

	/**
	 * A new login to a cloud with one account renews that account's connection, as does one to an
	 * account that is stored already. A new SharePoint login is handed back unstored: its site and
	 * drive are chosen next.
	 */
	private void store(Cloud signedIn) {
		// A SharePoint login without a drive is handed back as it is; saving waits until a site
		// and drive have been chosen.
		if (signedIn instanceof SharepointCloud && ((SharepointCloud) signedIn).driveId() == null) {
			getView().finishWithResult(cloudModelMapper.toModel(signedIn));
			return;
		}
		getCloudsUseCase.withCloudType(signedIn.type()).run(new Failing<List<Cloud>>() {
			@Override
			public void onSuccess(List<Cloud> clouds) {
				// The stored connection this login belongs to, or null for a new account.
				Cloud stored = find(clouds, signedIn);
				Cloud connection = account(signedIn, stored == null ? null : stored.id(), username(signedIn));
				addOrChangeCloudConnectionUseCase.withCloud(connection).run(new Failing<Void>() {
					@Override
					public void onSuccess(Void result) {
						// The list is reloaded after saving so the view gets the cloud as it was
						// saved, with its id. A new connection has a null id, so find matches it
						// by account as in the first lookup.
						getCloudsUseCase.withCloudType(connection.type()).run(new Failing<List<Cloud>>() {
							@Override
							public void onSuccess(List<Cloud> clouds) {
								getView().finishWithResult(cloudModelMapper.toModel(find(clouds, connection)));
							}
						});
					}
				});
			}
		});
	}

	private static Cloud find(List<Cloud> clouds, Cloud cloud) {
		// Types not in CloudSettingsPresenter.SEVERAL_ACCOUNTS allow only one account, so any
		// stored cloud of that type is the match.
		boolean oneAccount = !CloudSettingsPresenter.SEVERAL_ACCOUNTS.contains(CloudTypeModel.valueOf(cloud.type()));
		for (Cloud stored : clouds) {
			// With an id, only the stored cloud with that id matches. Without an id, the first
			// stored cloud matches for a one-account type; otherwise the first one with the same
			// username matches, and Objects.equals treats two null usernames as equal. Example: no
			// id, several accounts allowed, stored usernames a and b; a login as b returns the
			// second cloud, and a login as c returns null.
			if (cloud.id() != null ? cloud.id().equals(stored.id()) : oneAccount || Objects.equals(username(stored), username(cloud))) {
				return stored;
			}
		}
		return null;
	}

	private static String username(Cloud cloud) {
		// The username is read through the presentation model, which lets this work on the Cloud
		// base type.
		return new CloudModel(cloud).username();
	}

	/**
	 * The cloud as the connection with the id and account given.
	 */
	private static Cloud account(Cloud cloud, Long id, String username) {
		switch (cloud.type()) {
			case DROPBOX:
				return DropboxCloud.aDropboxCloud().withId(id).withAccessToken(((DropboxCloud) cloud).accessToken()).withUsername(username).build();
			case ONEDRIVE:
				return OnedriveCloud.aOnedriveCloud().withId(id).withAccessToken(((OnedriveCloud) cloud).accessToken()).withUsername(username).build();
			case GOOGLE_DRIVE:
				// No token is kept for Google Drive; only the id and the account name are stored.
				return GoogleDriveCloud.aGoogleDriveCloud().withId(id).withUsername(username).build();
			case PCLOUD:
				return PCloud.aPCloud().withId(id).withUrl(((PCloud) cloud).url()).withAccessToken(((PCloud) cloud).accessToken()).withUsername(username).build();
			case SHAREPOINT:
				SharepointCloud drive = (SharepointCloud) cloud;
				return SharepointCloud.aSharepointCloud() //
						.withId(id) //
						.withAccessToken(drive.accessToken()) //
						.withUsername(username) //
						.withSiteUrl(drive.siteUrl()) //
						.withDriveId(drive.driveId()) //
						.withDriveName(drive.driveName()) //
						.build();
			// Only local storage reaches this case from this class; the username argument is not
			// used for it.
			default:
				return LocalStorageCloud.aLocalStorage().withId(id).withRootUri(((LocalStorageCloud) cloud).rootUri()).build();
		}
	}

	/**
	 * Every failure ends the login: the error is shown and the screen closes.
	 */
	private void failed(Throwable e) {
		showError(e);
		finish();
	}

	/**
	 * Result handler for steps whose failure ends the login; each step only needs to supply
	 * onSuccess.
	 */
	private abstract class Failing<T> extends NoOpResultHandler<T> {

		@Override
		public void onError(Throwable e) {
			failed(e);
		}
	}
}
