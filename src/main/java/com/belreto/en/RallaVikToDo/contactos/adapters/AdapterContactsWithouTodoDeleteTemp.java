/*
 * Shows Contact rows with a name and a delete icon, and removes a row when its icon is tapped.
 * Each bind gives the icon a TempDeleteClickListener that holds this adapter and the bound
 * position. That listener removes the entry from albumList, redraws the list and posts the removed
 * index.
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

import com.belreto.en.RallaVikToDo.contactos.model.Contact;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterContactsWithouTodoDeleteTemp extends RecyclerView.Adapter<AdapterContactsWithouTodoDeleteTemp.ContactTempViewHolder> {
    private Context mContext;
    /**
     * Package-visible so TempDeleteClickListener can remove entries. It is the caller's own list
     * object, so removals also show there.
     */
    List<Contact> albumList;

    public AdapterContactsWithouTodoDeleteTemp(Context mContext, List<Contact> list) {
        this.mContext = mContext;
        this.albumList = list;
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public void onBindViewHolder(final ContactTempViewHolder holderTemp, final int pos) {
        final Contact contactItem = albumList.get(pos);
        holderTemp.title.setText(contactItem.getName());
        // The phone is set even though the holder hides this view, so only the name shows.
        holderTemp.count.setText(contactItem.getPhone());

        holderTemp.thumbnail.setVisibility(View.VISIBLE);
        // A listener is made per bind to capture the current position. The listener's full redraw
        // after a removal gives the remaining icons their new positions.
        holderTemp.thumbnail.setOnClickListener(new TempDeleteClickListener(this, pos));
    }

    @Override
    public ContactTempViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_permision_adapter, viewGroup, false);
        return new ContactTempViewHolder(view);

    }

    /**
     * View holder class
     */
    public class ContactTempViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail;
        public RelativeLayout view_background;
        public ImageView overflow;

        public ContactTempViewHolder(View view) {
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
