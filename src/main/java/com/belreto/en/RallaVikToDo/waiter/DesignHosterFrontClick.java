/*
 * Click listener that forwards taps to DesignHoster.moveFrontImageView.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class DesignHosterFrontClick implements View.OnClickListener {
    final DesignHoster hoster;

    @Override
    public final void onClick(View v) {
        hoster.moveFrontImageView();
    }

    DesignHosterFrontClick(DesignHoster hoster) {
        this.hoster = hoster;
    }
}
