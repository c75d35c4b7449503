/*
 * On confirm, it takes the row index from the parent click listener and the contact name at that
 * index and the mode from its adapter. It then posts them on the default event bus for subscribers
 * to act on.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.events.ItemUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Cancels the dialog and posts an item update event for the chosen position.
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

   final ContactRemoveClickListener parent;

   ConfirmDialogClickListener(ContactRemoveClickListener a) {
      parent = a;
   }

   @Override public void onClick(DialogInterface dialog, int id) {
      dialog.cancel();
      // position must be a valid index into contactNames, or the array access throws.
      EventBus.getDefault().post(new ItemUpdateEvent(parent.position, parent.adapter.contactNames[parent.position],
            parent.adapter.mode));
   }
}
