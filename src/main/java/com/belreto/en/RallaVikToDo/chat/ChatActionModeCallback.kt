/*
 * Contextual action bar for chat messages picked in selection mode. It shares state with
 * ChatActivity: ListaSelect holds the picked items, selection marks the mode as active, and
 * mActionMode holds the running mode. Sharing sends the picked messages as plain text. Both
 * sharing and closing clear the highlights, empty the list and reset the flags, so a later long
 * click can start selection again.
 */
package com.belreto.en.RallaVikToDo.chat

import android.content.Intent
import android.graphics.Color
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.belreto.qbitsapp.todo.cams.R

class ChatActionModeCallback(private val activity: ChatActivity) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Inflate a menu resource providing context menu items
        mode.setTitle(R.string.actionModeCopartir)
        val inflater = mode.menuInflater
        inflater.inflate(R.menu.menu_chat, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false // Return false if nothing is done
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId != R.id.action_select) {
            return false
        }
        // Joins each selected message's address with newlines and adds none after the last, so two
        // items with addresses a and b give "a\nb".
        var Seleccion = ""
        var index = 0
        for (action in activity.ListaSelect) {
            val dr = action.message
            Seleccion += dr.address
            index++
            action.view.setBackgroundColor(Color.TRANSPARENT)
            if (index != activity.ListaSelect.size) {
                Seleccion += "\n"
            }
        }
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, Seleccion)
        intent.setType("text/plain")
        activity.startActivity(intent)
        activity.ListaSelect.clear()
        activity.selection = false
        mode.finish() // Action picked, so close the CAB
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        for (action in activity.ListaSelect) {
            action.view.setBackgroundColor(Color.TRANSPARENT)
        }
        activity.ListaSelect.clear()
        activity.selection = false
        // Clearing mActionMode lets the long-click listener open a new action mode.
        activity.mActionMode = null
    }
}
