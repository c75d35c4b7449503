/*
 * Recycler item click callback for ListAdjuntosActivity: a tap opens the participant at that
 * position in the activity's attachments list, and long presses do nothing.
 */
package com.belreto.en.RallaVikToDo.lists;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.Participant;
import com.belreto.en.RallaVikToDo.ui.RecyclerItemClickListener;

/**
 * Handles item click events.
 */
class AttachmentClickListener implements RecyclerItemClickListener.ItemClickCallback {

    final ListAdjuntosActivity activity;

    AttachmentClickListener(ListAdjuntosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Participant participant = activity.attachments.get(position);
        activity.openAttachment(participant);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Nothing to do
    }

}
