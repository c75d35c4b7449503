/*
 * Chains the top bar's fade-out to the logo's fade-in. PlaceLoadCallback attaches this listener to
 * the logo animation, and when that animation ends it loads fade_out and sets it on the activity's
 * topLayout, which it reaches through PlaceLoadCallback and PlaceLoadThread.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belreto.qbitsapp.todo.cams.R;

class FadeOutListener implements Animation.AnimationListener {
    final PlaceLoadCallback parent;

    FadeOutListener(PlaceLoadCallback placeLoadCallback) {
        this.parent = placeLoadCallback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation fadeOut = AnimationUtils.loadAnimation(parent.parent.activity, R.anim.fade_out);
        parent.parent.activity.topLayout.setAnimation(fadeOut);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
