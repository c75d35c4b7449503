/*
 * Click listener that forwards taps to DesignHoster.moverBackImageEntity.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class DesignHosterBackClick implements View.OnClickListener {
    final DesignHoster hoster;

    @Override
    public final void onClick(View v) {
        hoster.moverBackImageEntity();
    }

    DesignHosterBackClick(DesignHoster hoster) {
        this.hoster = hoster;
    }
}
