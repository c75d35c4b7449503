/*
 * A click handler for the note dialog's cancel button that closes the dialog without saving
 * anything.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.app.Dialog;
import android.view.View;

class CancelNoteClickListener implements View.OnClickListener {
  final NoteDialogClickListener holder;
  final Dialog dialog;

  CancelNoteClickListener(NoteDialogClickListener holder, Dialog dialog) {
    this.holder = holder;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {//cancelar grabacion de nota
    // Cancelling leaves the student's stored note and the adapter's nota field as they were.
    dialog.cancel();
  }
}
