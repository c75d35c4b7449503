// Stand-in for daimajia AndroidViewAnimations 2.3 (Techniques; the AAR needs the old support library): the
// animations the app plays, built on platform property animators.
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public enum Techniques {
    /** Scale down a little and wobble, then back to normal size (as the library's TadaAnimator). */
    Tada {
        @Override
        Animator animatorFor(View target) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(target, "scaleX", 1, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1),
                    ObjectAnimator.ofFloat(target, "scaleY", 1, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1),
                    ObjectAnimator.ofFloat(target, "rotation", 0, -3, -3, 3, -3, 3, -3, 3, -3, 0));
            return set;
        }
    };

    abstract Animator animatorFor(View target);
}
