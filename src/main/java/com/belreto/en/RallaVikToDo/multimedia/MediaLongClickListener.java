/*
 * Long-click handler for a MultimediaGridAdapter grid item. While the note's activity is not
 * completed, it stores the note's content path on the adapter and opens the adapter's dialog at
 * the position of the item's status layout.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.view.View;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Note;

class MediaLongClickListener implements View.OnLongClickListener {

    final MultimediaGridAdapter.MediaGridViewHolder holder;
    final MultimediaGridAdapter adapter;

    MediaLongClickListener(final MultimediaGridAdapter.MediaGridViewHolder holder, final MultimediaGridAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(final View view) {
        // For a completed activity nothing happens, but the long click is still consumed below.
        if (!DatabaseHelper.getActivityTable().get(holder.note.getActivityId()).isCompleted()) {
            // When the bound note has no content path, the note is reloaded from the database, so
            // the dialog gets the stored path and data.
            if (holder.note.getContentPath() == null) {

                Note mediaToShow = DatabaseHelper.getNoteTable().get(holder.note.getNoteId());
                holder.adapter.path = mediaToShow.getContentPath();

                holder.adapter.showDialog(holder.adapter.getRelativeLeft(holder.statusLayout), holder.adapter.getRelativeTop(holder.statusLayout), mediaToShow);
            } else {

                holder.adapter.path = holder.note.getContentPath();
                holder.adapter.showDialog(holder.adapter.getRelativeLeft(holder.statusLayout), holder.adapter.getRelativeTop(holder.statusLayout), holder.note);
            }
        }

        // Returning true consumes the long click in every case, so the view does not also treat it
        // as a normal click.
        return true;
    }
}
