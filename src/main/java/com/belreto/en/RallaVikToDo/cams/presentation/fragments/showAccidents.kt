/*
 * Puts a news item in the accidents slot: Glide loads its picture into the button, whose tag keeps
 * the item.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments

import android.net.Uri
import com.bumptech.glide.Glide
import app.feed.model.NewsFeed

internal fun HomeCamsFragment.showAccidents(newsFeed: NewsFeed) {
    Glide.with(this).load(Uri.parse(newsFeed.newsPic)).into(btnAccidents)
    btnAccidents.tag = newsFeed
    txtAccidents.text=newsFeed.title
}
