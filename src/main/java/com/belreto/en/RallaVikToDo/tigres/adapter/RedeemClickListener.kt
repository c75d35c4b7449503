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
import kotlin.jvm.internal.Ref

/**
 * Handles the redeem tap for one news item, checking the coin balance before asking for
 * confirmation.
 */
class RedeemClickListener(private val newsItem: NewsItem, val context: Context) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val amount = HistorialCoinFragment.coinTotal
        val level = newsItem.getNewsLevel()
        // A balance equal to the level is enough; e.g. 100 points can redeem a level-100 item.
        if (amount >= level) {
            // The request is wrapped in a Ref so the confirm callback can read it later, once the
            // dialog is answered.
            val elementRef = Ref.ObjectRef<Any?>()
            elementRef.element = NewsRequest()
            (elementRef.element as NewsRequest).setEmail(ProfileManager.getInstance().user.email)
            (elementRef.element as NewsRequest).setNewsId(newsItem.newsId)
            AppUtils.showConfirmDialog(
                context,
                context.resources.getString(R.string.confirmchange),
                ExchangeConfirmListener(this@RedeemClickListener, elementRef),
                true
            )
        } else {
            // Not enough points gives a short toast and no dialog.
            Toast.makeText(context, context.getString(R.string.missing_points), Toast.LENGTH_SHORT)
                .show()
        }
    }
}
