package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the company site in the browser.
 */
class AboutImgLinkClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutImgLinkClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example")));
    }
}
