/*
 * Opens ActionSalePurchaseActivity with the sale string as title and action code 3. SaleFragment
 * attaches it to layout_account_banck, and the fragment must be attached because context is forced
 * non-null.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.content.Intent
import android.view.View
import com.belreto.en.RallaVikToDo.tigres.ActionSalePurchaseActivity
import com.belreto.qbitsapp.todo.cams.R

class ActionThreeClickListener(val fragment: SaleFragment): View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        val intent = Intent(fragment.context, ActionSalePurchaseActivity::class.java)
        intent.putExtra("title", fragment.context!!.getString(R.string.sale))
        intent.putExtra("action", 3)
        fragment.context!!.startActivity(intent)
    }
}
