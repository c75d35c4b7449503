/*
 * Runnable that appends the items of one fetched feed page to the activity's adapter, then stops
 * the swipe layout's refresh spinner.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import app.feed.model.TwitterFeed;
import com.belreto.en.RallaVikToDo.cams.presentation.adapters.TwitterAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

final class TwitterPageUpdater implements Runnable {

    @Override
    public final void run() {
        TwitterAdapter adapter = activity.getAdapter();
        // The adapter and the refresh layout are null-checked separately, so the spinner is
        // stopped even when there is no adapter to take the items.
        if (adapter != null) {
            adapter.addItems(page.getItems());
        }
        SwipyRefreshLayout refreshLayout = activity.getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    TwitterPageUpdater(final TwitterActivity activity, final TwitterFeed page) {
        super();
        this.activity = activity;
        this.page = page;
    }

    final TwitterActivity activity;
    final TwitterFeed page;
}
