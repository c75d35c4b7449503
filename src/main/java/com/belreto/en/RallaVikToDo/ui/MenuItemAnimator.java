package com.belreto.en.RallaVikToDo.ui;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the drawer's option list; reuses the same view holder when an option changes,
 * so expanding or collapsing a group does not swap the row.
 */
class MenuItemAnimator extends DefaultItemAnimator {

    final NavigationViewFragment fragment;

    MenuItemAnimator(NavigationViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
