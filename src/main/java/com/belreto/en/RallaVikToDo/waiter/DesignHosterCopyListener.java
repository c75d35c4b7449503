/*
 * Click listener that ignores the clicked view and calls the hoster's motionEntityCopy on each
 * click.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class DesignHosterCopyListener implements View.OnClickListener {
    final DesignHoster designHoster;

    DesignHosterCopyListener(DesignHoster designHoster) {
        this.designHoster = designHoster;
    }

    @Override
    public final void onClick(View v) {
        this.designHoster.motionEntityCopy();
    }
}
