/*
 * Opens the abono dialog on click; AbonoInfoCallback gets this listener so it can reach the
 * fragment's token.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.view.View
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

internal class SalePartyClickListener(val fragment: SalePartyFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        TigresDialogs.showAbonoDialog(fragment.context!!, AbonoInfoCallback(this))
    }
}
