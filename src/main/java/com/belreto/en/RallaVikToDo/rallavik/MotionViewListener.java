/*
 * Keeps the text and image edit panels and the toolbars in step with what the user selects or
 * drags on the motion view.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belreto.en.RallaVikToDo.rallavik.entity.ActivityEntity;
import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationItem;
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;
import com.belreto.en.RallaVikToDo.rallavik.widget.MotionView;

class MotionViewListener implements MotionView.ItemClickListener {
    final DecorationCardActivity activity;

    MotionViewListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEntitySelected(@Nullable MotionEntity entity) {
        // A null entity fails every instanceof check and lands in the last branch. That branch
        // hides both panels and collapses any expanded toolbar.
        if (entity instanceof DecorationItem) {
            activity.textEditPanel.setVisibility(View.VISIBLE);
            activity.imageEditPanel.setVisibility(View.GONE);
        } else if (entity instanceof ActivityEntity) {
            // Selecting an image entity hides only the text panel, and the image panel keeps
            // whatever visibility it had.
            activity.textEditPanel.setVisibility(View.GONE);
        } else {
            activity.textEditPanel.setVisibility(View.GONE);
            activity.imageEditPanel.setVisibility(View.GONE);
            if (activity.mainToolbar.isExpanded()) {
                activity.mainToolbar.collapse();
            }
            if (activity.homeToolbar.isExpanded()) {
                activity.homeToolbar.collapse();
            }
        }
    }

    @Override
    public void onEntityMoveStart(@NonNull MotionEntity entity) {
        // Dragging an image shows its panel, and dragging text shows the text panel and opens the
        // text editor. Dragging anything else hides the image panel.
        if (entity instanceof ActivityEntity) {
            if (activity.imageEditPanel.getVisibility() == View.GONE) {
                activity.imageEditPanel.setVisibility(View.VISIBLE);
            }
        } else if (entity instanceof DecorationItem) {
            activity.textEditPanel.setVisibility(View.VISIBLE);
            activity.editSelectedText();
        } else {
            activity.imageEditPanel.setVisibility(View.GONE);
        }
    }
}
