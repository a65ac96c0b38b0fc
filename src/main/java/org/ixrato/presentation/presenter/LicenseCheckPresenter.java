package org.ixrato.presentation.presenter;

import javax.inject.Inject;

import org.ixrato.domain.usecases.DoLicenseCheckUseCase;
import org.ixrato.domain.usecases.LicenseCheck;
import org.ixrato.domain.usecases.NoOpResultHandler;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.service.ProductPricesCache;
import org.ixrato.presentation.ui.activity.view.DialogView;
import org.ixrato.presentation.ui.dialog.LicenseLostDialog;
import org.ixrato.presentation.ui.dialog.NoFullVersionDialog;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * The licence screen: opened for a locked action, it says that action needs the full version;
 * opened with a stored licence key, it checks that key again and drops it if it fails.
 */
public class LicenseCheckPresenter extends LicensePresenter<DialogView> {

	@Inject
	public LicenseCheckPresenter(ExceptionHandlers exceptionHandlers, DoLicenseCheckUseCase doLicenseCheckUseCase, SharedPreferencesHandler sharedPreferencesHandler, ProductPricesCache productPricesCache) {
		super(exceptionHandlers, doLicenseCheckUseCase, sharedPreferencesHandler, productPricesCache);
	}

	public void onCreate(String lockedAction) {
		String licenseToken = sharedPreferencesHandler.licenseToken();
		if (licenseToken != null) {
			doLicenseCheckUseCase.withLicense(licenseToken).run(new NoOpResultHandler<LicenseCheck>() {
				@Override
				public void onError(Throwable e) {
					sharedPreferencesHandler.setLicenseToken(null);
					getView().showDialog(new LicenseLostDialog());
				}
			});
		} else if (lockedAction != null) {
			getView().showDialog(NoFullVersionDialog.newInstance(lockedAction));
		}
	}
}
