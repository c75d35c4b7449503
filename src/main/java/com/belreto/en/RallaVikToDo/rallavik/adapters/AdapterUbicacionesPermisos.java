/*
 * Each new holder registers with the shared multi-selector and sends every tap to tapSelection, so
 * selecting a place is handled by the selector rather than by the adapter. Binding writes the
 * place's name and formatted address. It also tags the row view with its Place, so code that walks
 * the selected rows can read the item straight from the view.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

/**
 * Lists places as rows that can be selected through the com.bignerdranch.android.multiselector.MultiSelector multi-selector passed in.
 */
public class AdapterUbicacionesPermisos extends RecyclerView.Adapter<AdapterUbicacionesPermisos.PlaceViewHolder> {
    Context context;
    private com.bignerdranch.android.multiselector.MultiSelector mMultiSelector;
    private List<Place> categoriesList;

    public class PlaceViewHolder extends com.bignerdranch.android.multiselector.SwappingHolder implements View.OnClickListener {
        /**
         * Index recorded at each bind by onBinTo.
         */
        int position;
        public TextView titleView;
        public TextView descriptionView;

        public PlaceViewHolder(View itemView) {
            super(itemView, mMultiSelector);
            // Sets selectable mode on the selector that all rows share, so creating any holder
            // turns selection on for the whole list, not just this row.
            mMultiSelector.setSelectable(true);
            titleView = (TextView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            itemView.setOnClickListener(this);
        }

        public void onBinTo(List<Place> categories, int position) {
            Place categorie = categories.get(position);
            this.position = position;
            titleView.setText(categorie.getName());
            descriptionView.setText(categorie.getFormattedAddress());
        }
        @Override
        public void onClick(View v) {
            // With selection mode on, tapSelection toggles this holder's selected state and
            // returns whether it handled the tap; that result is ignored here.
            mMultiSelector.tapSelection(PlaceViewHolder.this);
        }
    }

    public AdapterUbicacionesPermisos(Context context, List<Place> usuarios, com.bignerdranch.android.multiselector.MultiSelector multiSelector) {
        this.mMultiSelector = multiSelector;
        this.context = context;
        this.categoriesList = usuarios;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_permision_adapter, parent, false);
        return new PlaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterUbicacionesPermisos.PlaceViewHolder holder, int position) {
        holder.onBinTo(categoriesList, position);
        // The tag lets selection code map a view back to its Place without knowing the position.
        holder.itemView.setTag(categoriesList.get(position));
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type. Since recycled
        // holders are pooled per type, RecyclerView never reuses a holder from one position at
        // another. onCreateViewHolder ignores the type and inflates the same layout each time.
        return position;
    }
}
