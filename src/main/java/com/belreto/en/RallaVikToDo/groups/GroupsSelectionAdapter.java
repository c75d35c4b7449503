/*
 * Binds groups to selectable rows for picking one or more groups through a ContactSelection. The
 * entries list is the caller's own list, held by reference, so addRosterItem, refreshRoster and
 * refreshRosterItem change that list too. Each row shows the title, a blank subtitle and a remote
 * or local icon, and is tagged with its group. A tap on a row toggles its selection in the shared
 * selector.
 */
package com.belreto.en.RallaVikToDo.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.qbitsapp.todo.cams.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import selection.recycler.multi.core.ContactSelection;
import selection.recycler.multi.core.SelectableHolder;

public class GroupsSelectionAdapter extends RecyclerView.Adapter<GroupsSelectionAdapter.SelectionViewHolder> {

    /**
     * Shared with every holder this adapter creates.
     */
    private ContactSelection multiSelector;
    private final ArrayList<Group> entries;

    public GroupsSelectionAdapter(ArrayList<Group> entries, ContactSelection multiSelector) {
        this.entries = entries;
        this.multiSelector = multiSelector;
    }

    public void addRosterItem(Group rosterEntry) {
        entries.add(rosterEntry);
        // Redraws the whole list rather than inserting a single row.
        notifyDataSetChanged();
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacto_item, parent, false);
        return new SelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectionViewHolder holder, int position) {
        final Group rosterEntry = entries.get(position);
        String databaseName = entries.get(position).getTitle();
        holder.nameView.setText(databaseName);
        holder.subtitleView.setText(" ");
        // 1 = remote group, anything else is shown as local
        if (rosterEntry.getGroupSource() == 1) {
            holder.avatarView.setImageResource(R.drawable.ic_group_remote);
        }
        else {
            holder.avatarView.setImageResource(R.drawable.ic_group_local);
        }
        holder.itemView.setTag(rosterEntry);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }


    /**
     * Clears entries before copying, so rosterEntries must be a different list from entries, or
     * the result is empty.
     */
    public void refreshRoster(ArrayList<Group> rosterEntries){
        entries.clear();
        entries.addAll(rosterEntries);
        notifyDataSetChanged();
    }

    /**
     * Replaces every entry whose owner equals the given entry's owner, not only the first.
     * Example: owners A, B, A with an entry owned by A update positions 0 and 2, each redrawn on
     * its own. The given entry's owner must be non-null.
     */
    public void refreshRosterItem(Group entry){
        for(int i = 0; i < entries.size(); i++){
            if((entry.getOwner()).equals(entries.get(i).getOwner())){
                entries.set(i, entry);
                notifyItemChanged(i);
            }
        }
    }

    public class SelectionViewHolder extends SelectableHolder implements View.OnClickListener {
        public TextView nameView;
        public TextView subtitleView;
        public CircleImageView avatarView;

        public SelectionViewHolder(View itemView) {
            super(itemView, multiSelector);
            // Each new holder switches the selector into selectable mode.
            multiSelector.setSelectable(true);

            nameView = (TextView) itemView.findViewById(R.id.contact_username);
            subtitleView = (TextView) itemView.findViewById(R.id.item_subtitle);
            avatarView = (CircleImageView) itemView.findViewById(R.id.contact_avatar);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The selector is given the holder itself, not a position or a group.
            multiSelector.toggleSelection(SelectionViewHolder.this);
        }
    }
}
