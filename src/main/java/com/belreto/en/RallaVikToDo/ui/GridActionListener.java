/*
 * Routes a tap on a grid item to an activity action. The action is chosen first by the activity's
 * mode and then, for some modes, by the item's position.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

class GridActionListener implements RecyclerItemClickListener.ItemClickCallback {

   final GridActivity activity;

   GridActionListener(GridActivity a) {
      activity = a;
   }

   @Override public void onItemClick(View view, int p) {
      // Modes 18 and 22 ignore the position. Mode 20 maps positions 0 to 2 to takePhoto, addPhoto
      // and recordAudio, and mode 24 maps 0 and 1 to shareContact and addContact. Any other mode
      // or position does nothing.
      switch (activity.mode) {
         case 18:
            activity.openMedia();
            break;
         case 20:
            switch (p) {
               case 0:
                  activity.takePhoto();
                  break;
               case 1:
                  activity.addPhoto();
                  break;
               case 2:
                  activity.recordAudio();
                  break;
            }
            break;
         case 22:
            activity.shareLocation();
            break;
         case 24:
            switch (p) {
               case 0:
                  activity.shareContact();
                  break;
               case 1:
                  activity.addContact();
                  break;
            }
            break;
      }
   }

   /**
    * Long presses are ignored.
    */
   @Override public void onItemLongClick(View view, int position) {

   }
}
