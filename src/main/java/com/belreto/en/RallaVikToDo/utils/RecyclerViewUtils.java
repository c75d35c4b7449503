package com.belreto.en.RallaVikToDo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView helpers.
 */
public class RecyclerViewUtils {

    /**
     * Slides the toolbar with vertical scrolling and snaps it fully shown or hidden once scrolling
     * stops.
     */
    public static class ShowHideToolbarOnScrollingListener extends RecyclerView.OnScrollListener {
        private Toolbar toolbar;
        private State state;

        public ShowHideToolbarOnScrollingListener(Toolbar toolbar) {
            this.toolbar = toolbar;
            state = new State();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        void setToolbarElevation(float elevation) {
            if (AppUtils.isLollipopOrLater()) {
                // If elevation has a value other than 0 set it to 14
                elevation = (elevation != 0) ? (14) : (0);
                toolbar.setElevation(elevation);
            }
        }

        /**
         * The elevation is applied after the slide ends; an offset of 0 (list at top) leaves it
         * flat.
         */
        private void showToolbar(final int scrolledOffset) {
            toolbar.animate()
                    .translationY(0)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(180)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setToolbarElevation(scrolledOffset);
                        }
                    });
        }

        /**
         * The toolbar moves up by its own height, which puts it fully off screen, then loses its
         * shadow.
         */
        private void hideToolbar() {
            toolbar.animate()
                    .translationY(-toolbar.getHeight())
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(180)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setToolbarElevation(0);
                        }
                    });
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (state.scrollDy > 0) {
                    // While scrolling down, it hides only once the content has passed the toolbar
                    // height, so the top of the list stays covered by it.
                    if (state.scrollOffset > toolbar.getHeight()) {
                        hideToolbar();
                    } else {
                        showToolbar(state.scrollOffset);
                    }
                } else if (state.scrollDy < 0) {
                    // While scrolling up, it stays hidden only if more than 60% of it is still off
                    // screen, e.g. a 100px bar moved up past -60.
                    if (toolbar.getTranslationY() < toolbar.getHeight() * -0.6
                            && state.scrollOffset > toolbar.getHeight()) {
                        hideToolbar();
                    } else {
                        showToolbar(state.scrollOffset);
                    }
                }
            }
        }

        @Override
        public final void onScrolled (RecyclerView recyclerView,
                int dx, int dy){
            state.scrollOffset = recyclerView.computeVerticalScrollOffset();
            state.scrollDy = dy;

            // The new upward offset is dy plus how far it is already hidden, e.g. dy 10 at
            // translation -30 gives 40.
            int toolbarYOffset = (int)(dy - toolbar.getTranslationY());
            // A running snap animation is cancelled so it can't fight the direct position set
            // below.
            toolbar.animate().cancel();

            if(state.scrollDy > 0){
                // Partly hidden positions follow the finger; past the height the toolbar is
                // clamped fully hidden.
                if(toolbarYOffset < toolbar.getHeight()){
                    if (state.scrollOffset > toolbar.getHeight()){
                        setToolbarElevation(14);
                    }
                    toolbar.setTranslationY(state.translationY = -toolbarYOffset);
                }else{
                    setToolbarElevation(0);
                    toolbar.setTranslationY(state.translationY = -toolbar.getHeight());
                }
            }else if(state.scrollDy<0){
                // A negative offset means the toolbar would go below its resting place, so it is
                // clamped at 0.
                if(toolbarYOffset < 0){
                    // The shadow is removed only at the very top of the list.
                    if (state.scrollOffset <= 0) {
                        setToolbarElevation(0);
                    }
                    toolbar.setTranslationY(state.translationY = 0);
                }else{
                    if (state.scrollOffset > toolbar.getHeight()) {
                        setToolbarElevation(14);
                    }
                    toolbar.setTranslationY(state.translationY = -toolbarYOffset);
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void restoreState(State savedState) {
            state.scrollOffset = savedState.scrollOffset;
            state.scrollDy = savedState.scrollDy;
            if (AppUtils.isLollipopOrLater()) {
                toolbar.setElevation(savedState.elevation);
                toolbar.setTranslationY(savedState.translationY);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public State saveState() {
            state.translationY = toolbar.getTranslationY();
            if (AppUtils.isLollipopOrLater()) {
                state.elevation = toolbar.getElevation();
            }
            return state;
        }

        /**
         * Parcelable snapshot of the scroll and toolbar position.
         */
        public static final class State implements Parcelable {

            public static Creator<State> CREATOR =
                    new Creator<State>() {
                public State createFromParcel(Parcel parcel) {
                    return new State(parcel);
                }

                public State[] newArray(int size) {
                    return new State[size];
                }
            };

            private int scrollOffset;
            private int scrollDy;
            private float translationY;
            private float elevation;

            State() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order must match the read order in the Parcel constructor.
                dest.writeInt(scrollOffset);
                dest.writeInt(scrollDy);
                dest.writeFloat(translationY);
                dest.writeFloat(elevation);
            }

            State(Parcel parcel){
                scrollOffset = parcel.readInt();
                scrollDy = parcel.readInt();
                translationY = parcel.readFloat();
                elevation = parcel.readFloat();
            }
        }
        }
}
