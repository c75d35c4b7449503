/*
 * Adds a tapped row to the chat selection while selection mode is on. If the selection list is
 * empty afterwards, the action mode is finished and selection mode ends.
 */
package com.belreto.en.RallaVikToDo.chat

import android.view.View
import android.widget.AdapterView

internal class ChatItemClickListener(private val activity: ChatActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (activity.selection) {
            val item = activity.adapter!!.getItem(position)
            activity.addSelection(item, view)
            if (activity.ListaSelect.size == 0) {
                activity.mActionMode!!.finish()
                activity.selection = false
            }
        }
    }
}
