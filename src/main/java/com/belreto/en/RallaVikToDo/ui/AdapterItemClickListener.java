package com.belreto.en.RallaVikToDo.ui;

import android.view.View;
import android.widget.AdapterView;

import com.belreto.en.RallaVikToDo.adapter.TagListAdapter;

/**
 * Tag list click handler that records the chosen row in the adapter and in a shared one-element
 * array.
 */
class AdapterItemClickListener implements AdapterView.OnItemClickListener {
   /**
    * Constructor.
    *
    * @param activity The activity.
    * @param adapter  The adapter.
    * @param selected The selected item.
    */
   AdapterItemClickListener(final IncidentActivity activity, final TagListAdapter adapter, final int[] selected) {
      this.activity = activity;
      this.adapter = adapter;
      this.selected = selected;
   }

   /**
    * Callback method to be invoked when an item in this AdapterView has been clicked.
    * <p>
    * Implementers can call getItemAtPosition(position) if they need to access the data associated with
    * the selected item.
    * </p>
    *
    * @param parent   The AdapterView where the click happened.
    * @param view     The view within the AdapterView that was clicked (this will be a view provided by the
    *                 adapter)
    * @param position The position of the view in the adapter.
    * @param rowId    The row id of the item that was clicked.
    */
   @Override
   public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long rowId) {
      adapter.setSelectedPosition(position);
      // selected is a one-element array so the caller can read the choice after the click.
      selected[0] = position;
      // The list is redrawn so the new selection shows.
      adapter.notifyDataSetChanged();
   }

   final IncidentActivity activity;
   final TagListAdapter adapter;
   final int[] selected;
}
