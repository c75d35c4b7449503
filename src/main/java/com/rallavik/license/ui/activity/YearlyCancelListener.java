/*
 * Stateless handler, shared through INSTANCE, that cancels whichever dialog its button belongs to.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class YearlyCancelListener implements DialogInterface.OnClickListener {
    /**
     * A single shared instance is enough because the class keeps no state.
     */
    public static final YearlyCancelListener INSTANCE = new YearlyCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
