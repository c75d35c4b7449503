/*
 * Row holder for a top-level entry of the expandable navigation list. bind styles the bold title,
 * icon and count badge from a MenuOptionModel. A click lets the library expand or collapse the row
 * and, for entries with no children, posts a navigation event for the entry's section.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.belreto.en.RallaVikToDo.events.NavigationOptionEvent;
import com.belreto.en.RallaVikToDo.model.MenuOptionModel;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;

public class MenuOptionViewHolder extends ParentViewHolder {

    public TextView title;
    public TextView badge;

    public MenuOptionViewHolder(View itemView) {
        super(itemView);

        title = (TextView)itemView.findViewById(R.id.option_title);
        badge = (TextView) itemView.findViewById(R.id.tab_badge_nav);
    }

    public void bind(MenuOptionModel option) {
        title.setTypeface(null, Typeface.BOLD);
        title.setText(option.getTitle());
        title.setTextColor(itemView.getResources().getColor(android.R.color.white));
        Drawable dr = itemView.getResources().getDrawable(option.getIcon());
        dr.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));
        // A non-zero color tints the icon through a LightingColorFilter whose added color is the
        // option's color, and shrinks the icon from 24dp to 18dp.
        if(option.getColor()!=0){
            dr.setColorFilter(new LightingColorFilter(0xFF444444, option.getColor()));
            dr.setBounds(0, 0, AppUtils.dpToPx(18f), AppUtils.dpToPx(18f));
        }

        if(option.getCount() > 0){
            badge.setVisibility(View.VISIBLE);
            badge.setText(""+option.getCount());
        } else {
            badge.setVisibility(View.GONE);
            // The text is cleared as well, so a recycled row shows no stale count.
            badge.setText("");
        }
        title.setCompoundDrawables(dr, null, null, null);
        title.setCompoundDrawablePadding(AppUtils.dpToPx(16f));


    }

    @Override
    public void onClick(View v) {
        // The base class keeps its own expand and collapse handling for the click.
        super.onClick(v);
        // getParent() returns the bound parent, which must be a MenuOptionModel; any other type
        // would throw ClassCastException.
        MenuOptionModel option = (MenuOptionModel) getParent();
        // options without children navigate directly
        if (getParent().getChildList().size() == 0) {
            EventBus.getDefault().post(new NavigationOptionEvent(option.getSection()));
        }

    }
}
