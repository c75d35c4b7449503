/*
 * Shows a row of images, one per Bounds entry, using each entry's getLower value as the drawable
 * resource for the row's ImageView. The adapter keeps the list it was given rather than a copy,
 * and updateAdapter refills that same list object. Each bound row gets a
 * FlowerCustomDecorationClickListener built from its holder and the position it was bound at.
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

public class AdapterItemFlowersCustomDecoration extends RecyclerView.Adapter<AdapterItemFlowersCustomDecoration.ItemFlowerViewHolder> {

    List<Bounds> itemFlowersList ;
    Context context;

      public AdapterItemFlowersCustomDecoration (Context context, List<Bounds> itemFlowersList){
        this.itemFlowersList = itemFlowersList;
        this.context = context;
    }

    @Override
    public int getItemCount(){

        return itemFlowersList.size();

    }

    /**
     * Empties the held list, appends every element of list and redraws all rows; the held list is
     * the object passed to the constructor, so that object is changed for the caller too.
     */
    public void updateAdapter(List<Bounds> list){
        itemFlowersList.clear();
        itemFlowersList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemFlowerViewHolder holder, int position) {
        Bounds rowItem = itemFlowersList.get(position);
        holder.bindItem(rowItem,position);
        // Tagging the row with its Bounds lets code that has only the view get back the bound
        // entry.
        holder.itemView.setTag(rowItem);
    }

    @Override
    public ItemFlowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item_flowers, parent, false);

        return new ItemFlowerViewHolder(view);

    }

    public class ItemFlowerViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView flowerImage;

        public ItemFlowerViewHolder(View view) {
            super(view);
            flowerImage = (ImageView)view.findViewById(R.id.img_if_categoria);
            rootView = view;
        }

        public void bindItem(Bounds bounds,int position){
            flowerImage.setImageResource(bounds.getLower());
            rootView.setOnClickListener(new FlowerCustomDecorationClickListener(this,position));
        }
    }
}
