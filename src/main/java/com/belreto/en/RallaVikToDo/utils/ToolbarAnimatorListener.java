/*
 * At the start of a toolbar animation, sets the toolbar elevation on the scrolling listener
 * according to the hidden flag it was given.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ToolbarAnimatorListener extends AnimatorListenerAdapter {

    final int hidden;
    final RecyclerViewUtils.ShowHideToolbarOnScrollingListener listener;

    ToolbarAnimatorListener(RecyclerViewUtils.ShowHideToolbarOnScrollingListener listener, int hidden) {
        this.listener = listener;
        this.hidden = hidden;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A hidden value of 0 gives elevation 0; any other value, for example 1, gives 14.
        listener.setToolbarElevation(hidden == 0 ? 0.0F : 14.0F);
    }
}
