package com.belreto.en.RallaVikToDo.lists.adapters;

import com.daimajia.swipe.SwipeLayout;

/**
 * Swipe listener whose callbacks do nothing except onUpdate.
 */
class SwipeCallbackListener implements SwipeLayout.SwipeListener {
    final AdapterItemList.ItemViewHolder adapter;

    SwipeCallbackListener(AdapterItemList.ItemViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClose(SwipeLayout layout) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float leftOffset, float topOffset) {

    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        // Every swipe update forwards to onClose() with the holder's own swipe layout rather than the
        // layout passed in.
        onClose(adapter.swipeLayout);

    }

    @Override
    public void onOpen(SwipeLayout layout) {

    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onStartOpen(SwipeLayout layout) {

    }
}
