package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.events.ItemUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the buttons of the contact confirmation dialog.
 */
class DialogButtonListener implements android.content.DialogInterface.OnClickListener {
   DialogButtonListener(final ContactDeletePromptListener parent) {
      this.parent = parent;
   }

   /**
    * Listener for the buttons of the contact confirmation dialog.
    *
    * @param dialog the dialog
    * @param which  the specified position where the buttons exists
    */
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      switch (which) {
         // -2 is BUTTON_NEGATIVE and only closes; -1 is BUTTON_POSITIVE and also posts an update
         // for the contact.
         case -2:
            dialog.cancel();
            return;
         case -1:
            dialog.cancel();

            //send EventBus to update the item state.
            EventBus.getDefault().post(new ItemUpdateEvent(parent.position, parent.parent.contacts.get(parent.position).getId(), parent.parent.flags));
            return;
         default:
      }
   }

   final ContactDeletePromptListener parent;
}
