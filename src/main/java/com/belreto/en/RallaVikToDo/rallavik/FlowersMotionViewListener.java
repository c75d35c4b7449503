/*
 * Reacts to selection changes and double taps in the flowers motion view by showing or hiding the
 * text panel and opening the text editor.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationItem;
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;
import com.belreto.en.RallaVikToDo.rallavik.widget.MotionView;

class FlowersMotionViewListener implements MotionView.ItemClickListener {
    final FlowersCardActivity activity;

     FlowersMotionViewListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

     public void onEntitySelected(@Nullable MotionEntity entity) {
        // The text edit panel shows only for a DecorationItem; a null entity or any other entity
        // type fails instanceof, so the panel is hidden.
        if (entity instanceof DecorationItem) {
            this.activity.textEntityEditPanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.textEntityEditPanel.setVisibility(View.GONE);
        }
    }

     public void onEntityDoubleTap(@NonNull MotionEntity entity) {
        // A double tap opens the text edit dialog for any entity type, not only for a
        // DecorationItem.
        this.activity.showTextEditDialog();
    }
}
