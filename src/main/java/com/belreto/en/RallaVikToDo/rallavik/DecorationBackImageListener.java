/*
 * Forwards a click on the view it is attached to into the decoration activity's
 * moverBackImageEntity call, holding no other state.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationBackImageListener implements View.OnClickListener
{
    final DecorationCardActivity activity;

    DecorationBackImageListener(final DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.moverBackImageEntity();
    }
}
