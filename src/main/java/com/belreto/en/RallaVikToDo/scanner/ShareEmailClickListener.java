/*
 * Opens an email input dialog and routes its result to EmailResultListener, which reaches the
 * activity through this listener's activity field.
 */
package com.belreto.en.RallaVikToDo.scanner;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

class ShareEmailClickListener implements View.OnClickListener {
    ShareEmailClickListener(ShareCodeQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        AppUtils.showInputDialog(this.activity, new EmailResultListener(this), true, "Ingrese correo");
    }

    final ShareCodeQrActivity activity;
}
