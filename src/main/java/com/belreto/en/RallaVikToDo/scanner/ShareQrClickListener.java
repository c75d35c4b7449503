/*
 * Starts QR generation when mobile data or Wi-Fi is connected and otherwise shows the no_internet
 * toast. It calls generateCode with convert true, so the empty email argument is never used.
 */
package com.belreto.en.RallaVikToDo.scanner;

import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class ShareQrClickListener implements View.OnClickListener {
    ShareQrClickListener(ShareCodeQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!AppUtils2.isMobileDataConnected(this.activity.getApplicationContext()) && !AppUtils2.isWifiConnected(this.activity.getApplicationContext())) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getApplicationContext().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            this.activity.generateCode("", true);
        }
    }

    final ShareCodeQrActivity activity;
}
