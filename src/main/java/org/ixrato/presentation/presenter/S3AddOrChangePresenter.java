/*
 * Checks the fields of an S3 connection, builds an S3Cloud, passes through a permission request
 * and then stores the connection only after ConnectToS3UseCase reaches the bucket with it. On
 * success the screen finishes with the stored model.
 */
package org.ixrato.presentation.presenter;

import javax.inject.Inject;

import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase;
import org.ixrato.domain.usecases.cloud.ConnectToS3UseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.model.S3CloudModel;
import org.ixrato.presentation.ui.activity.view.S3AddOrChangeView;
import org.ixrato.presentation.workflow.PermissionsResult;

/**
 * Adds or changes an S3 connection: the bucket must accept the keys before it is stored.
 */
public class S3AddOrChangePresenter extends Presenter<S3AddOrChangeView> {

	/**
	 * What an app needs to reach servers on the local network: nothing while it targets API 34.
	 */
	private static final String[] LOCAL_NETWORK_PERMISSIONS = {};

	private final AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase;
	private final ConnectToS3UseCase connectToS3UseCase;

	@Inject
	public S3AddOrChangePresenter(AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase, ConnectToS3UseCase connectToS3UseCase, ExceptionHandlers exceptionMappings) {
		super(exceptionMappings);
		this.addOrChangeCloudConnectionUseCase = addOrChangeCloudConnectionUseCase;
		this.connectToS3UseCase = connectToS3UseCase;
		unsubscribeOnDestroy(addOrChangeCloudConnectionUseCase, connectToS3UseCase);
	}

	/**
	 * The region may be left empty; the id is that of the connection being changed (null for a new
	 * one).
	 */
	public void checkUserInput(String displayName, String accessKey, String secretKey, String bucket, String endpoint, String region, Long cloudId) {
		// The secret key is tested only for emptiness and is never trimmed, so spaces in it are
		// kept. Every other required field must hold more than whitespace.
		if (displayName.trim().isEmpty() || accessKey.trim().isEmpty() || secretKey.isEmpty() || bucket.trim().isEmpty() || endpoint.trim().isEmpty()) {
			getView().showError(context().getString(R.string.screen_s3_settings_fields_empty));
			return;
		}
		S3Cloud cloud = S3Cloud.aS3Cloud() //
				.withId(cloudId) //
				.withDisplayName(displayName.trim()) //
				.withAccessKey(accessKey.trim()) //
				.withSecretKey(secretKey) //
				.withS3Bucket(bucket.trim()) //
				.withS3Endpoint(endpoint.trim()) //
				.withS3Region(region.trim().isEmpty() ? null : region.trim()) //
				.build();
		// With an empty permission array, the base class's check loop runs zero times and leaves
		// granted true. The callback therefore runs at once with granted true, and no system
		// dialog appears.
		requestPermissions(PermissionsResultCallbacks.s3LocalNetworkPermissionResult(cloud), R.string.permission_local_network, LOCAL_NETWORK_PERMISSIONS);
	}

	@Callback
	void s3LocalNetworkPermissionResult(PermissionsResult result, S3Cloud cloud) {
		// The result is not read, so a connection is tried whatever the permission answer.
		connectToS3UseCase.withCloud(cloud).run(new ShowingErrors<Void>() {
			@Override
			public void onSuccess(Void result) {
				// Stored only after the connection succeeded. A failed connection shows its error,
				// stores nothing and keeps the screen open.
				addOrChangeCloudConnectionUseCase.withCloud(cloud).run(new ShowingErrors<Void>() {
					@Override
					public void onSuccess(Void result) {
						getView().finishWithResult(new S3CloudModel(cloud));
					}
				});
			}
		});
	}

	/**
	 * Result handler that shows any failure through the exception handlers.
	 */
	private abstract class ShowingErrors<T> extends NoOpResultHandler<T> {

		@Override
		public void onError(Throwable e) {
			showError(e);
		}
	}
}
