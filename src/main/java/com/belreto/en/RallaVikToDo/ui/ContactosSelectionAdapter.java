package com.belreto.en.RallaVikToDo.ui;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.qbitsapp.todo.cams.R;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Contact rows (name, e-mail, photo) that a tap selects or unselects in the given MultiSelector;
 * the selected positions index the list handed to the constructor, which refreshRoster refills in
 * place.
 */
public class ContactosSelectionAdapter extends RecyclerView.Adapter<ContactosSelectionAdapter.SelectionViewHolder> {

    private final ArrayList<ContactEntry> entries;
    private final MultiSelector multiSelector;

    public ContactosSelectionAdapter(ArrayList<ContactEntry> entries, MultiSelector multiSelector) {
        this.entries = entries;
        this.multiSelector = multiSelector;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public void refreshRoster(ArrayList<ContactEntry> contacts) {
        ArrayList<ContactEntry> copy = new ArrayList<>(contacts);
        entries.clear();
        entries.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        ContactEntry contact = entries.get(position);
        holder.name.setText(contact.getFullName());
        holder.subtitle.setText(contact.getEmail() != null ? contact.getEmail() : " ");
        byte[] photo = contact.getPhoto();
        if (photo != null && photo.length > 0) {
            holder.avatar.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
        } else {
            holder.avatar.setImageResource(R.drawable.no_picture);
        }
        holder.setActivated(multiSelector.isSelected(position, 0));
        holder.itemView.setTag(contact);
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contacto_item, viewGroup, false);
        return new SelectionViewHolder(v);
    }

    public class SelectionViewHolder extends SwappingHolder implements View.OnClickListener {
        public TextView name, subtitle;
        public CircleImageView avatar;

        public SelectionViewHolder(View itemView) {
            super(itemView, multiSelector);
            multiSelector.setSelectable(true);
            name = (TextView) itemView.findViewById(R.id.contact_username);
            subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
            avatar = (CircleImageView) itemView.findViewById(R.id.contact_avatar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            multiSelector.tapSelection(this);
        }
    }
}
