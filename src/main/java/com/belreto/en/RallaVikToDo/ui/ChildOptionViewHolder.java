/*
 * Row holder for a child entry of the expandable navigation list. bind fills the title, icon and
 * badge from a ReminderInfo and attaches a MenuOptionClickListener that acts on that same item.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.belreto.en.RallaVikToDo.model.ReminderInfo;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

public class ChildOptionViewHolder extends ChildViewHolder {
    public TextView title;
    public TextView badge;

    public ChildOptionViewHolder(View itemView) {
        super(itemView);

        title = (TextView)itemView.findViewById(R.id.option_title);
        badge = (TextView) itemView.findViewById(R.id.tab_badge_nav);
    }

    public void bind(ReminderInfo reminderInfo) {
        title.setText(reminderInfo.getIdentifier());
        title.setTextColor(itemView.getResources().getColor(android.R.color.white));
        // The icon resource id is taken from getCount(), so it must be a valid drawable id or
        // getDrawable throws.
        Drawable dr = itemView.getResources().getDrawable(reminderInfo.getCount());
        // Compound drawables need explicit bounds, here a 24dp square.
        dr.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));
        title.setCompoundDrawables(dr, null, null, null);
        title.setCompoundDrawablePadding(AppUtils.dpToPx(16f));
        // A new listener is attached on each bind, so a recycled holder always acts on the item it
        // currently shows.
        title.setOnClickListener(new MenuOptionClickListener(this, reminderInfo));
        // The badge number comes from getTimestamp(); zero or a negative value hides the badge.
        if(reminderInfo.getTimestamp()>0){
            badge.setVisibility(View.VISIBLE);
            badge.setText(""+reminderInfo.getTimestamp());

        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
