/*
 * On a pull-to-refresh, calls getDataNext on the held TwitterActivity with that activity's current
 * contador value.
 */
package com.belreto.en.RallaVikToDo.tigres;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

final class TwitterSwipeRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
   final TwitterActivity activity;

   @Override
   public final void onRefresh(SwipyRefreshLayoutDirection direction) {
      // The direction argument is ignored, so a pull from either end runs the same call.
      this.activity.getDataNext(activity.contador);
   }

   TwitterSwipeRefreshListener(TwitterActivity activity) {
      this.activity = activity;
   }
}
