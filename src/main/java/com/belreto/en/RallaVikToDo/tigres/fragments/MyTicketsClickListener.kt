/*
 * Opens MyTicketsActivity with no extras. The fragment must be attached, since context is forced
 * non-null.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.content.Intent
import android.view.View
import com.belreto.en.RallaVikToDo.tigres.MyTicketsActivity

class MyTicketsClickListener(val fragment: PurchaseFragment):View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        val intent = Intent(fragment.context, MyTicketsActivity::class.java)
        fragment.context!!.startActivity(intent)
    }
}
