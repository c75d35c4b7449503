package com.belreto.en.RallaVikToDo.cams.presentation;

import app.feed.model.TwitterFeed;
import com.belreto.en.RallaVikToDo.cams.presentation.adapters.TwitterAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Appends a loaded page to the adapter and stops the refresh spinner.
 */
final class TwitterPageUpdater implements Runnable {

    @Override
    public final void run() {
        TwitterAdapter adapter = TwitterActivity.getAdapter(parent.activity);
        if (adapter != null) {
            adapter.addItems(page.getItems());
        }
        // The spinner is stopped even when there is no adapter, so it does not keep spinning.
        SwipyRefreshLayout refreshLayout = TwitterActivity.getRefreshLayout(parent.activity);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    TwitterPageUpdater(final CamsPageLoader parent, final TwitterFeed page) {
        super();
        this.parent = parent;
        this.page = page;
    }

    final CamsPageLoader parent;
    final TwitterFeed page;
}
