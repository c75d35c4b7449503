/*
 * Click handler for the app update dialog. It reports an onAppUpdate event, closes
 * HomeTabActivity's updateDialog, then opens this app's store page through a market: link. The
 * dialog is dismissed before the store activity is started, so it closes even when no app can take
 * the link.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs;

class UpdateClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    UpdateClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TigresDialogs.INSTANCE.sendEvent(ApplicationSingleton.getInstance().getApplicationContext(), "onAppUpdate");
        activity.updateDialog.dismiss();
        Intent intent = new Intent("android.intent.action.VIEW");
        // The market: scheme needs a store app that handles it; if none is installed,
        // nothing opens.
        Uri uri = Uri.parse("market://details?id=com.belreto.qbitsapp.todo.cams");
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
