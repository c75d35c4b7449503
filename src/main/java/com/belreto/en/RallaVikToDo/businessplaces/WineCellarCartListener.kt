/*
 * Updates CartWineActivity's price labels after an adapter change. When
 * WineCellarPlaceActivity.cartEntityList is empty it writes "$ 0" to the three labels and "0" to the
 * cart count; otherwise it passes those items to the activity's costos.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import com.belreto.en.RallaVikToDo.businessplaces.adapter.AdapterCallback

class WineCellarCartListener(private val activity: CartWineActivity) : AdapterCallback {

    override fun onFinished(result: Any?) {

        if (WineCellarPlaceActivity.cartEntityList.size == 0) {
            activity.txtIva!!.text = "$ 0"
            activity.txtSubtotal!!.text = "$ 0"
            activity.txtTotal!!.text = "$ 0"
            WineCellarPlaceActivity.textTotalProduct?.text = "0"
        } else {
            activity.costos(WineCellarPlaceActivity.cartEntityList)
        }
    }

}
