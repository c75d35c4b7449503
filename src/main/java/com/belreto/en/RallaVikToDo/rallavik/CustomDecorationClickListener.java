/*
 * On click, posts a SizeHolder built with -1 and -1 to the default EventBus, so whichever
 * subscriber handles SizeHolder events reacts to it.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.SizeHolder;

class CustomDecorationClickListener implements View.OnClickListener {

    final CustomDecorationFragment fragment;

    CustomDecorationClickListener(CustomDecorationFragment _f) {
        fragment = _f;
    }

    @Override
    public void onClick(View v) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SizeHolder(-1, -1));
    }
}
