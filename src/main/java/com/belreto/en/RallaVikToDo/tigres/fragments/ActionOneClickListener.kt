/*
 * Opens ActionSalePurchaseActivity with the sale string as its title and action code 1.
 * SaleFragment attaches it to layout_saleparty, and the Two and Three listeners differ only in the
 * code they send.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.content.Intent
import android.view.View
import com.belreto.en.RallaVikToDo.tigres.ActionSalePurchaseActivity
import com.belreto.qbitsapp.todo.cams.R

class ActionOneClickListener(val fragment:SaleFragment): View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        val intent = Intent(fragment.context, ActionSalePurchaseActivity::class.java)
        intent.putExtra("title", fragment.context!!.getString(R.string.sale))
        intent.putExtra("action", 1)
        fragment.context!!.startActivity(intent)
    }
}
