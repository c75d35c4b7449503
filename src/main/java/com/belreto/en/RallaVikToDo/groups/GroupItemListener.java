/*
 * Click callback for the groups list. A long press asks the list to confirm deleting the pressed
 * group, and a tap opens SchoolGroupsActivity for it with the group's id and title as extras. Both
 * paths index into filteredGroups when it is non-null and into groups otherwise, so position must
 * refer to whichever list the adapter shows.
 */
package com.belreto.en.RallaVikToDo.groups;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.SchoolGroupsActivity;
import com.belreto.en.RallaVikToDo.ui.RecyclerItemClickListener;

class GroupItemListener implements RecyclerItemClickListener.ItemClickCallback {

    final GroupsFragmentList list;

    GroupItemListener(GroupsFragmentList list) {
        this.list = list;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (list.filteredGroups != null) {
            list.confirmDeleteGroup(list.filteredGroups.get(position).getGroupId());
        } else {
            list.confirmDeleteGroup(list.groups.get(position).getGroupId());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The new intent replaces whatever intent the list held before.
        list.intent = new Intent(list.getContext(), SchoolGroupsActivity.class);

        if (list.filteredGroups != null) {
            list.intent.putExtra("groupID", list.filteredGroups.get(position).getGroupId());
            list.intent.putExtra("Title", list.filteredGroups.get(position).getTitle());
        } else {
            list.intent.putExtra("groupID", list.groups.get(position).getGroupId());
            list.intent.putExtra("Title", list.groups.get(position).getTitle());
        }

        list.getActivity().startActivity(list.intent);
    }
}
