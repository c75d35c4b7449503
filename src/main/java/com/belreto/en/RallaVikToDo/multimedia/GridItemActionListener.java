/*
 * Maps a tap on the grid activity's list to an action chosen by the activity's tabActivity value
 * and the tapped position. Values 18 and 22 run a single action whatever the position, while 20
 * and 24 choose by position. Any other value or position does nothing, and long presses are
 * ignored.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.view.View;

import com.belreto.en.RallaVikToDo.ui.RecyclerItemClickListener;

class GridItemActionListener implements RecyclerItemClickListener.ItemClickCallback {
    final MultimediaGridActivity activity;

    GridItemActionListener(MultimediaGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch(activity.tabActivity){
            case 18:
                activity.pickFile();
                break;
            case 20:
                // Positions 0 to 3 call pickImage, addPhoto, openSignActivity and openGallery.
                // Higher positions are ignored.
                switch(position) {
                    case 0:
                        activity.pickImage();
                        break;
                    case 1:
                        activity.addPhoto();
                        break;
                    case 2:
                        activity.openSignActivity();
                        break;
                    case 3:
                        activity.openGallery();
                        break;
                }
                break;
            case 22:
                activity.openTextNotes();
                break;
            case 24:
                // Reaches openGallery at position 2 rather than 3. No break is needed because this
                // is the last case.
                switch(position){
                    case 0:
                        activity.pickVideo();
                        break;
                    case 1:
                        activity.openTakeVideo();
                        break;
                    case 2:
                        activity.openGallery();
                        break;
                }
        }
    }

    @Override
    public void onItemLongClick(View childView, int position) {

    }
}
