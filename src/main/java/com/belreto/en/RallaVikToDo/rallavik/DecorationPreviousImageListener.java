/*
 * Relays a view click to movePreviousImageEntity on the decoration activity it holds, with no
 * state beyond that one reference.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationPreviousImageListener implements View.OnClickListener
{
    final DecorationCardActivity activity;

    DecorationPreviousImageListener(final DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.movePreviousImageEntity();
    }
}
