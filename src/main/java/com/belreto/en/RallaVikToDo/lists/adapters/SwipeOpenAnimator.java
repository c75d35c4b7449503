/*
 * Plays a Tada animation on the thumbnail_next view inside a swipe layout each time that layout
 * finishes opening. The animation starts after a 100 ms delay and runs for 500 ms. The view is
 * found in the layout passed to onOpen.
 */
package com.belreto.en.RallaVikToDo.lists.adapters;

import com.belreto.qbitsapp.todo.cams.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

class SwipeOpenAnimator extends SimpleSwipeListener {
    final AdapterItemList.ItemViewHolder adapter;

    SwipeOpenAnimator(AdapterItemList.ItemViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        YoYo.with(Techniques.Tada)
                .duration(500)
                .delay(100)
                .playOn(layout.findViewById(R.id.thumbnail_next));
    }
}
