/*
 * Lists contacts by name and email in rows that can be toggled in and out of a shared
 * multi-selection. Each row holder is a SwappingHolder tied to the MultiSelector passed in. A tap
 * on a row hands the holder to tapSelection, so the selector, not the adapter, tracks which rows
 * are chosen. The adapter reads the caller's list directly, so changes to it show only after a
 * notify call.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterContactsWithouTodo extends RecyclerView.Adapter<AdapterContactsWithouTodo.ContactViewHolder>{
    private com.bignerdranch.android.multiselector.MultiSelector mMultiSelector;
    private List<com.belreto.en.RallaVikToDo.contactos.model.ContactItem> categoriesList;
    Context context;
    public AdapterContactsWithouTodo(Context context, List<com.belreto.en.RallaVikToDo.contactos.model.ContactItem> categoriesList, com.bignerdranch.android.multiselector.MultiSelector mMultiSelector) {
        this.mMultiSelector = mMultiSelector;
        this.context = context;
        this.categoriesList = categoriesList;
    }

    @Override public int getItemCount() {
        return categoriesList.size();
    }

    @Override public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.onBinTo(categoriesList,position);
        // The row's view carries its contact as its tag, so code holding only the view can get the
        // item back.
        holder.itemView.setTag( categoriesList.get(position));
    }

    @Override public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_permision_adapter,  parent, false);
        return new ContactViewHolder(view);
    }
    // Every position gets its own view type
    public int getItemViewType(int position) {
        // The view pool is keyed by view type, so a holder is reused only for the same position,
        // and each new position inflates a fresh row.
        return position;
    }
    public class ContactViewHolder extends com.bignerdranch.android.multiselector.SwappingHolder implements View.OnClickListener{
        public TextView titleView;
        public TextView descriptionView;
        int position;

        public ContactViewHolder(View itemView) {
            super(itemView, mMultiSelector);
            // The selector is switched to selectable on every holder creation, so that
            // tapSelection toggles the row's selection instead of leaving it unchanged.
            mMultiSelector.setSelectable(true);
            titleView = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            descriptionView = itemView.findViewById(R.id.description);
            itemView.setOnClickListener(this);
        }
        public void onBinTo(List<com.belreto.en.RallaVikToDo.contactos.model.ContactItem> contactItems, int position){
            com.belreto.en.RallaVikToDo.contactos.model.ContactItem contactItem = contactItems.get(position);
            this.position = position;
            titleView.setText(contactItem.getName());
            descriptionView.setText(contactItem.getEmail());
        }
        @Override
        public void onClick(View v) {
            mMultiSelector.tapSelection(this);
        }
    }
}
