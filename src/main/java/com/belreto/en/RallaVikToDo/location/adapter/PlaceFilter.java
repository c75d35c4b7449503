/*
 * Narrows the adapter's full place list to the places whose name contains the query, ignoring
 * case, and then shows that subset. performFiltering reads adapter.placeList. publishResults
 * writes adapter.placeListFiltered, which the adapter's row count, its binding and
 * ItemClickListener all read.
 */
package com.belreto.en.RallaVikToDo.location.adapter;

import android.widget.Filter;

import com.belreto.en.RallaVikToDo.model.Place;

import java.util.ArrayList;
import java.util.List;

class PlaceFilter extends Filter
    {

        final ShareLocationAdapter adapter;

        PlaceFilter(ShareLocationAdapter adapter)
            {
                super();
                this.adapter = adapter;
            }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
            // An empty query hands back the adapter's own full list object instead of a copy. Any
            // other query builds a new list, e.g. "ark" keeps a place named "Park Lane" because
            // "park lane" contains it.
            String charString = charSequence.toString();
            Filter.FilterResults filterResults = new Filter.FilterResults();
            if (charString.isEmpty()) {
                filterResults.values = adapter.placeList;
            } else {
                List<Place> filteredList = new ArrayList<>();
                for (Place row : adapter.placeList) {
                    if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(row);
                    }
                }
                // performFiltering runs on a worker thread, so the result is handed to
                // publishResults, which sets it on the main thread.
                filterResults.values = filteredList;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // The cast succeeds for a filtered result because that is built as an ArrayList. For
            // an empty query it also needs adapter.placeList to be an ArrayList.
            adapter.placeListFiltered = (ArrayList<Place>) filterResults.values;
            // refresh the list with filtered data
            adapter.notifyDataSetChanged();
        }
    }
