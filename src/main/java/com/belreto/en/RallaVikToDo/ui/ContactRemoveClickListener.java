/*
 * Asks for confirmation after a contact row's photo is tapped in ContactListAdapter. OK is routed
 * to ConfirmDialogClickListener and Cancel to DialogDismissListener. Both receive this listener,
 * so they read the adapter and row position from its fields.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belreto.qbitsapp.todo.cams.R;

class ContactRemoveClickListener implements View.OnClickListener {
   ContactRemoveClickListener(final ContactListAdapter adapter, final int i) {
      this.adapter = adapter;
      position = i;
   }

   /**
    * Asks for confirmation before removing the contact.
    *
    * @param vw the clicked view
    */
   @Override
   public void onClick(final View vw) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
      builder.setTitle(adapter.context.getResources().getString(R.string.atention));
      builder.setMessage(adapter.context.getResources().getString(R.string.askcontact));
      // Title and message text come from the adapter context's resources, so they follow its
      // locale.
      builder.setPositiveButton(adapter.context.getResources().getString(R.string.ok), new ConfirmDialogClickListener(this));
      builder.setNegativeButton(adapter.context.getResources().getString(R.string.cancel), new DialogDismissListener(this));
      builder.show();
   }

   final ContactListAdapter adapter;
   final int position;
}
