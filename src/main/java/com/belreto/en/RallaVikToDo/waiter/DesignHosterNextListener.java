/*
 * Click listener that ignores the clicked view and calls the hoster's moveNextImageEntity on each
 * click.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class DesignHosterNextListener implements View.OnClickListener {
    final DesignHoster designHoster;

    DesignHosterNextListener(DesignHoster designHoster) {
        this.designHoster = designHoster;
    }

    @Override
    public final void onClick(View v) {
        this.designHoster.moveNextImageEntity();
    }
}
