/*
 * On a pull-to-refresh, calls getDataNext on the held TigreTvActivity with that activity's current
 * contador value.
 */
package com.belreto.en.RallaVikToDo.tigres;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

final class TigreSwipeRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
   final TigreTvActivity activity;

   @Override
   public final void onRefresh(SwipyRefreshLayoutDirection direction) {
      // The direction argument is ignored, so a pull from either end triggers the same call.
      this.activity.getDataNext(activity.contador);
   }

   TigreSwipeRefreshListener(TigreTvActivity activity) {
      this.activity = activity;
   }
}
