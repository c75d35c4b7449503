/*
 * Click handler for the about screen that shows the fixed core version label in a long toast,
 * using the clicked view's context rather than the stored activity.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class AboutCoreVersionClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    AboutCoreVersionClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        Context mContext = view.getContext();

        Toast.makeText(mContext, "Core: 2.246.45 (1239)", Toast.LENGTH_LONG).show();
    }
}
