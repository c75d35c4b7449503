/*
 * Click listener that ignores every click; it holds no state, so the shared INSTANCE can be set on
 * any number of views.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();


    NoOpClickListener() {

    }

    @Override
    public final void onClick(View it) {

    }
}
