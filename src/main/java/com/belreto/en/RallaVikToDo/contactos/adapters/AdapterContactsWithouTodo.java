/*
 * Shows ContactItem entries in a RecyclerView, one row per contact with its name and email, and
 * lets the user pick rows through a MultiSelector shared by the adapter and its holders.
 * onBindViewHolder passes the list and a position to the holder's onBinTo, which fills the two
 * text views. A tap on a row hands its holder to the MultiSelector, which keeps the selection
 * state across all holders.
 */
package com.belreto.en.RallaVikToDo.contactos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import com.belreto.en.RallaVikToDo.contactos.model.ContactItem;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterContactsWithouTodo extends RecyclerView.Adapter<AdapterContactsWithouTodo.ContactViewHolder> {

    Context context;
    private List<ContactItem> categoriesList;
    /**
     * Shared by every holder this adapter creates; each holder's constructor switches it into
     * selectable mode.
     */
    private MultiSelector mMultiSelector;

    public AdapterContactsWithouTodo(Context context, List<ContactItem> list,
                                     MultiSelector multiSelector) {
        mMultiSelector = multiSelector;
        this.context = context;
        this.categoriesList = list;
    }


    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder veiwHolder, final int i) {
        veiwHolder.onBinTo(categoriesList, i);
        // The row view carries its ContactItem as a tag, so code holding only the view can read
        // back the contact bound to it.
        veiwHolder.itemView.setTag(categoriesList.get(i));
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_permision_adapter, viewGroup, false);
        return new ContactViewHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own type, so RecyclerView only
        // reuses a holder at the position it was made for.
        return position;
    }


    public class ContactViewHolder extends SwappingHolder implements View.OnClickListener {
        public TextView title;
        public ImageView delete_icon;
        public ImageView thumbnail;
        public RelativeLayout viewBackground, viewForeground;
        public TextView description;

        int positionAux;

        public ContactViewHolder(View view) {
            super(view, mMultiSelector);
            // Selectable mode is switched on so that tapSelection in onClick acts on this holder.
            mMultiSelector.setSelectable(true);

            title = (TextView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            view.setOnClickListener(this);

        }

        public void onBinTo(List<ContactItem> contactList, int position) {
            ContactItem contact = contactList.get(position);

            // Records the position this holder was last bound to.
            positionAux = position;

            title.setText(contact.getName());
            description.setText(contact.getEmail());
        }

        @Override
        public void onClick(View v) {
            // Hands this holder to the MultiSelector, which updates its selected state.
            mMultiSelector.tapSelection(this);

        }
    }

}
