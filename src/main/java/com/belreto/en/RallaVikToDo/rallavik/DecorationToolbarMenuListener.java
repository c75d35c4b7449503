/*
 * Maps each item of the decoration activity's floating menu toolbar to one activity action. Camera
 * opens the photo source dialog, clear refreshes the motion view, zone loads zones and color
 * change opens the background color dialog. Add text clears the selection before adding a text
 * sticker, and the image list loads products. Unknown ids and long clicks do nothing.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.MenuItem;

import com.belreto.qbitsapp.todo.cams.R;
import com.github.rubensousa.floatingtoolbar.FloatingToolbar;

class DecorationToolbarMenuListener implements FloatingToolbar.ItemClickListener {
    final DecorationCardActivity activity;

     DecorationToolbarMenuListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    public void onItemLongClick(MenuItem menuItem) {
    }

    public void onItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_camera:
                this.activity.showPhotoSourceDialog();
                return;
            case R.id.menu_clear:
                this.activity.refreshMotionView();
                return;
            case R.id.menu_zone:
                this.activity.loadZones();
                return;
            case R.id.menu_color_changed:
                this.activity.showBackgroundColorDialog();
                return;
            case R.id.menu_add_text:
                // Unselecting first means the new text sticker is added while no other entity is
                // selected.
                this.activity.motionView.unselectEntity();
                this.activity.addTextSticker();
                return;
            case R.id.menu_img_list:
                this.activity.loadProducts();
                return;
            default:
                return;
        }
    }
}
