/*
 * Scroll listener that turns GravitySnapHelper's snapPending flag into a position callback: a
 * fling clears the flag, and reaching idle with the flag still set reports the helper's target
 * position.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import androidx.recyclerview.widget.RecyclerView;

class SnapToPageScrollListener extends RecyclerView.OnScrollListener {

    final GravitySnapHelper owner;

    SnapToPageScrollListener(GravitySnapHelper snapHelper)
    {
        owner = snapHelper;
    }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // We saw fling, don't snap, allow scrolling until it stops
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                owner.snapPending = false;
            }

            // A NO_POSITION target is not reported, but the flag is still cleared so the same snap
            // isn't reported at a later idle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && owner.snapPending) {
                if (owner.listener != null) {
                    int pos = owner.findTargetPosition(recyclerView);
                    if (pos != RecyclerView.NO_POSITION)
                        owner.listener.onSnapPositionChanged(pos);
                    owner.snapPending = false;
                }
            }
        }
    }
