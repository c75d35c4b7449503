package com.belreto.en.RallaVikToDo.ui;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.qbitsapp.todo.cams.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * RecyclerView adapter for the contacts tab. Each row shows the contact's full name, e-mail and
 * photo. The list handed to the constructor is the roster: refreshRoster, addRosterItem and
 * refreshRosterRemovedItem change it in place, so its owner (ContactsFragmentList, which filters on
 * it) always sees what the adapter holds; setFilter only changes the rows shown.
 */
public class ContactosAdapter extends RecyclerView.Adapter<ContactosAdapter.ContactViewHolder> {

    private final ArrayList<ContactEntry> roster;
    private ArrayList<ContactEntry> entries;

    public ContactosAdapter(ArrayList<ContactEntry> roster) {
        this.roster = roster;
        this.entries = roster;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /** Replaces the roster with the given contacts and shows all of them. */
    public void refreshRoster(ArrayList<ContactEntry> contacts) {
        ArrayList<ContactEntry> copy = new ArrayList<>(contacts);
        roster.clear();
        roster.addAll(copy);
        entries = roster;
        notifyDataSetChanged();
    }

    /** Shows only the given contacts; the roster is kept. */
    public void setFilter(ArrayList<ContactEntry> contacts) {
        entries = new ArrayList<>(contacts);
        notifyDataSetChanged();
    }

    /** Adds a contact, or replaces the one with the same JID. */
    public void addRosterItem(ContactEntry contact) {
        int index = indexOf(contact);
        if (index >= 0) {
            roster.set(index, contact);
        } else {
            roster.add(contact);
        }
        entries = roster;
        notifyDataSetChanged();
    }

    /** Removes the contact with the same JID. */
    public void refreshRosterRemovedItem(ContactEntry contact) {
        int index = indexOf(contact);
        if (index >= 0) {
            roster.remove(index);
        }
        entries = roster;
        notifyDataSetChanged();
    }

    private int indexOf(ContactEntry contact) {
        for (int i = 0; i < roster.size(); i++) {
            String jid = roster.get(i).getJid();
            if (jid != null && jid.equals(contact.getJid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactEntry contact = entries.get(position);
        holder.nameText.setText(contact.getFullName());
        holder.rightText.setVisibility(View.GONE);
        if (contact.getEmail() != null && !contact.getEmail().isEmpty()) {
            holder.subtitleText.setText(contact.getEmail());
            holder.subtitleText.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }
        byte[] photo = contact.getPhoto();
        if (photo != null && photo.length > 0) {
            holder.avatarView.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
        } else {
            holder.avatarView.setImageResource(R.drawable.no_picture);
        }
        holder.itemView.setTag(contact);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contacto_item, viewGroup, false);
        return new ContactViewHolder(itemView);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameText;
        public TextView rightText;
        public TextView subtitleText;

        public ContactViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.contact_username);
            rightText = (TextView) v.findViewById(R.id.item_right);
            subtitleText = (TextView) v.findViewById(R.id.item_subtitle);
            avatarView = (CircleImageView) v.findViewById(R.id.contact_avatar);
        }
    }
}
