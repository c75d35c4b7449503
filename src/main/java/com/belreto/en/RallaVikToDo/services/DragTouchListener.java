/*
 * Touch handler on the floating widget's root that both drags the overlay window and turns a tap
 * on the collapsed view into expanding it. A press records the window's position and the raw
 * finger position. Each move sets the window to that start plus the finger's offset and pushes the
 * new position to the service's WindowManager. A release within 10 pixels of the press, on both
 * axes, counts as a tap.
 */
package com.belreto.en.RallaVikToDo.services;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class DragTouchListener implements View.OnTouchListener {
    /**
     * Window position and raw screen touch position captured on ACTION_DOWN; moves and the release
     * are measured against them.
     */
    private int startX;
    private int startY;
    private float startRawX;
    private float startRawY;
    final FloatingWidgetPanicService service;
    /**
     * This is the same params object the service added the overlay with, so changing its x and y
     * moves that window.
     */
    final WindowManager.LayoutParams layoutParams;
    final View collapseView;
    final View expandedView;

    DragTouchListener(FloatingWidgetPanicService service, WindowManager.LayoutParams layoutParams, View collapseView, View expandedView) {
        this.service = service;
        this.layoutParams = layoutParams;
        this.collapseView = collapseView;
        this.expandedView = expandedView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch(motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX = layoutParams.x;
                startY = layoutParams.y;
                startRawX = motionEvent.getRawX();
                startRawY = motionEvent.getRawY();
                // Returning true claims the gesture, so the MOVE and UP events that follow reach
                // this listener.
                return true;
            case MotionEvent.ACTION_UP:
                // Example: a press at raw x 200 and a release at 206 give diffX 6, under 10, so
                // with a small enough y movement it is a tap; a release at 215 is a drag and
                // nothing expands.
                int diffX = (int)(motionEvent.getRawX() - startRawX);
                int diffY = (int)(motionEvent.getRawY() - startRawY);
                //The check for x and y < 10 is to differentiate between click and the drag
                if (Math.abs(diffX) < 10 && Math.abs(diffY) < 10 && service.isCollapsed()){
                    //Maximize the floating window
                    collapseView.setVisibility(View.GONE);
                    expandedView.setVisibility(View.VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                //Calculate the X and Y coordinate of the view
                layoutParams.x = startX + (int)(motionEvent.getRawX() - startRawX);
                // Example: with the window at x 0, a finger moving from raw 200 to 260 gives x 60.
                // Raw coordinates are used because the view itself moves under the finger.
                layoutParams.y = startY + (int)(motionEvent.getRawY() - startRawY);
                //Update layout with new X and Y coordinates
                service.windowManager.updateViewLayout(service.overlayView, layoutParams);
                return true;
        }
        // Other actions, such as cancel, are not consumed.
        return false;
    }
}
