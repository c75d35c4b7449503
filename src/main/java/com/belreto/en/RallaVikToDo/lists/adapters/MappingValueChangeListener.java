package com.belreto.en.RallaVikToDo.lists.adapters;

import android.widget.NumberPicker;

import com.belreto.en.RallaVikToDo.lists.events.ItemUpdate;
import com.belreto.en.RallaVikToDo.model.Activity;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Turns a number-picker choice into an ItemUpdate event that picks the item the new one depends
 * on.
 */
class MappingValueChangeListener implements NumberPicker.OnValueChangeListener {
    final MappingSpinnerAdapter adapter;
    final String[] values;
    final List<Activity> items;

    MappingValueChangeListener(MappingSpinnerAdapter adapter, String[] values, List<Activity> items) {
        this.adapter = adapter;
        this.values = values;
        this.items = items;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The new picker value indexes the labels, so the values array must cover the picker's
        // whole range.
        final String localValue = values[newVal];
        Activity dependenceActivity;
        // Index 0 with no items sends a fresh activity with an empty mapping and false as the
        // final flag.
        if (newVal == 0) {
            if (items.size() == 0) {
                Activity newActivity = new Activity();
                newActivity.setNumericalMapping("");
                EventBus.getDefault().post(new ItemUpdate(localValue, newActivity, newVal, false));

            } else {
                dependenceActivity = items.get(0);
                EventBus.getDefault().post(new ItemUpdate(localValue, dependenceActivity, newVal, true));
            }
        } else {
            // For 1..size-1, the previous item takes the id and mapping of the item at the chosen
            // index.
            if (newVal < items.size()) {
                try {
                    // If a lookup throws, the catch uses the last item. That
                    // item then copies its own id and mapping.
                    dependenceActivity = items.get(newVal - 1);
                    final Activity myActivitiAux = items.get(newVal);
                    dependenceActivity.setPreviousActivityID(myActivitiAux.getActivityID());
                    dependenceActivity.setNumericalMapping(myActivitiAux.getNumericalMapping());
                    EventBus.getDefault().post(new ItemUpdate(localValue, dependenceActivity, newVal, true));
                } catch (Exception ex) {
                    dependenceActivity = items.get(items.size() - 1);
                    final Activity myActivitiAux = items.get(items.size() - 1);
                    dependenceActivity.setPreviousActivityID(myActivitiAux.getActivityID());
                    dependenceActivity.setNumericalMapping(myActivitiAux.getNumericalMapping());
                    EventBus.getDefault().post(new ItemUpdate(localValue, dependenceActivity, newVal, true));
                }
            } else {
                // An index of size or more sends item newVal-1 as it is, which throws when newVal-1 is size or
                // more.
                EventBus.getDefault().post(new ItemUpdate(localValue, items.get(newVal - 1), newVal, false));
            }
        }
    }
}
