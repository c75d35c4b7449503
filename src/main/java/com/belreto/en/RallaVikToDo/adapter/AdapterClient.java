/*
 * Shows client items as rows with a title and an image that Glide loads, using the avatar drawable
 * both while loading and on error. The image and the title each get their own listener, built from
 * this adapter and the row's position. goTo opens ClientCustomActivity through the stored context,
 * carrying the tab index as an extra.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.ClientItems;
import com.belreto.en.RallaVikToDo.ui.ClientCustomActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterClient extends RecyclerView.Adapter<AdapterClient.ClientViewHolder> {


    List<ClientItems> items  ;
    Context context;


    public AdapterClient(Context context, List<ClientItems> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_client, viewGroup, false);
        return new ClientViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ClientViewHolder holder, int position) {
        // Any exception while binding is printed, and the row keeps whatever was set before it.
        try {
            holder.title.setText(items.get(position).getTitle());
            // The automatic disk cache strategy lets Glide decide per image what to cache on disk.
            Glide.with(context).load(items.get(position).getImage()).apply(new RequestOptions().apply(new RequestOptions()).placeholder(R.drawable.avatar).error(R.drawable.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(holder.image);
            // A new listener per bind ties the click to the position this holder shows now.
            holder.image.setOnClickListener(new AdapterClickListener(this, position));
            holder.title.setOnClickListener(new ListClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ClientViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        private TextView title;

        public ClientViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.image);
            title = (TextView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);

        }
    }

    final void goTo ( int tab){
        final Intent intent = new Intent(context, ClientCustomActivity.class);
        // Only 0 and 1 add the "tab" extra; for any other value the activity starts without it and
        // falls back to its own default.
        if (tab ==0) {
            intent.putExtra("tab", 0);
        }else if (tab ==1){
            intent.putExtra("tab", 1);
        }
        context.startActivity(intent);
    }



}
