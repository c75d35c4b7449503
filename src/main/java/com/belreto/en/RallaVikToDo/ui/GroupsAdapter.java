/*
 * RecyclerView adapter that lists Group entries by title, using the contacto_item row with the
 * subtitle and avatar hidden. Each bound row stores its Group as the view tag. A long press on a
 * row opens a two-item dialog whose choices go to a ConnectionCheckClickListener built from that
 * row's holder. The list can be refreshed in place or replaced with a filtered copy, and either
 * way the whole list is redrawn.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.qbitsapp.todo.cams.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;

public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.GroupViewHolder> {

    public static Call<Group> contact;
    private ArrayList<Group> entries;

    public GroupsAdapter(ArrayList<Group> entries) {
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Copies the given groups into the current backing list and redraws everything; the list
     * object itself is kept.
     */
    public void refreshRoster(ArrayList<Group> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list holding a copy of the given groups, so later refreshRoster calls fill
     * this copy rather than the list passed to the constructor.
     */
    public void setFilter(ArrayList<Group> contactModels) {
        entries = new ArrayList<>();
        entries.addAll(contactModels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder contactViewHolder, int position) {

        Group contact = entries.get(position);
        contactViewHolder.nameText.setText(contact.getTitle());
        contactViewHolder.subtitleText.setVisibility(View.GONE);
        contactViewHolder.avatarView.setVisibility(View.GONE);
        // onLongClick reads this tag back to find the row's Group.
        contactViewHolder.itemView.setTag(contact);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contacto_item, viewGroup, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a row's view is reused only
        // for that same position.
        return position;
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public Context context;
        public CircleImageView avatarView;
        public TextView nameText;
        public TextView rightText;
        public TextView subtitleText;

        @Override
        public void onClick(View view) {
        }

        @Override
        public boolean onLongClick(View view) {
            final Group contact = (Group) view.getTag();
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            // Order matters: index 0 is the view-profile entry and 1 is delete, and the item
            // listener receives that index.
            CharSequence[] items = new CharSequence[]{ApplicationSingleton.getInstance().getString(R.string.ViewProfile), ApplicationSingleton.getInstance().getString(R.string.Delete)};
            builder.setItems(items, new ConnectionCheckClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            // Returning true consumes the long press.
            return true;

        }

        public GroupViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.contact_username);
            rightText = (TextView) v.findViewById(R.id.item_right);
            subtitleText = (TextView) v.findViewById(R.id.item_subtitle);
            avatarView = (CircleImageView) v.findViewById(R.id.contact_avatar);
            context = v.getContext();

            // The holder handles both tap and long press for the whole row; a tap does nothing.
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }



    }
}
