// Stand-in for daimajia AndroidSwipeLayout 1.2 (com.daimajia.swipe.SimpleSwipeListener): a SwipeListener
// that does nothing, to override in part.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override public void onStartOpen(SwipeLayout layout) { }
    @Override public void onOpen(SwipeLayout layout) { }
    @Override public void onStartClose(SwipeLayout layout) { }
    @Override public void onClose(SwipeLayout layout) { }
    @Override public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) { }
    @Override public void onHandRelease(SwipeLayout layout, float xvel, float yvel) { }
}
