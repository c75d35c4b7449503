/*
 * Shows Bounds items as decoration cards. The thumbnail image is loaded by Glide from the drawable
 * resource in getLower, and tapping it hands the item to a DecorationClickListener.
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
import com.bumptech.glide.Glide;

import java.util.List;

public class DecorationAdapter extends RecyclerView.Adapter<DecorationAdapter.DecorationViewHolder> {

    private Context mContext;
    private List<Bounds> list;

    public class DecorationViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public DecorationViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }
    public DecorationAdapter(Context mContext, List<Bounds> listss) {
        this.mContext = mContext;
        this.list = listss;
    }

    @Override
    public DecorationAdapter.DecorationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card_decoration, parent, false);
        return new DecorationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DecorationAdapter.DecorationViewHolder holder, int position) {
        Bounds album = list.get(position);
        // Boxing to Integer makes Glide treat the value as a resource id, so getLower must be a
        // drawable resource id. Loading is tied to the stored context rather than to the parent
        // view.
        Glide.with(this.mContext).load(Integer.valueOf(album.getLower())).into(holder.thumbnail);
        // The listener holds the Bounds object itself, not its position.
        holder.thumbnail.setOnClickListener(new DecorationClickListener(this, album));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
