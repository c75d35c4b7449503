/*
 * Shows a list of Activity2 items as rows for deletion. Each row displays the item's title, keeps
 * the description view hidden, and makes a background layout visible. That background layout
 * carries a PermissionDeleteClickListener for the row. The listener is given this adapter and the
 * bound position, so it works against the same list that was passed to the constructor.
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

import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterUbicacionesDevicesPermisosDelete extends RecyclerView.Adapter<AdapterUbicacionesDevicesPermisosDelete.PermissionViewHolder> {
    Context mContext;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is notified.
     */
    List<Activity2> albumList;

    public class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public ImageView thumbnailView;
        public RelativeLayout backgroundView;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            // The description is still filled in onBindViewHolder, but it stays hidden unless
            // other code changes its visibility.
            descriptionView.setVisibility(View.GONE);
            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
            backgroundView = (RelativeLayout) itemView.findViewById(R.id.view_background);
            // The background layout receives the row's click, so it is forced visible for every
            // holder that is created.
            backgroundView.setVisibility(View.VISIBLE);
        }
    }
    public AdapterUbicacionesDevicesPermisosDelete(Context mContext, List<Activity2> activities) {
        this.mContext = mContext;
        this.albumList = activities;
    }

    @Override
    public AdapterUbicacionesDevicesPermisosDelete.PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_permision_adapter, parent, false);
        return new AdapterUbicacionesDevicesPermisosDelete.PermissionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterUbicacionesDevicesPermisosDelete.PermissionViewHolder holder, int position) {
        Activity2 album = albumList.get(position);
        holder.titleView.setText(album.getTitle());
        holder.descriptionView.setText(album.getNote());
        // A new listener is built at every bind with the position at that moment. If items are
        // removed or moved, rows must be rebound (for example through notifyDataSetChanged) so
        // each listener holds the current index.
        holder.backgroundView.setOnClickListener(new PermissionDeleteClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
