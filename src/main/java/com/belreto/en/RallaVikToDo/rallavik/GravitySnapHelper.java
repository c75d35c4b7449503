/*
 * Snaps a RecyclerView so that an item lines up with its start, end, top or bottom edge instead of
 * its center. findSnapView chooses the item and sets snapPending, calculateDistanceToFinalSnap
 * gives the scroll that brings it to that edge, and SnapToPageScrollListener, added only when a
 * listener exists, reports the snapped position once scrolling stops. reverseLayout is set in
 * attachToRecyclerView and makes START and END trade edges. Only LinearLayoutManager is handled;
 * other managers get no snap.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class  GravitySnapHelper extends androidx.recyclerview.widget.LinearSnapHelper {

    /**
     * One of START, END, TOP or BOTTOM, as the constructor enforces.
     */
    private int gravity;
    /**
     * Set by findSnapView when it found a view, and cleared by the scroll listener on a fling or
     * after reporting.
     */
    boolean snapPending;
    /**
     * When the far end of the list is fully visible, snap to the current edge child instead of
     * returning no view.
     */
    private boolean snapOnLastItem;
    private boolean reverseLayout;
    /**
     * Each is created on first use for the layout manager passed then, and reused after that.
     */
    private OrientationHelper horizontalHelper, verticalHelper;
    private RecyclerView.OnScrollListener scrollListener = new SnapToPageScrollListener(this);;
    OnSnapPositionListener listener;

    public interface OnSnapPositionListener {
        /**
         * Override this method if you want to listen for onScroll and snap to position changes.
         *
         * @param position the position of the view to which the RecyclerView snapped to
         */
        void onSnapPositionChanged(int position);
    }

    /**
     * Any other gravity, including CENTER, throws. A null listener leaves listener unset, so
     * attach adds no scroll listener and no positions are reported.
     */
    public GravitySnapHelper(int gravity, boolean snapOnLastItem, @Nullable OnSnapPositionListener onSnapPositionChangeListener) {
        if (gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
        }
        if (onSnapPositionChangeListener != null) {
            listener = onSnapPositionChangeListener;
        }

        this.gravity = gravity;
        this.snapOnLastItem = snapOnLastItem;
    }

    // Attaches to the RecyclerView and registers the scroll listener when a listener is set
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // reverseLayout is set here from the view's layout direction and the layout manager's
        // reverse flag, so the reverse branches below mirror START and END when needed.
        if (recyclerView != null && (gravity == Gravity.START || gravity == Gravity.END)) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            boolean isRtl = ViewCompat.getLayoutDirection(recyclerView) == ViewCompat.LAYOUT_DIRECTION_RTL;
            boolean managerReversed = layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getReverseLayout();
            // True when exactly one of RTL and a reversed manager holds: RTL with a normal manager
            // gives true, RTL with a reversed manager gives false. TOP and BOTTOM never set it, so
            // it stays false for them.
            reverseLayout = managerReversed != isRtl;
        }

        // The listener has to be set before this call for positions to be reported.
        if (recyclerView != null && listener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }

        super.attachToRecyclerView(recyclerView);
    }

    // Finds the view to snap to for the configured gravity
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;

        // Any other layout manager gets null, so nothing snaps and snapPending becomes false.
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                snapView = findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                snapView = findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                snapView = findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                snapView = findEndSnapView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }

        snapPending = snapView != null;

        return snapView;
    }

    /**
     * Position reported after a snap: the first completely visible item for START and TOP, the
     * last for END and BOTTOM; NO_POSITION when none is fully visible or the manager isn't linear.
     */
    int findTargetPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.START || gravity == Gravity.TOP) {
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            }

            if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
                return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }
        }

        return RecyclerView.NO_POSITION;
    }

    // Computes the horizontal and vertical distance to the snap position
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Holds x then y; an axis the manager can't scroll stays 0. Any gravity other than START
        // on the x axis, or other than TOP on the y axis, measures to the end edge.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            } else {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }

        return out;
    }

    private View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();

            // An empty or not yet laid out list has no first visible item, so there is nothing to
            // snap.
            if (firstChild == RecyclerView.NO_POSITION) {
                return null;
            }

            View child = layoutManager.findViewByPosition(firstChild);

            float fractionVisible;
            if (reverseLayout) {
                // Share of the child still inside the list, e.g. a 200 px child whose end is at
                // 120 px gives 0.6 and is kept, while an end at 80 px gives 0.4 and the next child
                // is used.
                fractionVisible = (helper.getTotalSpace() - helper.getDecoratedStart(child)) / (float) helper.getDecoratedMeasurement(child);
            } else {
                fractionVisible = helper.getDecoratedEnd(child) / (float) helper.getDecoratedMeasurement(child);
            }

            // When the last item is fully visible the list can't move further toward the end, so
            // it snaps to the first child only if snapOnLastItem is set and otherwise stays put.
            boolean reachedLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1);

            if (fractionVisible > 0.5f && !reachedLastItem) {
                return child;
            } else if (snapOnLastItem && reachedLastItem) {
                return child;
            } else if (reachedLastItem) {
                return null;
            } else {
                // findViewByPosition returns null when that position isn't laid out, which leaves
                // no snap.
                return layoutManager.findViewByPosition(firstChild + 1);
            }
        }

        return null;
    }

    /**
     * Mirror of findStartSnapView for the last visible child: it keeps that child when more than
     * half shows, checks whether the first item is fully visible, and otherwise falls back to the
     * previous position.
     */
    private View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int lastChild = linearLayoutManager.findLastVisibleItemPosition();

            if (lastChild == RecyclerView.NO_POSITION) {
                return null;
            }

            View child = layoutManager.findViewByPosition(lastChild);

            float fractionVisible;
            if (reverseLayout) {
                fractionVisible = helper.getDecoratedEnd(child) / (float) helper.getDecoratedMeasurement(child);
            } else {
                // E.g. a 300 px list with a 200 px child starting at 180 px gives 0.6.
                fractionVisible = (helper.getTotalSpace() - helper.getDecoratedStart(child)) / (float) helper.getDecoratedMeasurement(child);
            }

            boolean reachedFirstItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;

            if (fractionVisible > 0.5f && !reachedFirstItem) {
                return child;
            } else if (snapOnLastItem && reachedFirstItem) {
                return child;
            } else if (reachedFirstItem) {
                return null;
            } else {
                return layoutManager.findViewByPosition(lastChild - 1);
            }
        }

        return null;
    }

    /**
     * Positive when the view starts after the start padding, e.g. decorated start 50 and padding
     * 16 give 34 px to scroll. In reverse layout it delegates once to distanceToEnd with the flag
     * set, which stops the two methods calling each other again.
     */
    private int distanceToStart(View targetView, OrientationHelper helper, boolean fromEnd) {
        if (reverseLayout && fromEnd == false) {
            return distanceToEnd(targetView, helper, true);
        } else {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
    }

    /**
     * Gives the view's end minus the end edge after padding; reverse layout sends it once to
     * distanceToStart with the flag set.
     */
    private int distanceToEnd(View targetView, OrientationHelper helper, boolean fromStart) {
        if (reverseLayout && fromStart == false) {
            return distanceToStart(targetView, helper, true);
        } else {
            return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
