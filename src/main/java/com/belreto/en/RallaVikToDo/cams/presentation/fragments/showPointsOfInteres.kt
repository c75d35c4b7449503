/*
 * Puts a news item in the points-of-interest slot: Glide loads its picture into the button, the
 * title fills the text, and the tag keeps the item.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments

import android.net.Uri
import com.bumptech.glide.Glide
import app.feed.model.NewsFeed

internal fun HomeCamsFragment.showPointsOfInteres(newsFeed: NewsFeed) {
    Glide.with(this).load(Uri.parse(newsFeed.newsPic)).into(btnPointsOfInteres)
    txtPointsOfInteres.text = newsFeed.title
    btnPointsOfInteres.tag = newsFeed

}
