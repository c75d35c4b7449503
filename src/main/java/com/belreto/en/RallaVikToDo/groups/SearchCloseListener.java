/*
 * Search close listener that notifies the groups adapter of a data change and returns false,
 * keeping the default close handling.
 */
package com.belreto.en.RallaVikToDo.groups;

import androidx.appcompat.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {

    final GroupsFragmentList list;

    SearchCloseListener(GroupsFragmentList list) {
        this.list = list;
    }

    @Override
    public boolean onClose() {
        list.adapter.notifyDataSetChanged();
        return false;
    }
}
