/*
 * On click, compares the shared HistorialCoinFragment.coinTotal with the news item's level. If the
 * total reaches the level, builds a NewsRequest from the current ProfileManager user's email and
 * the item's id. It then shows a confirm dialog whose ExchangeConfirmListener sends that request.
 * Otherwise it shows a short missing-points toast.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.tigres.fragments.HistorialCoinFragment
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.en.RallaVikToDo.tigres.model.NewsRequest
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R

class RedeemClickListener(private val newsItem: NewsItem, val context: Context) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val amount = HistorialCoinFragment.coinTotal
        val level = newsItem.getNewsLevel()
        // An equal amount passes, so a total of 100 against a level of 100 can redeem.
        if (amount >= level) {
            val request = NewsRequest()
            request.setEmail(ProfileManager.getInstance().user.email)
            request.setNewsId(newsItem.newsId)
            AppUtils.showConfirmDialog(
                context,
                context.resources.getString(R.string.confirmchange),
                ExchangeConfirmListener(this@RedeemClickListener, request),
                true
            )
        } else {
            Toast.makeText(context, context.getString(R.string.missing_points), Toast.LENGTH_SHORT)
                .show()
        }
    }
}
