package com.belreto.en.RallaVikToDo.lists.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.lists.ItemListActivity;
import com.belreto.en.RallaVikToDo.lists.events.RequirementEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.daimajia.swipe.SwipeLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Items of one to-do list. The complete button posts a RequirementEvent that ItemListActivity
 * answers; udpdateComplet stores the status it picked.
 */
public class AdapterItemList extends RecyclerView.Adapter<AdapterItemList.ItemViewHolder> {

    List<Activity> items;
    final ItemListActivity activity;
    final String originId;
    final String categoryId;

    public AdapterItemList(List<Activity> items, ItemListActivity activity, String originId, String categoryId) {
        this.items = items;
        this.activity = activity;
        this.originId = originId;
        this.categoryId = categoryId;
    }

    public List<Activity> getAdapter() {
        return items;
    }

    public void update(List<Activity> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    /** Stores status on the item at position and redraws it. */
    public void udpdateComplet(int position, int status, String originId) {
        Activity item = items.get(position);
        item.setStatus(status);
        DatabaseHelper.getActivityTable().update(item);
        notifyItemChanged(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No row layout for this list is in the resources; the row is built here: a swipe layout
        // whose surface holds the title and the complete button.
        SwipeLayout row = new SwipeLayout(parent.getContext());
        android.widget.LinearLayout surface = new android.widget.LinearLayout(parent.getContext());
        surface.addView(new TextView(parent.getContext()));
        Button button = new Button(parent.getContext());
        button.setText("Completar");
        surface.addView(button);
        row.addView(surface);
        return new ItemViewHolder(row, (TextView) surface.getChildAt(0), button);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Activity item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.swipeLayout.addSwipeListener(new SwipeCallbackListener(holder));
        holder.completeButton.setOnClickListener(new CompleteItemClickListener(holder, item.getActivityID(), item, position, activity));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        final SwipeLayout swipeLayout;
        final TextView title;
        final Button completeButton;

        ItemViewHolder(SwipeLayout itemView, TextView title, Button completeButton) {
            super(itemView);
            this.swipeLayout = itemView;
            this.title = title;
            this.completeButton = completeButton;
        }

        void postRequirementEvent(int position, int to) {
            EventBus.getDefault().post(new RequirementEvent(position, to));
        }

        /** The item's extra flags select the input dialog (3 to 7) in ItemListActivity. */
        void postRequirementType(int type, int position) {
            EventBus.getDefault().post(new RequirementEvent(position, type));
        }

        // Nothing in the tree records pending member actions, requirements or approvals for an
        // activity, so none is ever pending.
        boolean hasPendingMemberAction(String activityId) {
            return false;
        }

        boolean hasPendingRequirement(String activityId) {
            return false;
        }

        boolean hasPendingApproval(String activityId) {
            return false;
        }
    }
}
