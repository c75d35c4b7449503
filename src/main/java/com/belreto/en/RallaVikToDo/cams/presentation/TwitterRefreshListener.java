/*
 * Loads the page at the activity's current page cursor whenever the swipe layout triggers a
 * refresh.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

final class TwitterRefreshListener implements SwipyRefreshLayout.OnRefreshListener {

    @Override
    public final void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The swipe direction is ignored, so a pull from either end requests the same cursor page.
        activity.loadPage(activity.getPageCursor());
    }

    TwitterRefreshListener(final TwitterActivity activity) {
        super();
        this.activity = activity;
    }

    final TwitterActivity activity;
}
