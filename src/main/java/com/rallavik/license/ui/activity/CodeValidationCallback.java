/*
 * Reports the outcome of a code activation to the code screen through the presenter's view,
 * carrying the email and msisdn it was created with.
 */
package com.rallavik.license.ui.activity;

import org.jetbrains.annotations.Nullable;

import com.rallavik.license.ui.model.swaggerModels.InvitationResponse;
import com.rallavik.license.utils.LicenseActivator;

public final class CodeValidationCallback implements LicenseActivator.ActivationCallback {
    final CodePresenter presenter;
    final String email;
    final String msisdn;

    @Override
    public void onFailure() {
        // Either outcome first hides the progress bar; a failure then shows the invalid-code
        // dialog.
        presenter.getView().hideProgressBar();
        presenter.getView().showInvalidCodeDialog();
    }

    @Override
    public void onFinish(@Nullable InvitationResponse response) {
        // The response is not read and may be null; only the stored email and msisdn go on to the
        // home screen.
        presenter.getView().hideProgressBar();
        presenter.getView().showLicHomeActivity(this.email, this.msisdn);
    }

    CodeValidationCallback(CodePresenter presenter, String email, String msisdn) {
        this.presenter = presenter;
        this.email = email;
        this.msisdn = msisdn;
    }
}
