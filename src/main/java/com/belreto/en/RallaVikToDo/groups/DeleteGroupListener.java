/*
 * Dialog button listener that deletes one group by id: on click it logs the id, deletes the group
 * row and its group-contact links, then has the groups list reload so the deleted group disappears
 * from view.
 */
package com.belreto.en.RallaVikToDo.groups;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import common.internal.logging.Logger2;

class DeleteGroupListener implements DialogInterface.OnClickListener {

    final GroupsFragmentList list;
    final String groupId;

    DeleteGroupListener(GroupsFragmentList list, String groupId) {
        this.list = list;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger2.log("Value: " + groupId);
        DatabaseHelper.getGroupsTable().deleteByID(groupId);
        DatabaseHelper.getGroupsContactsTable().deleteByGroupID(groupId);
        list.reloadGroups();
    }
}
