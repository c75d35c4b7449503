/*
 * Bottom-sheet signature action that closes the shortcuts dialog and writes the current user,
 * enabled state, activity id and note type into static fields of MultimediaGridActivity. It then
 * opens SignActivity with the TASK origin and the fragment's activity id.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.SignActivity;
import com.belreto.en.RallaVikToDo.multimedia.MultimediaGridActivity;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

class BottomSheetSignListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    BottomSheetSignListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shortcutsDialog.cancel();
        // These static fields are state shared across screens and are set before startActivity.
        // ProfileManager must already hold a user with an account, since the getUser and
        // getAccount chain has no null checks.
        MultimediaGridActivity.userId = ProfileManager.getInstance().getUser().getAccount().getId();
        MultimediaGridActivity.isEnabled = true;
        MultimediaGridActivity.userName = ProfileManager.getInstance().getUser().getFullName();
        MultimediaGridActivity.activityId = fragment.activityId;
        MultimediaGridActivity.lastNoteTypeId = "38ABA34C-91CF-4A6F-90B0-D25DA036EA36";
        Intent intent = new Intent(fragment.getActivity(), SignActivity.class);
        intent.putExtra("Activity_ID_ORIGEN", "TASK");
        intent.putExtra("FROM", "BOTTOM");
        intent.putExtra("activityId", fragment.activityId);
        intent.putExtra("imgBackground", "");
        fragment.startActivity(intent);
    }
}
