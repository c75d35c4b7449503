/*
 * Forwards a tap on the add-computer image to the screen, which then opens the dialog for entering
 * one computer item.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.view.View;

class AddComputerClickListener implements View.OnClickListener {

    final ResultSearchActivity activity;

   AddComputerClickListener(ResultSearchActivity act){
      activity =act;
    }

    @Override
    public void onClick(View view) {
        activity.showAddComputerDialog();

    }
}
