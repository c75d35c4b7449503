package com.belreto.en.RallaVikToDo.lists.events;

import com.belreto.en.RallaVikToDo.model.Activity;

/**
 * A list item was picked in the mapping spinner: its text, the activity it hangs from, its
 * position and whether the item is edited.
 */
public class ItemUpdate {

    public String text;
    public Activity activity;
    public int position;
    public boolean flag;

    public ItemUpdate(String text, Activity activity, int position, boolean flag) {
        this.text = text;
        this.activity = activity;
        this.position = position;
        this.flag = flag;
    }
}
