/*
 * Long-press handler for an unfinished activity. It opens the shortcuts dialog when the
 * first-level permission mask has bit 9 set; otherwise it shows the no-permission dialog for
 * "Attach".
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.SharedPermission;

class AttachLongClickListener implements View.OnLongClickListener {
    final BottomsheetdialogFragment fragment;

    AttachLongClickListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!fragment.completed) {
            SharedPermission sharedPermission = DatabaseHelper.getSharedPermissionTable().getByActivityID(fragment.activityId);
            // With no stored shared permission, the default 1023 sets bits 0 through 9, so the
            // check below passes.
            int flag2 = 1023;
            if (sharedPermission != null)
                flag2 = sharedPermission.getFirstLevelPermissionMask();
            if ((flag2 & (1 << 9)) == (1 << 9))
                fragment.showShortcutsDialog();
            else
                fragment.showNoPermissionDialog("Attach");
        }
        // Returns true even when the activity is completed, so the long press is always consumed.
        return true;
    }
}
