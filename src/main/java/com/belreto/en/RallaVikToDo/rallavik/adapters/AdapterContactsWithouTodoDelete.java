/*
 * Lists contacts by name with a delete icon on each row. The holder hides the email line and shows
 * the row's background layout, so every row looks the same whatever its data. Binding gives the
 * delete icon a listener built from the adapter and the row's position. The list is the caller's
 * own, not a copy.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterContactsWithouTodoDelete extends RecyclerView.Adapter<AdapterContactsWithouTodoDelete.DeleteViewHolder> {
    private Context mContext;
    List<com.belreto.en.RallaVikToDo.contactos.model.ContactItem> albumList;
    public AdapterContactsWithouTodoDelete(Context mContext, List<com.belreto.en.RallaVikToDo.contactos.model.ContactItem> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }
    public int getItemCount() {
        return albumList.size();
    }

    public void onBindViewHolder(DeleteViewHolder holder, int position) {
        final com.belreto.en.RallaVikToDo.contactos.model.ContactItem Activity2 = albumList.get(position);
        holder.titleView.setText(Activity2.getName());
        holder.descriptionView.setText(Activity2.getEmail());
        // The listener keeps the position from this bind, so it matches the contact only until the
        // list shifts and the row is bound again.
        holder.deleteIcon.setOnClickListener(new DeleteAlbumClickListener(this, position));
    }

    public DeleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_permision_adapter,  parent, false);
        return new DeleteViewHolder(view);
    }

    public class DeleteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public ImageView deleteIcon;
        public RelativeLayout background;
        public DeleteViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            descriptionView = itemView.findViewById(R.id.description);
            // The email line is hidden here in the holder, so the email text set in each bind
            // never shows.
            descriptionView.setVisibility(View.GONE);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
            background = itemView.findViewById(R.id.view_background);
            background.setVisibility(View.VISIBLE);
        }
    }
}
