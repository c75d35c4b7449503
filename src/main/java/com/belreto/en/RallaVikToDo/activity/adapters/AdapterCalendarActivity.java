package com.belreto.en.RallaVikToDo.activity.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.ToDoCategoryIconMapper;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

/**
 * Shows one row per ActivityDetail with its title and a category icon. The adapter
 * works on the list it is given rather than a copy, so update() changes the caller's list too.
 */
public class AdapterCalendarActivity extends RecyclerView.Adapter<AdapterCalendarActivity.CalendarViewHolder> {

    List<ActivityDetail> activityDetailContractList;
    Context context;

    public AdapterCalendarActivity(List<ActivityDetail> activityDetailContractList, Context context) {
        this.activityDetailContractList = activityDetailContractList;
        this.context = context;
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, parent, false);
        return new CalendarViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        ActivityDetail activity = activityDetailContractList.get(position);
        holder.bind(activity);
        // Each row view carries its ActivityDetail as its tag, so code holding only the view can find
        // the item. Rebinding replaces the tag.
        holder.itemView.setTag(activity);
    }

    @Override
    public int getItemCount() {
        return activityDetailContractList.size();
    }

    public class CalendarViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView thumbnail;
        Drawable drawable;
        public View itemView;

        public CalendarViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            thumbnail = itemView.findViewById(R.id.thumbnail_next);
            this.itemView = itemView;
        }

        public void bind(ActivityDetail activity){
            titleText.setText(activity.getTitle());
            // The icon key is the item's category icon plus "_Blue". The result is handed straight
            // to getDrawable, so it must be a valid drawable id.
            drawable = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity.getCategoryIcon()+"_Blue"));
            // Bounds are 24dp square. For example, on a screen where 1dp is 3px, that gives 72 by
            // 72 pixels.
            drawable.setBounds( 0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
            thumbnail.setImageDrawable(drawable);
        }

    }

    /**
     * Clears the list before copying, so passing the same list object would leave it empty. A full
     * notifyDataSetChanged redraws every row.
     */
    public void update(List<ActivityDetail> list) {
        activityDetailContractList.clear();
        activityDetailContractList.addAll(list);
        notifyDataSetChanged();
    }
}
