/*
 * Click listener that ignores the clicked view and calls the hoster's movePreviousImageEntity on
 * each click.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class DesignHosterPreviousListener implements View.OnClickListener {
    final DesignHoster designHoster;

    DesignHosterPreviousListener(DesignHoster designHoster) {
        this.designHoster = designHoster;
    }

    @Override
    public final void onClick(View v) {
        this.designHoster.movePreviousImageEntity();
    }
}
