/*
 * Shows the showInfoBoletoDialog dialog when SaleFragment's question image is tapped. Context is
 * forced non-null, so the fragment must be attached.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.view.View
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

class InfoClickListener(val fragment: SaleFragment): View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        TigresDialogs.showInfoBoletoDialog(fragment.context!!)
    }
}
