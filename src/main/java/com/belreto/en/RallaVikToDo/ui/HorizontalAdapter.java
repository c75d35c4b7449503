package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Item;
import com.belreto.en.RallaVikToDo.model.ScheduleRecord;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

/**
 * Tag strip of the tasks screen: one cell per tag with its name and activity count for the day set
 * by setDate. The cells share the width given by the fragment. The caller's list is held directly.
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ItemViewHolder> {
    private List<Item> horizontalList;
    private Context mContext;
    private int width;
    /** Position of the active cell, redrawn by TagChangeClickListener before another is activated. */
    int positionAux;
    private String day, month, year;

    public HorizontalAdapter(List<Item> items, Context ctx, int width) {
        this.horizontalList = items;
        this.mContext = ctx;
        this.width = width;
    }

    /** Day, month and year of the counts, in the order of the tag queries. */
    public void setDate(String day, String month, String year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * Reads the counts of the day again after a change on activity activityId and redraws the cell
     * at position with the new count of its tag.
     */
    public void setUpdate(String activityId, int position) {
        if (position >= horizontalList.size()) return;
        List<ScheduleRecord> tags = ProfileManager.getInstance().getSession().isRestaurant()
                ? DatabaseHelper.getTagTable().getAllTagsDetailRestaunrantes(day, month, year)
                : DatabaseHelper.getTagTable().getAllTagsDetail(day, month, year);
        Item item = horizontalList.get(position);
        for (ScheduleRecord tag : tags) {
            if (tag.getRecordId().equals(item.getLabel())) {
                horizontalList.set(position, new Item(item.getName(), tag.getCount(), item.isActive(), item.getTimestamp(), item.getLabel()));
                break;
            }
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_item_tag, parent, false);
        if (!horizontalList.isEmpty()) {
            view.getLayoutParams().width = width / horizontalList.size();
        }
        return new ItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A cell activated since the last bind takes over: the previously active one is switched
        // off, whichever of the two is redrawn first.
        for (int i = 0; i < horizontalList.size(); i++) {
            if (i != positionAux && horizontalList.get(i).isActive()) {
                if (positionAux < horizontalList.size()) horizontalList.get(positionAux).setActive(false);
                positionAux = i;
                break;
            }
        }
        Item tag = horizontalList.get(position);
        holder.nameView.setText(tag.getName());
        holder.countView.setText(String.valueOf(tag.getLevel()));
        holder.countView.setVisibility(tag.getLevel() > 0 ? View.VISIBLE : View.GONE);
        holder.nameView.setTextColor(tag.isActive() ? Color.parseColor("#3E6995") : Color.GRAY);
        holder.itemView.setSelected(tag.isActive());
        holder.itemView.setOnClickListener(new TagChangeClickListener(holder, tag));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final HorizontalAdapter horizontalAdapter;
        final TextView nameView;
        final TextView countView;

        ItemViewHolder(View v, HorizontalAdapter adapter) {
            super(v);
            horizontalAdapter = adapter;
            nameView = v.findViewById(R.id.txt_tag_name);
            countView = v.findViewById(R.id.txt_tag_count);
        }
    }
}
