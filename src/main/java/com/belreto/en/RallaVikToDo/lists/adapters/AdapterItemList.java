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
 * answers; udpdateComplet stores the completion it picked. The row's bottom view holds the
 * attachments, add sub-item and cancel buttons.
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

    /**
     * Stores the item's completion and redraws it: status 0 completes it ("Completar", or a
     * requirement met, as ItemListUpdateTask sends after a matching scan); any other status reopens it.
     */
    public void udpdateComplet(int position, int status, String originId) {
        Activity item = items.get(position);
        item.setCompleted(status == 0);
        DatabaseHelper.getActivityTable().update(item);
        notifyItemChanged(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No row layout for this list is in the resources; the row is built here: a swipe layout
        // whose bottom view holds the attachments, add and cancel buttons and whose surface holds
        // the title and the complete button.
        SwipeLayout row = new SwipeLayout(parent.getContext());
        android.widget.LinearLayout bottom = new android.widget.LinearLayout(parent.getContext());
        bottom.setGravity(android.view.Gravity.END);
        for (String label : new String[]{"Adjuntos", "Agregar", "Cancelar"}) {
            Button action = new Button(parent.getContext());
            action.setText(label);
            bottom.addView(action);
        }
        row.addView(bottom);
        android.widget.LinearLayout surface = new android.widget.LinearLayout(parent.getContext());
        surface.setBackgroundColor(android.graphics.Color.WHITE);
        surface.addView(new TextView(parent.getContext()));
        Button button = new Button(parent.getContext());
        surface.addView(button);
        row.addView(surface);
        return new ItemViewHolder(row, (TextView) surface.getChildAt(0), button,
                (Button) bottom.getChildAt(0), (Button) bottom.getChildAt(1), (Button) bottom.getChildAt(2));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Activity item = items.get(position);
        holder.title.setText(item.getTitle());
        // CompleteItemClickListener reads the text: "Completar" completes an item without a
        // requirement, anything else reopens it; an item with a requirement is asked for it.
        holder.completeButton.setText(item.isCompleted() ? "Completado" : "Completar");
        holder.swipeLayout.addSwipeListener(new SwipeCallbackListener(holder));
        // The listeners take the list's activity (originId) for its permissions and state.
        holder.completeButton.setOnClickListener(new CompleteItemClickListener(holder, originId, item, position, activity));
        holder.attachmentsButton.setOnClickListener(new AttachmentClickListener(holder, activity, item, originId,
                !DatabaseHelper.getActivityTable().getChildItemList(item.getActivityID()).isEmpty(), position));
        holder.addButton.setOnClickListener(new AddSubItemClickListener(holder, originId, activity, item));
        holder.cancelButton.setOnClickListener(new CancelItemClickListener(holder, originId, activity, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        final SwipeLayout swipeLayout;
        final TextView title;
        final Button completeButton;
        final Button attachmentsButton, addButton, cancelButton;

        ItemViewHolder(SwipeLayout itemView, TextView title, Button completeButton,
                       Button attachmentsButton, Button addButton, Button cancelButton) {
            super(itemView);
            this.swipeLayout = itemView;
            this.title = title;
            this.completeButton = completeButton;
            this.attachmentsButton = attachmentsButton;
            this.addButton = addButton;
            this.cancelButton = cancelButton;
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
