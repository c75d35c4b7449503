package com.belreto.en.RallaVikToDo.rallavik.photofilters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.List;

/**
 * Strip of filter previews; a tap hands the preview's filter to the callback.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ThumbnailCallback {
        void onThumbnailClick(Filter filter);
    }

    private final List<ThumbnailItem> items;
    private final ThumbnailCallback callback;

    public ThumbnailsAdapter(List<ThumbnailItem> items, ThumbnailCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThumbnailItem item = items.get(position);
        ImageView thumbnail = holder.itemView.findViewById(R.id.thumbnail);
        thumbnail.setImageBitmap(item.image);
        holder.itemView.setOnClickListener(v -> callback.onThumbnailClick(item.filter));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
