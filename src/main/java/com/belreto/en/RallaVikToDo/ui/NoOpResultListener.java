/*
 * Dialog result callback that ignores both the flag and the value.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class NoOpResultListener implements AppUtils2.ResultCallback {
    @Override
    public void resultDialog(boolean ok, String value) {
    }
}
