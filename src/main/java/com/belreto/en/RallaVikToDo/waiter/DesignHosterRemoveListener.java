/*
 * Click listener that ignores the clicked view and calls the hoster's removeItem on each click.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class DesignHosterRemoveListener implements View.OnClickListener {
    final DesignHoster designHoster;

    DesignHosterRemoveListener(DesignHoster designHoster) {
        this.designHoster = designHoster;
    }

    @Override
    public final void onClick(View v) {
        this.designHoster.removeItem();
    }
}
