/*
 * Shows a horizontal list of icons, one per Bounds item, using the item's upper value as the
 * drawable resource id. Each bind sets the icon and gives the row a FlowerClickListener holding
 * the holder and its Bounds. The adapter also stores the Bounds as the row's tag. updateAdapter
 * replaces the contents of the list the adapter was built with, which is the caller's own list.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.Bounds;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterItemFlowers extends RecyclerView.Adapter<AdapterItemFlowers.FlowerViewHolder> {
    List<Bounds> itemFlowersList;

    public AdapterItemFlowers(List<Bounds> itemList) {
        this.itemFlowersList = itemList;
    }

    @Override
    public AdapterItemFlowers.FlowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item_flower, parent, false);
        return new AdapterItemFlowers.FlowerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterItemFlowers.FlowerViewHolder holder, int position) {
        Bounds bounds = itemFlowersList.get(position);
        holder.bind(bounds, position);
        holder.itemView.setTag(bounds);
    }
    @Override
    public int getItemCount() {
        return itemFlowersList.size();
    }

    public void updateAdapter(List<Bounds> updList) {
        itemFlowersList.clear();
        // Clearing comes first, so passing the adapter's own list empties it.
        itemFlowersList.addAll(updList);
        notifyDataSetChanged();
    }
    public class FlowerViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        View rootView;

        public FlowerViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.img_if_categoria);
            rootView = v;
        }

        public void bind(Bounds bounds, int pos) {
            // getUpper must be a drawable resource id here, not an arbitrary number.
            iconView.setImageResource(bounds.getUpper());
            rootView.setOnClickListener(new FlowerClickListener(this, bounds));
        }
    }
}
