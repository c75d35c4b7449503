// Stand-in for daimajia AndroidViewAnimations 2.3 (YoYo; the AAR needs the old support library): plays a
// Techniques animation on a view with a duration and a start delay.
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.view.View;

public final class YoYo {
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static final class AnimationComposer {
        private final Techniques technique;
        private long duration = 1000, delay;

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer delay(long delay) {
            this.delay = delay;
            return this;
        }

        public YoYoString playOn(View target) {
            Animator animator = technique.animatorFor(target);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            animator.start();
            return new YoYoString(animator);
        }
    }

    public static final class YoYoString {
        private final Animator animator;

        YoYoString(Animator animator) {
            this.animator = animator;
        }

        public boolean isRunning() {
            return animator.isRunning();
        }

        public void stop(boolean reset) {
            animator.cancel();
        }
    }
}
