/*
 * Applies the category picked in a dialog to the current task. When a row has been chosen, its id
 * and title go to the fragment's task update as a JSON change. The dialog is dismissed in either
 * case.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.model.Category2;

import org.json.JSONArray;

class CategoryDialogClickListener implements DialogInterface.OnClickListener {
   final TasksFragment fragment;
   /**
    * Single-slot holder that another listener can write the tapped row into; a value below 0 means
    * nothing was chosen.
    */
   final int[] selectedPosition;
   final TagAdapter adapter;

   CategoryDialogClickListener(TasksFragment f, int[] position, TagAdapter a) {
      fragment = f;
      selectedPosition = position;
      adapter = a;
   }

   @Override public void onClick(DialogInterface dialog, int which) {
      if (selectedPosition[0] > -1) {
         Category2 category = adapter.getItem(selectedPosition[0]);
         // For example, this gives ["category", id, title].
         JSONArray change = new JSONArray();
         change.put("category");
         change.put(category.getCategoryId());
         change.put(category.getTitle());
         fragment.taskUpdate(new ActionChangedEvent(change.toString()));
      }

      dialog.dismiss();
   }
}
