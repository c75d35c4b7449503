/*
 * Handles a tap on a table row. A table with no operators goes straight to the adapter's callback.
 * An occupied table goes to the callback only when its first operator's JID equals the logged-in
 * user's bare JID; otherwise a toast says another operator is using it.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.view.View
import android.widget.Toast

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.waiter.model.WaiterTable

internal class TableClickListener(private val holder: WaiterTableAdapter.TableViewHolder, private val table: WaiterTable) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // operators must not be null here; the !! throws when it is.
        if (table.operators!!.size==0){
            holder.adapter.callback.response(table)
        }else{
            val operators=table.operators
            if (operators!!.size >0){
                // Only the first operator in the list decides who holds the table.
                val operator=table.operators!!.get(0).operatorJid

                // An occupied table may only be opened by the operator holding it
                val userJid=ProfileManager.getInstance().user.jid!!.asEntityBareJidString()

                if (operator==userJid)
                    holder.adapter.callback.response(table)
                else
                    Toast.makeText(holder.adapter.context,"La mesa esta en uso por otro operador",
                        Toast.LENGTH_SHORT).show()
            }

        } }
}
