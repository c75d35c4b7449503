/*
 * Adapter callback that shares its result as a link through ShareUtil.shareLink.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import com.belreto.en.RallaVikToDo.businessplaces.adapter.AdapterCallback
import com.belreto.en.RallaVikToDo.businessplaces.util.ShareUtil

class AdapterResultListener(private val activity: WineCellarPlaceActivity) : AdapterCallback {


    override fun onFinished(value: Any?) {
        // The unchecked cast throws if value is null or not a String.
        val linkToShare = value as String
        ShareUtil.shareLink(activity, linkToShare)
    }
}
