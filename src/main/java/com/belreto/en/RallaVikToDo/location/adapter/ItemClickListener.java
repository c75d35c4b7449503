package com.belreto.en.RallaVikToDo.location.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.Place;

/**
 * Passes the tapped row's place to the adapter's OnPlaceClickListener.
 */
class ItemClickListener implements View.OnClickListener {

    final ShareLocationAdapter.PlaceViewHolder holder;
    final ShareLocationAdapter adapter;

    ItemClickListener(ShareLocationAdapter.PlaceViewHolder placeViewHolder, ShareLocationAdapter shareLocationAdapter)
        {
            super();
            holder = placeViewHolder;
            adapter = shareLocationAdapter;
        }

    public void onClick(View v) {
            // The position comes from the filtered list; a holder with no position yields -1 and
            // the tap is ignored.
            int position = holder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            adapter.listener.onPlaceClick(adapter.placeListFiltered.get(position));
        }
}
