package com.belreto.en.RallaVikToDo.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Remove icon handler for a SharedContactListAdapter row; one listener handles both dialog buttons.
 */
class ContactDeletePromptListener implements View.OnClickListener {
   ContactDeletePromptListener(final SharedContactListAdapter parent, final int i) {
      this.parent = parent;
      position = i;
   }

   /**
    * Asks for confirmation about the contact.
    *
    * @param vw the clicked view
    */
   @Override
   public void onClick(final View vw) {
      final DialogButtonListener listener = new DialogButtonListener(this);
      new AlertDialog.Builder(parent.context).setMessage(parent.context.getString(R.string.askcontact)).setPositiveButton(parent.context.getString(R.string.btn_accept), listener)
         .setNegativeButton(parent.context.getString(R.string.btn_cancel), listener).show();
   }

   final SharedContactListAdapter parent;
   final int position;
}
