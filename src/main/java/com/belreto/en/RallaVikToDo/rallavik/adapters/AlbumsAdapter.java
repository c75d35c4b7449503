/*
 * Shows each Bounds item as a card whose thumbnail background is the drawable resource from
 * getLower. An ItemClickListener holding this adapter and that item is attached to the thumbnail.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.Bounds;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.AlbumViewHolder> {

    private Context mContext;
    private List<Bounds> list;

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public AlbumViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }
    public AlbumsAdapter(Context mContext, List<Bounds> listss) {
        this.mContext = mContext;
        this.list = listss;
    }

    @Override
    public AlbumsAdapter.AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card, parent, false);
        return new AlbumViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AlbumsAdapter.AlbumViewHolder holder, int position) {
        Bounds album = list.get(position);
        // getLower is used directly as a drawable resource id, so it must name an existing
        // drawable; a value of 0 removes the background instead.
        holder.thumbnail.setBackgroundResource(album.getLower());
        // A listener is built at every bind and holds the item itself rather than its position, so
        // a tap reports the Bounds this row was last bound to.
        holder.thumbnail.setOnClickListener(new ItemClickListener(this, album));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
