/*
 * Lists Place items for deletion. Each row shows the place's name and sets the address on a
 * description view that stays hidden. The visible background layout gets a
 * PlaceDeleteClickListener built from this adapter and the row position.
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

import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterUbicacionesPermisosDelete extends RecyclerView.Adapter<AdapterUbicacionesPermisosDelete.PlaceDeleteViewHolder> {
    private Context mContext;
    /**
     * Package-visible, so classes in this package can reach the displayed list directly; the
     * caller's list is held by reference, not copied.
     */
    List<Place> albumList;

    public AdapterUbicacionesPermisosDelete(Context mContext, List<Place> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    public class PlaceDeleteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public ImageView thumbnailView;
        public RelativeLayout backgroundView;

        public PlaceDeleteViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            // Hidden for every holder, so the address set during binding is not shown unless other
            // code makes the view visible.
            descriptionView.setVisibility(View.GONE);
            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
            backgroundView = (RelativeLayout) itemView.findViewById(R.id.view_background);
            backgroundView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PlaceDeleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_permision_adapter, parent, false);
        return new AdapterUbicacionesPermisosDelete.PlaceDeleteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlaceDeleteViewHolder holder, int position) {
        Place album = albumList.get(position);
        holder.titleView.setText(album.getName());
        holder.descriptionView.setText(album.getFormattedAddress());
        // The position is captured when the row is bound. After the list changes, rows need
        // rebinding so the listener's index matches the item shown.
        holder.backgroundView.setOnClickListener(new PlaceDeleteClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
