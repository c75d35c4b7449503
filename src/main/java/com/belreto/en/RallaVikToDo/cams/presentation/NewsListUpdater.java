/*
 * Runnable that maps a network news response to model objects, hands them to the listener's
 * adapter, and then updates the activity's placeholder: an empty list sets a message chosen by the
 * activity's option, a non-empty list hides the placeholder.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import android.view.View;
import android.widget.TextView;

import app.feed.model.News;
import com.belreto.en.RallaVikToDo.data.mappers.NewsMapper;
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

final class NewsListUpdater implements Runnable {

    @Override
    public final void run() {
        NewsMapper mapper = new NewsMapper();
        List<News> list = mapper.mapNetworkResponseToModel(response);
        parent.adapter.updateList(list);
        // Example: option 2 with no items shows the NoNotificationsAvailable text. With an empty
        // list and an option other than 1 or 2, the placeholder keeps its current text and
        // visibility.
        if (list.isEmpty()) {
            if (parent.activity.getOption() == 1) {
                TextView placeholder = parent.activity.getPlaceholder();
                placeholder.setText(parent.activity.getString(R.string.NoAccidentsAvailable));
            }
            if (parent.activity.getOption() == 2) {
                TextView placeholder = parent.activity.getPlaceholder();
                placeholder.setText(parent.activity.getString(R.string.NoNotificationsAvailable));
            }
        } else {
            // The adapter is updated before this, so the list is already shown when the
            // placeholder is hidden.
            TextView placeholder = parent.activity.getPlaceholder();
            placeholder.setVisibility(View.GONE);
        }
    }

    NewsListUpdater(final NewsLoadListener parent, final NewsFeedResponse response) {
        super();
        this.parent = parent;
        this.response = response;
    }

    final NewsLoadListener parent;
    final NewsFeedResponse response;
}
