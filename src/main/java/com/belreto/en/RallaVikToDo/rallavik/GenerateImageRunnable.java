/*
 * Delayed step of the generate-image dialog flow: it hides both floating buttons and starts a new
 * GenerateImageTask, with no arguments, on the DecorationToolbarListener's activity.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class GenerateImageRunnable implements Runnable {

    final GenerateImageDialogListener holder;

    GenerateImageRunnable(GenerateImageDialogListener _h) {
        holder = _h;
    }

    @Override
    public void run() {
        holder.holder.activity.mainFab.setVisibility(View.GONE);
        holder.holder.activity.homeFab.setVisibility(View.GONE);
        holder.holder.activity.new GenerateImageTask().execute(new String[0]);
    }

}
