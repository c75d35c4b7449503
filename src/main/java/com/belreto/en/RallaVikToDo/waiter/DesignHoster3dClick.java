/*
 * Click listener that forwards taps to DesignHoster.move3dImageEntity.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

final class DesignHoster3dClick implements View.OnClickListener {
    final DesignHoster hoster;

    @Override
    public final void onClick(View v) {
        hoster.move3dImageEntity();
    }

    DesignHoster3dClick(DesignHoster hoster) {
        this.hoster = hoster;
    }
}
