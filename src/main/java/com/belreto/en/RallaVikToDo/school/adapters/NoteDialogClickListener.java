/*
 * When the note button on an attendance row is clicked, this opens a dialog for writing that
 * student's note. The dialog's EditText is stored in the adapter's shared nota field.
 * SaveNoteClickListener later reads that field and writes the text to the list entry at this
 * listener's position. CancelNoteClickListener just closes the dialog.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.school.model.StudentAttendance;
import com.belreto.qbitsapp.todo.cams.R;

class NoteDialogClickListener implements View.OnClickListener {
  final AdapterAssistenceGroups.GroupsViewHolder holder;
  final StudentAttendance student;
  /**
   * The index of the row in the adapter's groupsList, which SaveNoteClickListener uses to find the
   * entry to update.
   */
  final int position;

  NoteDialogClickListener(AdapterAssistenceGroups.GroupsViewHolder holder, StudentAttendance student, int position) {
    this.holder = holder;
    this.student = student;
    this.position = position;
  }

  @Override
  public void onClick(View v) {//Cuando presione nota, se despliega un dialog para escribir la nota
    final Dialog dialog = new Dialog(holder.adapter.mContext);
    dialog.setContentView(R.layout.layout_note_dialog);
    dialog.setTitle(holder.adapter.mContext.getResources().getString(R.string.atention));
    // Each click replaces the adapter-wide nota reference, so it always points at the most
    // recently opened dialog's field.
    holder.adapter.nota = (EditText) dialog.findViewById(R.id.note);
    final Button cancel = (Button) dialog.findViewById(R.id.cancel); //boton cancelar
    final Button accept = (Button) dialog.findViewById(R.id.aceptar); //Boton aceptar la nota
    String savedNote = student.getNotes();
    // The field is prefilled only when a note is already stored; an empty string leaves it blank.
    if (!savedNote.isEmpty()) holder.adapter.nota.setText(savedNote);
    // Both buttons get this listener, so they can reach the holder, the position and the dialog.
    cancel.setOnClickListener(new CancelNoteClickListener(this, dialog));
    //Guardar nota
    accept.setOnClickListener(new SaveNoteClickListener(this, dialog));
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    // The current window attributes are copied first, so only the width and height change.
    layoutParams.copyFrom(dialog.getWindow().getAttributes());
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialog.getWindow().setAttributes(layoutParams);
    // This assigns the slide animation style on the window's live attributes object, just before
    // show.
    dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
    dialog.show();
  }
}
