/*
 * Relays a view click to moveNextImageEntity on the decoration activity it was constructed with,
 * adding no logic of its own.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class DecorationNextImageListener implements View.OnClickListener
{
    final DecorationCardActivity activity;

    DecorationNextImageListener(final DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.moveNextImageEntity();
    }
}
