/*
 * Keeps one shared holder for a progress dialog, which callers assign directly. It dismisses that
 * dialog only when one exists and is showing.
 */
package com.rallavik.license.utils;

import android.app.ProgressDialog;

public class ProgressDialogManager {

    private static ProgressDialogManager instance = null;

    public ProgressDialog progressDialog;

    public static ProgressDialogManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new ProgressDialogManager();
        }
    }

    /**
     * Does nothing when no dialog was set or the dialog is already hidden.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
