/*
 * Starts multi-select on a long click: it opens the action mode from the toolbar, adds the pressed
 * row and turns selection mode on.
 */
package com.belreto.en.RallaVikToDo.chat

import android.view.View
import android.widget.AdapterView

internal class ChatItemLongClickListener(private val activity: ChatActivity) :
    AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ): Boolean {
        // While a mode is running, the press is left unconsumed rather than starting a second
        // mode.
        if (activity.mActionMode != null) {
            return false
        }
        // Start the CAB using the activity's ActionMode.Callback
        activity.mActionMode = activity.toolbar!!.startActionMode(activity.mActionModeCallback)
        val item = activity.adapter!!.getItem(position)
        activity.addSelection(item, view)
        activity.selection = true
        return true
    }
}
