/*
 * Click listener whose onClick does nothing, shared through its single INSTANCE field.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override public final void onClick(View view) {
    }


}
