/*
 * Loads the server's cash movements into the fragment's adapter, then asks the fragment to update
 * the list. The refresh flag given at construction is passed on unchanged.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.waiter.model.AuditRecord as MovementsWaiter

class MovementsLoadCallback (private val fragment: CashOutFragment, private val refresh:Boolean) : CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        val dta = result as ArrayList<MovementsWaiter>
        // Placeholder entry shown at the top of the list
        val dummy = MovementsWaiter()
        dummy.reference = ""
        dummy.total = ""
        dummy.description = ""
        dummy.sequence = -9999
        // The entry is inserted into the returned list itself at index 0. It therefore comes
        // before the real movements even when the server returns none.
        dta.add(0,dummy)
        fragment.movementsAdapter!!.add(dta)
        fragment.updateMovimientos(refresh)
    }

    override fun onFailed(errorMsg: String?) {
    }

}
