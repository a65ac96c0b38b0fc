/*
 * Builds callbacks that carry the result of a permission request back to one method on a given
 * presenter type. Each static method returns an anonymous BoundCallback subclass, built from the
 * presenter class, the PermissionsResult class and, for the three local-network methods, one extra
 * cloud or model value. Its doCall receives the presenter and an Object array. It casts
 * arguments[0] to PermissionsResult and, when a value was bound, casts arguments[1] to that
 * value's type, then calls the presenter method of the same name. A caller must supply the array
 * in that order, or the casts throw ClassCastException.
 */
package org.ixrato.presentation.presenter;

import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.generator.BoundCallback;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.workflow.PermissionsResult;

class PermissionsResultCallbacks {

	/**
	 * The model is handed to the BoundCallback constructor alongside the two class tokens, and
	 * doCall later reads a CloudModel back from arguments[1]. The result must sit at index 0 and
	 * the model at index 1 for both casts to succeed.
	 */
	public static BoundCallback<AuthenticateCloudPresenter, PermissionsResult> authenticateCloudLocalNetworkPermissionResult(CloudModel model) {
		return new BoundCallback<AuthenticateCloudPresenter, PermissionsResult>(AuthenticateCloudPresenter.class, PermissionsResult.class, model) {
			@Override
			public void doCall(AuthenticateCloudPresenter presenter, Object[] arguments) {
				presenter.authenticateCloudLocalNetworkPermissionResult((PermissionsResult) arguments[0], (CloudModel) arguments[1]);
			}
		};
	}

	/**
	 * No extra value is bound here, so doCall reads only arguments[0], and any further array
	 * entries are ignored.
	 */
	public static BoundCallback<SettingsPresenter, PermissionsResult> onLocalStoragePermissionGranted() {
		return new BoundCallback<SettingsPresenter, PermissionsResult>(SettingsPresenter.class, PermissionsResult.class) {
			@Override
			public void doCall(SettingsPresenter presenter, Object[] arguments) {
				presenter.onLocalStoragePermissionGranted((PermissionsResult) arguments[0]);
			}
		};
	}

	/**
	 * Same shape as the settings callback: one result argument and no bound value, routed to the
	 * VaultListPresenter method of the same name.
	 */
	public static BoundCallback<VaultListPresenter, PermissionsResult> onLocalStoragePermissionResultForAutoUploadAndCheckNotificationPermission() {
		return new BoundCallback<VaultListPresenter, PermissionsResult>(VaultListPresenter.class, PermissionsResult.class) {
			@Override
			public void doCall(VaultListPresenter presenter, Object[] arguments) {
				presenter.onLocalStoragePermissionResultForAutoUploadAndCheckNotificationPermission((PermissionsResult) arguments[0]);
			}
		};
	}

	public static BoundCallback<VaultListPresenter, PermissionsResult> requestNotificationPermission() {
		return new BoundCallback<VaultListPresenter, PermissionsResult>(VaultListPresenter.class, PermissionsResult.class) {
			@Override
			public void doCall(VaultListPresenter presenter, Object[] arguments) {
				presenter.requestNotificationPermission((PermissionsResult) arguments[0]);
			}
		};
	}

	public static BoundCallback<WelcomePresenter, PermissionsResult> requestWelcomeNotificationPermission() {
		return new BoundCallback<WelcomePresenter, PermissionsResult>(WelcomePresenter.class, PermissionsResult.class) {
			@Override
			public void doCall(WelcomePresenter presenter, Object[] arguments) {
				presenter.requestWelcomeNotificationPermission((PermissionsResult) arguments[0]);
			}
		};
	}

	/**
	 * Binds the S3Cloud the same way the CloudModel is bound above, and casts it back from
	 * arguments[1] before calling the presenter.
	 */
	public static BoundCallback<S3AddOrChangePresenter, PermissionsResult> s3LocalNetworkPermissionResult(S3Cloud cloud) {
		return new BoundCallback<S3AddOrChangePresenter, PermissionsResult>(S3AddOrChangePresenter.class, PermissionsResult.class, cloud) {
			@Override
			public void doCall(S3AddOrChangePresenter presenter, Object[] arguments) {
				presenter.s3LocalNetworkPermissionResult((PermissionsResult) arguments[0], (S3Cloud) arguments[1]);
			}
		};
	}

	/**
	 * Binds a WebDavCloud and reads it from arguments[1], following the same layout as the S3
	 * callback.
	 */
	public static BoundCallback<WebDavAddOrChangePresenter, PermissionsResult> webDavLocalNetworkPermissionResult(WebDavCloud cloud) {
		return new BoundCallback<WebDavAddOrChangePresenter, PermissionsResult>(WebDavAddOrChangePresenter.class, PermissionsResult.class, cloud) {
			@Override
			public void doCall(WebDavAddOrChangePresenter presenter, Object[] arguments) {
				presenter.webDavLocalNetworkPermissionResult((PermissionsResult) arguments[0], (WebDavCloud) arguments[1]);
			}
		};
	}

	/**
	 * The private constructor means no instances can be made, so the class serves only as a holder
	 * of these static builders.
	 */
	private PermissionsResultCallbacks() {
	}
}
