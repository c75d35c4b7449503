/*
 * Passes a click to its callback only when more than 300 ms have passed since the previous click.
 * For example, taps at 1000 ms and 1200 ms pass only the first one. The first tap ever always
 * passes because lastClickTime starts at 0.
 */
package com.belreto.en.RallaVikToDo.login;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {

    long lastClickTime = 0;
    private ClickCallback callback;

    public DebouncedClickListener(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (isClickAllowed()) {
            callback.onClick(v);
        }
    }

    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        long timeElapsed = currentTime - lastClickTime;
        // The time is recorded even for rejected taps, so a steady stream of taps less than 300 ms
        // apart is rejected throughout.
        lastClickTime = currentTime;
        return (timeElapsed > 300);
    }

    public interface ClickCallback {
        void onClick(View v);
    }
}
