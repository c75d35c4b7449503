package com.belreto.en.RallaVikToDo.activity;

import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Enables the save and clear buttons once something is drawn, and disables them when the pad is
 * cleared.
 */
class SignaturePadListener implements SignaturePad.OnSignedListener {
    final SignActivity signActivity;

    SignaturePadListener(SignActivity signActivity) {
        this.signActivity = signActivity;
    }

    @Override
    public void onStartSigning() {
    }

    @Override
    public void onSigned() {
        signActivity.saveButton.setEnabled(true);
        signActivity.clearPadButton.setEnabled(true);
    }

    @Override
    public void onClear() {
        signActivity.saveButton.setEnabled(false);
        signActivity.clearPadButton.setEnabled(false);
    }
}
