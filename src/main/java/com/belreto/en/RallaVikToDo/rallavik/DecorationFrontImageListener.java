/*
 * Relays a view click to the decoration activity's moveFrontImageView method; its only state is
 * the activity passed to the constructor.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationFrontImageListener implements View.OnClickListener
{
    final DecorationCardActivity activity;

    DecorationFrontImageListener(final DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.moveFrontImageView();
    }
}
