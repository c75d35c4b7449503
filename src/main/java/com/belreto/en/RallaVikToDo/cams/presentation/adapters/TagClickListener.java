/*
 * Handles a tap on a tag row. It passes the tag captured at construction to the adapter's
 * select-tag callback, which shows that tag's details.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.adapters;

import android.view.View;

import app.feed.model.Tag;

final class TagClickListener implements android.view.View.OnClickListener {

    TagClickListener(TagsAdapter.TagViewHolder holder, Tag tag) {
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        holder.adapter.getSelectTag().showDetails(tag);
    }

    final TagsAdapter.TagViewHolder holder;
    final Tag tag;
}
