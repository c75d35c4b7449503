/*
 * Gives a menu icon pressed feedback: its drawable is tinted while a finger is down, and the tint
 * is cleared on release or cancel.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class MenuTouchListener implements View.OnTouchListener {
    final AdapterMenuFragment.MenuViewHolder holder;

    MenuTouchListener(AdapterMenuFragment.MenuViewHolder menuViewHolder) {
        this.holder = menuViewHolder;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // 0, 1 and 3 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_CANCEL; move events
            // leave the tint as it is.
            case 0:
                ImageView imageView = (ImageView) view;
                imageView.getDrawable().setColorFilter(1996488704, PorterDuff.Mode.SRC_ATOP);
                imageView.invalidate();
                break;
            case 1:
            case 3:
                ImageView imageView2 = (ImageView) view;
                imageView2.getDrawable().clearColorFilter();
                imageView2.invalidate();
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's click handling still runs.
        return false;
    }
}
