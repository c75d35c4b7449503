/*
 * Shows ContactItem rows with a name and a delete icon, and removes a row when its icon is tapped.
 * onBindViewHolder gives each icon a DeleteItemClickListener that holds this adapter and the bound
 * position. That listener edits albumList directly, then redraws the list and posts the new count.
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

import com.belreto.en.RallaVikToDo.contactos.model.ContactItem;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterContactsWithouTodoDelete extends RecyclerView.Adapter<AdapterContactsWithouTodoDelete.ContactDeleteViewHolder> {
    private Context mContext;
    /**
     * Package-visible so DeleteItemClickListener can remove entries. It is the same list object
     * the caller passed in, so removals also show in the caller's list.
     */
    List<ContactItem> albumList;

    public AdapterContactsWithouTodoDelete(Context mContext, List<ContactItem> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public void onBindViewHolder(final ContactDeleteViewHolder holder, final int position) {
        final ContactItem contactItem = albumList.get(position);
        holder.title.setText(contactItem.getName());
        // The email is set even though the holder's constructor hides this view, so only the name
        // is visible.
        holder.count.setText(contactItem.getEmail());

        holder.thumbnail.setVisibility(View.VISIBLE);
        // A new listener is made on each bind so that it carries the current position. Because the
        // position is fixed at bind time, the listener redraws all rows after a removal, and each
        // icon then gets its shifted position.
        holder.thumbnail.setOnClickListener(new DeleteItemClickListener(this, position));
    }

    @Override
    public ContactDeleteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_permision_adapter, viewGroup, false);
        return new ContactDeleteViewHolder(view);

    }

    /**
     * View holder class
     */
    public class ContactDeleteViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail;
        public RelativeLayout view_background;
        public ImageView overflow;

        public ContactDeleteViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);
            count = (TextView) view.findViewById(R.id.description);
            count.setVisibility(View.GONE);
            thumbnail = (ImageView) view.findViewById(R.id.delete_icon);
            view_background = (RelativeLayout) view.findViewById(R.id.view_background);
            // The background layout holding the delete icon is forced visible for every row.
            view_background.setVisibility(View.VISIBLE);
        }

    }


}
