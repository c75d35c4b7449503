/*
 * Handles a tap on the contacts option of a MultimediaGridAdapter dialog by listing who a note is
 * shared with. It closes the adapter's dialog first and does nothing more unless the adapter holds
 * a path. For a note created by someone else, the map holds one entry, the note's display text
 * with the value 9999. For the current user's own note, it is the SharedAcceptance result for the
 * note id. The map is shown through a TagListAdapter in a new AlertDialog.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.HashMap;

class ContactsClickListener implements View.OnClickListener {
    final MultimediaGridAdapter adapter;
    final Note item;

    ContactsClickListener(MultimediaGridAdapter adapter, Note item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.adapter.dialog.cancel();
        if (this.adapter.path != null) {
            HashMap<String, Integer> sharedWithNames = new HashMap<>();
            sharedWithNames.clear();
            // getCreatedBy is called without a null check, so a note with no creator throws here.
            if (!item.getCreatedBy().equals(ProfileManager.getInstance().getUser().getUserId())) {
                String noteName = AppUtils.getNoteDisplayText(item);
                sharedWithNames.put(noteName, 9999);
            } else {
                sharedWithNames = DatabaseHelper.getSharedActivityTable().SharedAcceptance(item.getNoteId());
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            LayoutInflater inflater = (LayoutInflater) this.adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.layout_list_tags, null);
            builder.setView(dialogView);
            ListView dialogList = (ListView) dialogView.findViewById(R.id.tag_list);
            // This local shadows the adapter field's name; this.adapter still means the grid
            // adapter.
            TagListAdapter adapter = new TagListAdapter(sharedWithNames, this.adapter.context);
            dialogList.setAdapter(adapter);

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
