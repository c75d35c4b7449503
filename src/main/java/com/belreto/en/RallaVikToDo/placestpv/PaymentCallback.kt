/*
 * Result callback for the PIN login: on success it opens ScanerTabletActivity for a result under
 * request code 2000, and on failure it shows the returned message as a short toast.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.content.Intent
import android.widget.Toast

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.ScanerTabletActivity

class PaymentCallback(private val parent:PinEntryListener):CloudApi.ResultCallback{

    override fun onFinished(any: Any) {
        val scaner = Intent(parent.parent.activity, ScanerTabletActivity::class.java)
        parent.parent.activity.startActivityForResult(scaner,2000)
    }

    override fun onFailed(str: String) {
        Toast.makeText(parent.parent.activity,str, Toast.LENGTH_SHORT).show()
    }

}
