/*
 * Serves as the gesture detector behind RecyclerItemClickListener. A long press reports the child
 * under the touch point to the callback. A single tap up returns true, which the owner treats as a
 * click.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
   RecyclerGestureListener(final RecyclerItemClickListener owner, final RecyclerView recyclerView, final RecyclerItemClickListener.ItemClickCallback listener) {
      this.owner = owner;
      this.recyclerView = recyclerView;
      this.listener = listener;
   }

   @Override
   public void onLongPress(final MotionEvent event) {
      // A long press outside any child, or with no callback, reports nothing.
      final View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
      if (child != null && listener != null) {
         listener.onItemLongClick(child, recyclerView.getChildPosition(child));
      }

   }

   @Override
   public boolean onSingleTapUp(final MotionEvent event) {
      // This true is what GestureDetector.onTouchEvent passes back to RecyclerItemClickListener,
      // which then calls onItemClick.
      return true;
   }

   final RecyclerItemClickListener owner;
   final RecyclerItemClickListener.ItemClickCallback listener;
   final RecyclerView recyclerView;
}
