/*
 * Shows ContactEntry rows with a trimmed full name, a one-space subtitle and a placeholder avatar.
 * A tap on a row goes to PostContactEventClickListener with the adapter and that entry. The
 * adapter keeps the caller's list by reference. refreshRoster clears that list and copies in the
 * new entries, so the caller's list object changes as well.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.qbitsapp.todo.cams.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StudentSingleSelectionAdapter extends RecyclerView.Adapter<StudentSingleSelectionAdapter.SingleSelectionViewHolder>
{
    private final ArrayList<ContactEntry> entries;


    public StudentSingleSelectionAdapter(ArrayList<ContactEntry> rosterEntries) {
        entries = rosterEntries;

    }



    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * If rosterDtoList is the same object as entries, clear empties both and addAll then adds
     * nothing back.
     */
    public void refreshRoster(ArrayList<ContactEntry> rosterDtoList) {
        entries.clear();
        entries.addAll(rosterDtoList);
        notifyDataSetChanged();
    }

    @Override
    public SingleSelectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contacto_item,viewGroup,false);
        return new SingleSelectionViewHolder(v);
    }
    @Override
    public void onBindViewHolder(SingleSelectionViewHolder viewHolder, int position) {
        ContactEntry entry = entries.get(position);
        String fullName = entries.get(position).getFullName();
        // A null name becomes "" and any other name is trimmed. For example, "  Ana Ruiz " becomes
        // "Ana Ruiz" and then "Ana Ruiz " after the line below.
        String name = (fullName != null ? entries.get(position).getFullName().trim() : "");
        // Compares contents, so an empty name, whether null or trimmed to nothing, gets no
        // trailing space.
        name += (!name.isEmpty() ? " " : "");

        viewHolder.name.setText(name);


        // Every row gets the same one-space subtitle and the same placeholder image, so no
        // per-contact detail is shown in either place.
        viewHolder.subtitle.setText(" ");
        viewHolder.avatar.setImageResource(R.drawable.no_picture);
        // The listener sits on itemLayout rather than itemView, so only taps inside that layout
        // are handled here.
        viewHolder.itemLayout.setOnClickListener(new PostContactEventClickListener(this, entry));
    }


    public class SingleSelectionViewHolder extends RecyclerView.ViewHolder
    {
        public TextView name, subtitle;
        public CircleImageView avatar;
        public LinearLayout itemLayout;

        public SingleSelectionViewHolder(final View itemView)
        {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.contact_username);
            subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
            avatar = (CircleImageView) itemView.findViewById(R.id.contact_avatar);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemid);


        }

    }
}
