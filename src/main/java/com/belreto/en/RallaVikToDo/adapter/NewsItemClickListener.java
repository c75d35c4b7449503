/*
 * Handles a tap on a news row by asking the row's holder to show a web dialog for the item's URL.
 * It uses the context and item captured when the listener was built.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.NewsItem;

class NewsItemClickListener implements View.OnClickListener
{
    final NewsFeedAdapter.NewsViewHolder holder;
    final Context context;
    final NewsItem item;

    NewsItemClickListener(NewsFeedAdapter.NewsViewHolder holder, Context context, NewsItem item)
    {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        holder.showWebDialog(context, item.getUrl());
    }
}
