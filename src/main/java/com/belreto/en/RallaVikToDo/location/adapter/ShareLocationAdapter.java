/*
 * Adapts a list of places to a RecyclerView in which each row shows a place's formatted address.
 * The adapter keeps the full list and a visible list, and both refer to the same object until a
 * PlaceFilter publishes a subset. Row count and binding read only the visible list. Each row's
 * click container forwards taps through ItemClickListener to the OnPlaceClickListener, passing the
 * place at that visible position.
 */
package com.belreto.en.RallaVikToDo.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class ShareLocationAdapter extends RecyclerView.Adapter<ShareLocationAdapter.PlaceViewHolder> implements Filterable
    {

        private Context context;
        /**
         * These three fields are package-visible so that PlaceFilter and ItemClickListener can
         * read them, and so that PlaceFilter can replace placeListFiltered.
         */
        List<Place> placeList;
        List<Place> placeListFiltered;
        OnPlaceClickListener listener;

        public ShareLocationAdapter(Context context, List<Place> placeList, OnPlaceClickListener listener)
        {
            this.context = context;
            this.listener = listener;
            this.placeList = placeList;
            this.placeListFiltered = placeList;
        }

        @Override
        public Filter getFilter()
        {
            // Each call returns a new PlaceFilter. The filter holds nothing but this adapter, so
            // no query state carries over between calls.
            return new PlaceFilter(this);
        }

        @Override
        public int getItemCount()
        { return placeListFiltered.size(); }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position)
            {
                // Indexes the same filtered list that getItemCount sizes. Rows are matched by name
                // but display the formatted address.
                Place place = placeListFiltered.get(position);
                holder.addressText.setText(place.getFormattedAddress());
            }

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
                // The view is inflated with attachToRoot false because the RecyclerView attaches
                // row views itself.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_adapter, parent, false);
                return new PlaceViewHolder(v);
            }

        public interface OnPlaceClickListener {
            void onPlaceClick(Place item);
        }

        /**
         * The holder is an inner, non-static class so that ShareLocationAdapter.this can be passed
         * to the click listener.
         */
        public class PlaceViewHolder extends RecyclerView.ViewHolder {
            TextView addressText;
            LinearLayout clickContainer;

            public PlaceViewHolder(View item)
            {
                super(item);
                addressText = item.findViewById(R.id.txtLocation);
                clickContainer = item.findViewById(R.id.click);
                // The listener is attached once per holder. It resolves the position at tap time,
                // so a recycled holder reports the row it currently shows.
                clickContainer.setOnClickListener(new ItemClickListener(this, ShareLocationAdapter.this));
            }
        }
    }
