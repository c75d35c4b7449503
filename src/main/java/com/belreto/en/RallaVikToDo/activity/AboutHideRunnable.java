/*
 * Hides the about screen's pushView with View.GONE, so it stops taking layout space as well as no
 * longer being drawn.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

class AboutHideRunnable implements Runnable {
    final AboutActivity aboutActivity;

    AboutHideRunnable(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void run() {
        aboutActivity.pushView.setVisibility(View.GONE);
    }
}
