/*
 * Gives the first grid item two spans and every other item one.
 */
package com.belreto.en.RallaVikToDo.tigres;

import androidx.recyclerview.widget.GridLayoutManager;

public final class TwitterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   TwitterSpanSizeLookup() {
   }

   @Override
   public int getSpanSize(int position) {
      if (position == 0) {
         return 2;
      } else {
         // Both ternary branches return 1, so position 2 gives 1 and position 7 also gives 1.
         return position != 1 && position != 2 ? 1 : 1;
      }
   }
}
