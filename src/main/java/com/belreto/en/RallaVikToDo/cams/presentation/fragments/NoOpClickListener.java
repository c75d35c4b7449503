/*
 * Click listener that ignores every click; its shared INSTANCE serves wherever a do-nothing
 * listener is needed.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments;

import android.view.View;

final class NoOpClickListener implements android.view.View.OnClickListener {

    NoOpClickListener() {
    }

    @Override
    public final void onClick(View view){
    }

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
}
