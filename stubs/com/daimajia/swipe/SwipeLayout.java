// Stand-in for daimajia AndroidSwipeLayout 1.2 (com.daimajia.swipe.SwipeLayout; the AAR needs the old support
// library): the last child is the surface, the child before it the bottom view revealed on the right edge.
// A left swipe (or open()) slides the surface over by the bottom view's width; a right swipe or close()
// slides it back; listeners hear each step.
package com.daimajia.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public enum Status { Middle, Open, Close }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private Status status = Status.Close;
    private float downX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public Status getOpenStatus() {
        return status;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void open() {
        View surface = getSurfaceView();
        if (surface == null || status == Status.Open) return;
        for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
        int width = getChildCount() > 1 ? getChildAt(getChildCount() - 2).getWidth() : 0;
        surface.setTranslationX(-width);
        status = Status.Open;
        for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, -width, 0);
        for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface == null || status == Status.Close) return;
        for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        surface.setTranslationX(0);
        status = Status.Close;
        for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, 0, 0);
        for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(this);
    }

    public void toggle() {
        if (status == Status.Open) close(); else open();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, dx, 0);
                if (dx < -touchSlop) open();
                else if (dx > touchSlop) close();
                return true;
            default:
                return true;
        }
    }
}
