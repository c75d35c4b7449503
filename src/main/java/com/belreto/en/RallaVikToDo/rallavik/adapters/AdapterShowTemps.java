/*
 * Lists Contact entries with name and phone inside holders from the MultiSelector library, so row
 * selection state lives in one MultiSelector shared by every holder. A tap on a row is passed to
 * the selector with tapSelection. A tap on the thumbnail goes to a ContactShareClickListener for
 * that contact. Each holder's constructor sets the shared selector to not selectable.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.model.Contact;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterShowTemps extends RecyclerView.Adapter<AdapterShowTemps.TempViewHolder> {

    /**
     * Shared with the caller and every holder; a setting made on it by one holder affects them
     * all.
     */
    private com.bignerdranch.android.multiselector.MultiSelector mMultiSelector;
    private List<Contact> categoriesList;
    Context context;

    public AdapterShowTemps(List<Contact>categoriesList,
                            com.bignerdranch.android.multiselector.MultiSelector multiSelector,
                            Context context) {
        this.mMultiSelector = multiSelector;
        this.categoriesList = categoriesList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    @Override
    public void onBindViewHolder(TempViewHolder holder, int position) {

        holder.bindContact(categoriesList,position);
        holder.itemView.setTag(categoriesList.get(position));

    }

    @Override
    public TempViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_permision_adapter_temp, parent, false);

        return new TempViewHolder(view);

    }

    public class TempViewHolder extends com.bignerdranch.android.multiselector.SwappingHolder implements View.OnClickListener{
        // The listeners reach the adapter through this reference.
        final AdapterShowTemps adapter = AdapterShowTemps.this;

        public TextView titleView;
        public TextView descriptionView;
        public ImageView thumbnailView;
        int position;

        public TempViewHolder(View view) {
            super(view, mMultiSelector);
            // Runs for every new holder, so creating a row switches the whole selector back to
            // non-selectable even if other code enabled selection before.
            mMultiSelector.setSelectable(false);
            titleView = (TextView)itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);

            view.setOnClickListener(this);

        }

        public void bindContact(List<Contact>contactList, int position){
            Contact contact = contactList.get(position);
            this.position = position;


            titleView.setText(contact.getName());
            descriptionView.setText(contact.getPhone());

            thumbnailView.setOnClickListener(new ContactShareClickListener(this,contact));
        }

        @Override
        public void onClick(View v) {

            // While the selector is not selectable, the library's tapSelection leaves the
            // selection unchanged, so this tap only has an effect once other code makes the
            // selector selectable.
            mMultiSelector.tapSelection(this);

        }
    }

    /**
     * A distinct view type per position keeps holders from being shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
