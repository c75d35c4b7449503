/*
 * Do-nothing click listener used through its single shared INSTANCE field, so taps on its view are
 * ignored.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override public final void onClick(View view) {
    }
}
