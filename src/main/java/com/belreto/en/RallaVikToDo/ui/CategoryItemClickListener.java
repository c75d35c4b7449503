/*
 * Records a tapped category row in two places: in the adapter, which highlights it, and in slot 0
 * of the position array, which is read when the choice is confirmed. The list is then redrawn.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
   final TasksFragment fragment;
   final TagAdapter adapter;
   final int[] selectedPosition;

   CategoryItemClickListener(TasksFragment f, TagAdapter a, int[] position) {
      fragment = f;
      adapter = a;
      selectedPosition = position;
   }

   @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      adapter.setSelectedPosition(position);
      selectedPosition[0] = position;
      adapter.notifyDataSetChanged();
   }
}
