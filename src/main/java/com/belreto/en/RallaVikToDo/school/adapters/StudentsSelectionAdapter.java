/*
 * Shows SyncInfo entries for multiple selection with the BigNerdRanch MultiSelector. Each holder
 * is a SwappingHolder registered with the shared selector, and a tap toggles that holder's
 * selection through tapSelection. Rows show the trimmed value, a one-space subtitle and a
 * placeholder avatar, and carry the entry as the row view's tag. The list is held by reference,
 * and addRosterItem, refreshRoster and refreshRosterItem all change it in place before notifying.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.qbitsapp.todo.cams.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StudentsSelectionAdapter extends RecyclerView.Adapter<StudentsSelectionAdapter.SelectionViewHolder>
{
    private final ArrayList<SyncInfo> entries;
    private com.bignerdranch.android.multiselector.MultiSelector multiSelector;

    public StudentsSelectionAdapter(ArrayList<SyncInfo> entries,
                                   com.bignerdranch.android.multiselector.MultiSelector multiSelector) {
        this.entries = entries;
        this.multiSelector = multiSelector;
    }

    /**
     * Appends without checking keys, so the same entry can appear more than once. Every row is
     * then redrawn.
     */
    public void addRosterItem(SyncInfo entry) {
        entries.add(entry);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Clears the shared list and copies the new one in. Passing the same list object leaves it
     * empty.
     */
    public void refreshRoster(ArrayList<SyncInfo> syncDtoslist) {
        entries.clear();
        entries.addAll(syncDtoslist);
        notifyDataSetChanged();
    }

    /**
     * Replaces every entry whose key equals the given one and redraws each replaced row. No match
     * changes nothing. getKey on the argument must not be null, because equals is called on it.
     */
    public void refreshRosterItem(SyncInfo syncDto) {
        for(int i=0;i<entries.size();i++){
            // The loop keeps going after a match. For example, two entries with key "k1" are both
            // replaced, each with its own notifyItemChanged call.
            if(syncDto.getKey().equals(entries.get(i).getKey())){
                entries.set(i,syncDto);
                notifyItemChanged(i);
            }
        }
    }
    @Override
    public void onBindViewHolder(SelectionViewHolder viewHolder, int position) {
        SyncInfo entry = entries.get(position);
        String rawName = entries.get(position).getValue();
        // A null value becomes "" and any other value is trimmed. A non-empty result then gets one
        // trailing space.
        String name = (rawName != null ? entries.get(position).getValue().trim() : "");
        // A trimmed empty name gets no trailing space.
        name += (!name.isEmpty() ? " " : "");

        viewHolder.name.setText(name);


        viewHolder.subtitle.setText(" ");
        viewHolder.avatar.setImageResource(R.drawable.no_picture);
        // The tag lets code that holds only the row view get back to its SyncInfo entry.
        viewHolder.itemView.setTag(entry);
    }
    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contacto_item,viewGroup,false);
        return new SelectionViewHolder(v);
    }

    public class SelectionViewHolder extends com.bignerdranch.android.multiselector.SwappingHolder implements View.OnClickListener
    {
        public TextView name, subtitle;
        public CircleImageView avatar;

        public SelectionViewHolder(final View itemView)
        {
            super(itemView, multiSelector);

            // Runs for every holder that is created, switching the shared selector into selectable
            // mode each time.
            multiSelector.setSelectable(true);

            name = (TextView) itemView.findViewById(R.id.contact_username);
            subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
            avatar = (CircleImageView) itemView.findViewById(R.id.contact_avatar);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // Passes the tap to the selector, which toggles this holder's selection while
            // selectable mode is on.
            multiSelector.tapSelection(this);
        }
    }
}
