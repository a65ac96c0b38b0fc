package org.ixrato.presentation.presenter;

import android.content.Intent;

import com.google.common.base.Optional;

import java.io.File;

import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.usecases.DoUpdateCheckUseCase;
import org.ixrato.domain.usecases.DoUpdateUseCase;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.domain.usecases.UpdateCheck;
import org.ixrato.presentation.BuildConfig;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.ui.activity.view.DialogView;
import org.ixrato.presentation.ui.dialog.GenericProgressDialog;
import org.ixrato.presentation.util.FileUtil;

/**
 * Asks the update server for its latest release and installs that release's APK, which the
 * repository downloads only if its SHA-256 matches the release's.
 */
public abstract class AppUpdatePresenter<V extends DialogView> extends Presenter<V> {

	private final DoUpdateCheckUseCase updateCheckUseCase;
	private final DoUpdateUseCase updateUseCase;
	private final NetworkConnectionCheck networkConnectionCheck;
	private final FileUtil fileUtil;

	protected AppUpdatePresenter(ExceptionHandlers exceptionMappings, DoUpdateCheckUseCase updateCheckUseCase, DoUpdateUseCase updateUseCase, NetworkConnectionCheck networkConnectionCheck, FileUtil fileUtil) {
		super(exceptionMappings);
		this.updateCheckUseCase = updateCheckUseCase;
		this.updateUseCase = updateUseCase;
		this.networkConnectionCheck = networkConnectionCheck;
		this.fileUtil = fileUtil;
		unsubscribeOnDestroy(updateCheckUseCase, updateUseCase);
	}

	protected void checkForUpdate() {
		if (!networkConnectionCheck.isPresent()) {
			getView().showMessage(R.string.error_no_network_connection);
			return;
		}
		getView().showDialog(GenericProgressDialog.newInstance(context().getString(R.string.dialog_update_check_progress)));
		updateCheckUseCase.withVersion(BuildConfig.VERSION_NAME).run(new NoOpResultHandler<Optional<UpdateCheck>>() {
			@Override
			public void onSuccess(Optional<UpdateCheck> update) {
				getView().closeDialog();
				onUpdateChecked(update);
			}

			@Override
			public void onError(Throwable e) {
				getView().closeDialog();
				showError(e);
			}
		});
	}

	/**
	 * The release newer than this app, absent if there is none; installUpdate installs the release
	 * checked last either way.
	 */
	protected abstract void onUpdateChecked(Optional<UpdateCheck> update);

	/**
	 * Downloads the APK of the release checked last, then hands it to the package installer.
	 */
	public void installUpdate() {
		File apk = fileUtil.updateApkFile();
		updateUseCase.withFile(apk).run(new NoOpResultHandler<Void>() {
			@Override
			public void onSuccess(Void result) {
				getView().closeDialog();
				context().startActivity(new Intent(Intent.ACTION_VIEW) //
						.setDataAndType(fileUtil.contentUriOf(apk), "application/vnd.android.package-archive") //
						.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
			}

			@Override
			public void onError(Throwable e) {
				showError(e);
			}
		});
	}
}
