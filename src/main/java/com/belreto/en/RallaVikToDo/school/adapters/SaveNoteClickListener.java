/*
 * Handles the note dialog's accept button. It refuses an empty note and otherwise closes the
 * dialog and saves the text onto the student entry.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.school.model.StudentAttendance;
import com.belreto.qbitsapp.todo.cams.R;

class SaveNoteClickListener implements View.OnClickListener {
  final NoteDialogClickListener holder;
  final Dialog dialog;

  SaveNoteClickListener(NoteDialogClickListener holder, Dialog dialog) {
    this.holder = holder;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    //validacion de texto de nota no vacio
    if (holder.holder.adapter.nota.getText().toString().isEmpty()) {
      // An empty field shows the required-field error and keeps the dialog open; a note of "  " is
      // not empty, so it is accepted.
      holder.holder.adapter.nota.setError(holder.holder.adapter.mContext.getResources().getString(R.string.require_field));
    } else {
      // The text is read after dismiss from the still-held nota reference. For example, typing
      // "late" stores "late" at groupsList[position].
      dialog.dismiss(); //aceptar grabacion de nota
      ((StudentAttendance) holder.holder.adapter.groupsList.get(holder.position))
              .setNotes(holder.holder.adapter.nota.getText().toString()); //setin nota
    }
  }
}
