package org.ixrato.presentation.presenter;

import org.ixrato.domain.usecases.DoLicenseCheckUseCase;
import org.ixrato.domain.usecases.LicenseCheck;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.service.ProductPricesCache;
import org.ixrato.presentation.ui.activity.view.DialogView;
import org.ixrato.presentation.ui.dialog.LicenseConfirmationDialog;
import org.ixrato.presentation.ui.dialog.RestoreFailedDialog;
import org.ixrato.presentation.ui.dialog.RestoreSuccessfulDialog;
import org.ixrato.presentation.ui.dialog.UpdateLicenseDialog;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * What the licence screen and the welcome flow's licence page share. A licence key is checked by
 * DoLicenseCheckUseCase, which stores it only if it verifies. Buying and restoring a purchase go to
 * the store, for which ProductPricesCache stands in.
 */
public abstract class LicensePresenter<V extends DialogView> extends Presenter<V> {

	protected final DoLicenseCheckUseCase doLicenseCheckUseCase;
	protected final SharedPreferencesHandler sharedPreferencesHandler;
	private final ProductPricesCache productPricesCache;

	protected LicensePresenter(ExceptionHandlers exceptionHandlers, DoLicenseCheckUseCase doLicenseCheckUseCase, SharedPreferencesHandler sharedPreferencesHandler, ProductPricesCache productPricesCache) {
		super(exceptionHandlers);
		this.doLicenseCheckUseCase = doLicenseCheckUseCase;
		this.sharedPreferencesHandler = sharedPreferencesHandler;
		this.productPricesCache = productPricesCache;
		unsubscribeOnDestroy(doLicenseCheckUseCase);
	}

	public void onEnterLicenseClicked() {
		getView().showDialog(new UpdateLicenseDialog());
	}

	/**
	 * A refused key shows its error in the licence dialog.
	 */
	public void validateLicense(String license) {
		doLicenseCheckUseCase.withLicense(license).run(new NoOpResultHandler<LicenseCheck>() {
			@Override
			public void onSuccess(LicenseCheck licenseCheck) {
				getView().closeDialog();
				getView().showDialog(LicenseConfirmationDialog.newInstance(licenseCheck.mail()));
			}

			@Override
			public void onError(Throwable e) {
				showError(e);
			}
		});
	}

	/**
	 * The store can't be reached from this build, so nothing is bought.
	 */
	public void onPurchaseClicked() {
		getView().showMessage(R.string.license_check_store_unavailable);
	}

	public void onRestorePurchaseClicked() {
		boolean purchased = productPricesCache.isPurchased();
		sharedPreferencesHandler.setFullVersionPurchased(purchased);
		getView().showDialog(purchased ? new RestoreSuccessfulDialog() : new RestoreFailedDialog());
	}
}
