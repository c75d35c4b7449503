/*
 * Receives the group the user picked in the dialog opened by GroupClickListener, and prints the
 * parking ticket for that id through the listener's activity.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class GroupSelectCallback implements UtilActivity.GroupSelectedListener {
    final GroupClickListener listener;

    GroupSelectCallback(GroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGroupSelected(@NotNull String groupId) {
        listener.activity.printParkingTicket(groupId);
    }
}
