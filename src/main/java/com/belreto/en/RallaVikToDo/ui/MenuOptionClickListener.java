package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.events.NavigationOptionEvent;
import com.belreto.en.RallaVikToDo.model.MenuOptionModel;
import com.belreto.en.RallaVikToDo.model.ReminderInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Routes a menu child tap onto the event bus.
 */
class MenuOptionClickListener implements View.OnClickListener {
    final ChildOptionViewHolder holder;
    final ReminderInfo item;

    MenuOptionClickListener(ChildOptionViewHolder holder, ReminderInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // Payload order is fixed: the literal "category", then label, then identifier. The drawer
        // builds its category rows with the category id as label and the shown title as
        // identifier, the order TasksFragment.openCategory(id, title) reads.
        JSONArray data = new JSONArray();
        data.put("category");
        data.put(item.getLabel());
        data.put(item.getIdentifier());

        MenuOptionModel opt = new MenuOptionModel();
        // Enabled items post event 23 with their details; disabled ones post event 5 plus an
        // ActionChangedEvent carrying the JSON array.
        if(item.isEnabled()){
            EventBus.getDefault().post(new NavigationOptionEvent(23, item.getLabel(), item.getIdentifier(), item.getDescription()));
        } else {
            EventBus.getDefault().post(new NavigationOptionEvent(5));
            EventBus.getDefault().post(new ActionChangedEvent(data.toString()));
        }


    }
}
