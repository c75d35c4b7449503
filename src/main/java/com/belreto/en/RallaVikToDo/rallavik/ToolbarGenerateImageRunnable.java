/*
 * Hides the main and home floating buttons and starts a new GenerateImageTask with no arguments,
 * the same work GenerateImageRunnable does, reached here through a DecorationToolbarListener.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class ToolbarGenerateImageRunnable implements Runnable {

    final DecorationToolbarListener holder;

    ToolbarGenerateImageRunnable(DecorationToolbarListener _h) {
        holder = _h;
    }

    @Override
    public void run() {
        holder.activity.mainFab.setVisibility(View.GONE);
        holder.activity.homeFab.setVisibility(View.GONE);
        holder.activity.new GenerateImageTask().execute(new String[0]);
    }

}
