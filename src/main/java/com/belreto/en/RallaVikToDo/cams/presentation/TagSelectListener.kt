/*
 * Reacts to a tag being picked on QuickPassActivity. A tag whose status is exactly "Activa" opens
 * RechargeAmountActivity with the tag id and the activity's newsId. Any other status only shows a
 * short snackbar on the top bar.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.content.Intent
import app.feed.model.Tag
import com.belreto.en.RallaVikToDo.cams.presentation.views.DetailsView
import com.google.android.material.snackbar.Snackbar

class TagSelectListener(private val activity: QuickPassActivity) : DetailsView {

    override fun showDetails(tag: Tag) {
        if (tag.status == "Activa")
            with(Intent(activity, RechargeAmountActivity::class.java)) {
                putExtra("idTag", tag.id)
                putExtra("newsId", activity.newsId)
                activity.startActivity(this)
            }
        else
            Snackbar.make(activity.topBar, "Tag inactivo", Snackbar.LENGTH_SHORT).show()
    }
}
