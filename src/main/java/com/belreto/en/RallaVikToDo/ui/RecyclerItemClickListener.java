package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on RecyclerView rows into click and long-click callbacks by way of a
 * GestureDetector.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
   /**
    * Callback for handling clicks
    */
   public interface ItemClickCallback {
      /**
       * On item long clicked.
       *
       * @param vw       the view
       * @param position the position
       */
      void onItemLongClick(View vw, int position);

      /**
       * On item clicked.
       *
       * @param vw       the view
       * @param position the position
       */
      void onItemClick(View vw, int position);
   }

   /**
    * Instantiates a new Recycler item click listener.
    *
    * @param context  the context
    * @param recyclerView  the recycle view
    * @param listener the listener
    */
   public RecyclerItemClickListener(final Context context, final RecyclerView recyclerView, final ItemClickCallback listener) {
      this.listener = listener;
      // The gesture listener gets the same callback, so long presses reach it directly.
      gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this, recyclerView, listener));
   }

   @Override
   public boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
      final View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
      // The detector returns true only for a completed single tap, so touch-down and move events
      // do not fire a click.
      if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
         listener.onItemClick(childView, recyclerView.getChildPosition(childView));
      }

      // Returning false never steals events, so the list still scrolls normally.
      return false;
   }

   @Override
   public void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
   }

   @Override
   public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
   }

   private GestureDetector gestureDetector;
   private ItemClickCallback listener;
}
