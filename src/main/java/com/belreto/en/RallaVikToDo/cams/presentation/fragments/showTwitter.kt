/*
 * Puts a news item in the Twitter slot: Glide loads its picture into the button, whose tag keeps
 * the item.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments

import android.net.Uri
import com.bumptech.glide.Glide
import app.feed.model.NewsFeed

internal fun HomeCamsFragment.showTwitter(newsFeed: NewsFeed) {
    Glide.with(this).load(Uri.parse(newsFeed.newsPic)).into(btnTwitter)
    btnTwitter.tag = newsFeed
    txtTwitter.text = newsFeed.title
}
