/*
 * Binds ServiceCard objects to grid cards in a RecyclerView. onCreateViewHolder inflates the card
 * layout, and the holder looks up its views once. onBindViewHolder then sets the card's title and
 * loads its image resource into the thumbnail through Glide. The list is held by reference, so
 * callers change it and then notify the adapter.
 */
package com.belreto.en.RallaVikToDo.afirme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;

import java.util.List;

public  class AfirmeAdapter extends RecyclerView.Adapter<AfirmeAdapter.CardViewHolder> {



    /**
     * Caches the card's views so that binding does not search the layout again for each row.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView, countView;
        public ImageView thumbnailView;

        public CardViewHolder( View view) {
            super(view);
            titleView = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);
            countView=(TextView) view.findViewById(R.id.count);

            thumbnailView=(ImageView) view.findViewById(R.id.thumbnail);
        }
    }

    public Context mContext;
    private List<ServiceCard> albumList;

    public AfirmeAdapter(Context mContext, List<ServiceCard> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        ServiceCard album= albumList.get(position);
        holder.titleView.setText(album.getTitle());
        // Glide loads the drawable id into the thumbnail asynchronously, and Glide.with ties the
        // request to mContext.
        Glide.with(mContext).load(album.getImageRes()).into(holder.thumbnailView);

    }
    @Override
    public AfirmeAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_afirme_cards,parent,false);
        return new CardViewHolder(itemView);
    }


}
