package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

/**
 * Clears what was drawn on the signature pad.
 */
class ClearSignatureClickListener implements View.OnClickListener {
    final SignActivity signActivity;

    ClearSignatureClickListener(SignActivity signActivity) {
        this.signActivity = signActivity;
    }

    @Override
    public void onClick(View v) {
        signActivity.signaturePad.clear();
    }
}
