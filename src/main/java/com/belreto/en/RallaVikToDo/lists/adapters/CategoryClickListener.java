/*
 * Handles a tap on a list row. Except on N900, it reads the fourth-level permission of the
 * category from the share record assigned to the current user, and a stored mask with bit 1 clear
 * posts NoPermissionEvent. Otherwise it reads the origin activity's detail. For several fixed type
 * strings and the numeric types 16 and 17 it opens the chat of the list's first item, or toasts
 * when the list is empty. Every other case records a read timestamp, posts ValueEvent with the row
 * position and starts ItemListActivity. Any exception is logged through Logger2, and the tap ends
 * with no message.
 */
package com.belreto.en.RallaVikToDo.lists.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.lists.ItemListActivity;
import com.belreto.en.RallaVikToDo.lists.ListPlaceholder;
import com.belreto.en.RallaVikToDo.lists.events.NoPermissionEvent;
import com.belreto.en.RallaVikToDo.lists.events.ValueEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

class CategoryClickListener implements View.OnClickListener {

    final AdapterLists.ListViewHolder adapter;
    final Category category;
    /**
     * Origin activity id. It is used for the detail lookup and passed on as Activity_ID_ORIGEN.
     */
    final String activityId;
    final Context context;
    /**
     * Row position, carried in ValueEvent.
     */
    final int position;

    CategoryClickListener(AdapterLists.ListViewHolder adapter, Category category, String activityId, Context context, int position) {
        this.adapter = adapter;
        this.category = category;
        this.activityId = activityId;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        try {
            // Stays null on N900, so the permission test below lets the tap through.
            SharedPermission sharedPermission = null;
            if(!AppUtils.isN900Device())
             sharedPermission = DatabaseHelper.getSharedPermissionTable().getCategoryID(category.getCategoryId(), DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(category.getActivityId(), ProfileManager.getInstance().getUser().getAccount().getUserId()).getSharedActivityId());

            // A missing permission is allowed. For example, a stored mask of 2 (bit 1 clear) is
            // refused, while 3 opens the list.
            if (sharedPermission != null && (sharedPermission.getFourthLevelPermissionMask() & 1) != 1) {
                EventBus.getDefault().post(new NoPermissionEvent());
            } else {

                // The detail comes from the origin activity, not from the category.
                ActivityDetail activityList = DatabaseHelper.getActivityTable().getActivitiesDetail(activityId);

                // A null detail means the tap does nothing.
                if(activityList != null) {

                    // A null activity type string or category id falls through to the plain list screen.
                    if (activityList.getActivityTypeString() == null || category.getCategoryId() == null) {

                        // The current UTC minute timestamp and the category id are passed to the
                        // was-read update before navigation.
                        DatabaseHelper.getActivityTable().updateToDoListItemWasReadByToDoListID(AppUtils.utcTimestampMinute(), category.getCategoryId());
                        EventBus.getDefault().post(new ValueEvent(position));

                        Intent activityEA = new Intent(context, ItemListActivity.class);
                        activityEA.putExtra("Category_ID", category.getCategoryId());
                        activityEA.putExtra("title_Category", category.getName());
                        activityEA.putExtra("Activity_ID_ORIGEN", activityId);
                        context.startActivity(activityEA);
                    } else if (activityList.getActivityTypeString().equals("E124E3A7-3A53-4EFA-8143-B4F037FDAE22")
                            || activityList.getActivityType() == 17
                            || activityList.getActivityTypeString().equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3")
                            || activityList.getActivityTypeString().equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB")
                            || activityList.getActivityTypeString().equals("D2B422EF-B472-46F3-B905-539AC6234A7F")
                            || activityList.getActivityType() == 16) {

                        // Items of this list, looked up by category id. The chat is opened for the
                        // first one.
                        List<Activity> toDoListItems = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(category.getCategoryId());
                        // An empty list shows a toast and skips the read update and the event.
                        if (toDoListItems.size() > 0) {

                            DatabaseHelper.getActivityTable().updateToDoListItemWasReadByToDoListID(AppUtils.utcTimestampMinute(), category.getCategoryId());
                            // ListPlaceholder is posted before the chat is opened.
                            EventBus.getDefault().post(new ListPlaceholder());
                            adapter.openChat(context, toDoListItems.get(0).getActivityID());

                        } else {
                            Toast.makeText(context, "Aun no cuentas con participantes", Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        // Same steps as the null branch above, for types not listed in the chat
                        // test.
                        DatabaseHelper.getActivityTable().updateToDoListItemWasReadByToDoListID(AppUtils.utcTimestampMinute(), category.getCategoryId());
                        EventBus.getDefault().post(new ValueEvent(position));

                        Intent activityEA = new Intent(context, ItemListActivity.class);
                        activityEA.putExtra("Category_ID", category.getCategoryId());
                        activityEA.putExtra("title_Category", category.getName());
                        activityEA.putExtra("Activity_ID_ORIGEN", activityId);
                        context.startActivity(activityEA);

                    }
                }
            }
        } catch (Exception exception) {
            // Only the exception message is logged, not the stack trace.
            common.internal.logging.Logger2.error(exception.getMessage());
        }


    }
}
