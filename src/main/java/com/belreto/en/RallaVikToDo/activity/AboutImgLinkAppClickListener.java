package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the Play Store.
 */
class AboutImgLinkAppClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutImgLinkAppClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
