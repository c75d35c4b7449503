/*
 * Validates the custom-entry dialog of VisitasActivity. When name, description and code are all
 * filled, it adds a FileUpload built from them and the activity's current photo file to the
 * personalized list. It then updates the count badge, flags changes, refreshes the adapter and
 * closes the dialog. An empty field instead gets focus and a required-field error, and the dialog
 * stays open.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.rallavik.model.FileUpload;
import com.belreto.qbitsapp.todo.cams.R;

class VisitFormSubmitListener implements View.OnClickListener {
   /**
    * Initializes with activity and EditTextViews.
    *
    * @param activity The activity.
    * @param nameField      The name field.
    * @param descriptionField      The description field.
    * @param codeField      The code field.
    * @param dialog      The dialog.
    */
   VisitFormSubmitListener(final VisitasActivity activity, final EditText nameField, final EditText descriptionField, final EditText codeField, final Dialog dialog) {
      this.activity = activity;
      this.nameField = nameField;
      this.descriptionField = descriptionField;
      this.codeField = codeField;
      this.dialog = dialog;
   }

   /**
    * Validates the fields and adds the entry to the list.
    *
    * @param vw the button view.
    */
   @Override
   public void onClick(final View vw) {
      try {
         final String name = nameField.getText().toString();
         final String description = descriptionField.getText().toString();
         final String code = codeField.getText().toString();
         // Fields are checked in the order name, description, code, so each tap flags only the
         // first empty one. isEmpty does not trim, so a field holding only spaces counts as
         // filled.
         if (name.isEmpty()) {
            nameField.requestFocus();
            nameField.setError(activity.getResources().getString(R.string.require_field));
         } else if (description.isEmpty()) {
            descriptionField.requestFocus();
            descriptionField.setError(activity.getResources().getString(R.string.require_field));
         } else if (code.isEmpty()) {
            codeField.requestFocus();
            codeField.setError(activity.getResources().getString(R.string.require_field));
         } else {
            if (!code.isEmpty()) {
               // The photo file is read at submit time, so the entry takes whatever file the
               // activity holds at that moment.
               activity.personalizedList.add(new FileUpload(name, description, code, activity.photoFile));
            }
            // The badge shows the list size as text: "3" after the third entry.
            if (activity.personalizedList.size() > 0) {
               activity.personalizadoBadge.setVisibility(View.VISIBLE);
               activity.personalizadoBadge.setText(activity.personalizedList.size() + "");
            } else {
               activity.personalizadoBadge.setVisibility(View.GONE);
               activity.personalizadoBadge.setText("0");
            }
            // hasChanges records the edit on the activity, and notifyDataSetChanged redraws the
            // list so the new entry appears.
            activity.hasChanges = true;
            activity.personalizedAdapter.notifyDataSetChanged();
            dialog.dismiss();
         }
      } catch (Exception e) {
         // Exceptions are printed and swallowed, so the user sees no error and the tap has no
         // further effect.
         e.printStackTrace();
      }
   }

   final VisitasActivity activity;
   final EditText descriptionField;
   final Dialog dialog;
   final EditText codeField;
   final EditText nameField;
}
