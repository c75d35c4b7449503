/*
 * Puts a news item in the notifications slot: Glide loads its picture into the button, and the
 * button's tag keeps the item.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments

import android.net.Uri
import com.bumptech.glide.Glide
import app.feed.model.NewsFeed

internal fun HomeCamsFragment.showNotifications(newsFeed: NewsFeed) {
    Glide.with(this).load(Uri.parse(newsFeed.newsPic)).into(btnNotifications)
    btnNotifications.tag = newsFeed
    txtNotifications.text=newsFeed.title
}
