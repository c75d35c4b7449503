/*
 * Opens the SettingContact screen for one row of the shared-contact adapter, passing the contact's
 * name and both permission masks as extras. The masks come from the stored shared permission that
 * matches the row's shared and activity IDs. Fixed defaults are used when the row has no shared ID
 * or no match is stored. Nothing happens while the adapter's clickable flag is false.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.permisos.SettingContact;

class ContactPermissionClickListener implements View.OnClickListener {
    /**
     * Row index captured when the row view was built; at click time it indexes adapter.contacts,
     * so that index must still exist then.
     */
    final int position;
    final SharedContactListAdapter adapter;

    ContactPermissionClickListener(SharedContactListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickable) {
            SharedPermission sharedPermission = null;

            // A null or empty shared activity ID skips the table lookup and goes straight to the
            // default masks.
            if (adapter.contacts.get(position).getSharedActivityId() != null &&
                    !adapter.contacts.get(position).getSharedActivityId().equals("")) {
                sharedPermission = DatabaseHelper.getSharedPermissionTable().getBySharedID(adapter.contacts.get(position).getSharedActivityId(), adapter.contacts.get(position).getActivityId());
                if (sharedPermission == null) {
                    sharedPermission = new SharedPermission();
                    // Default first-level mask 1004 is 1023 with bits 0, 1 and 4 cleared. The
                    // second-level default 67108863 sets bits 0 through 25.
                    sharedPermission.setFirstLevelPermissionMask(1004);
                    sharedPermission.setSecondLevelPermissionMask(67108863);
                }
            } else {
                sharedPermission = new SharedPermission();
                sharedPermission.setFirstLevelPermissionMask(1004);
                sharedPermission.setSecondLevelPermissionMask(67108863);
            }

            Intent intent = new Intent(adapter.context,
                    SettingContact.class);
            intent.putExtra("NameContact", adapter.contacts.get(position).getAssignedUserFullName());
            intent.putExtra("PermisoContact", sharedPermission.getFirstLevelPermissionMask());
            intent.putExtra("PermisosSecondLevel", sharedPermission.getSecondLevelPermissionMask());

            adapter.context.startActivity(intent);
        }
    }
}
