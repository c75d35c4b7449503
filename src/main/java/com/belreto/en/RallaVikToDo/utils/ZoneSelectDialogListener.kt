/*
 * Handles the zone dialog's button. The chosen position is kept in a one-element array shared with
 * the dialog, and it picks the Group whose id is passed to callback.onJid.
 */
package com.belreto.en.RallaVikToDo.utils

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import com.belreto.en.RallaVikToDo.model.Group
import com.belreto.qbitsapp.todo.cams.R

/**
 * Listener de selección de zona.
 * Si no hay selección, avisa y vuelve a mostrar el diálogo.
 */
internal class ZoneSelectDialogListener(
        private val selectedIndex: IntArray,
        private val groups: List<Group>,
        private val callback: UtilActivity.GroupSelectionListener,
        private val context: Context
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // A value of -1 means nothing was chosen. A toast then asks for a zone, and the group
        // dialog is rebuilt with the same groups and callback.
        if (selectedIndex[0] > -1) {
            val group = groups[selectedIndex[0]]
            val zoneId = group.groupId
            callback.onJid(zoneId)
        } else {
            Toast.makeText(context, R.string.select_zone, Toast.LENGTH_SHORT).show()
            UtilActivity.createDialogGroups(context, groups, callback)
        }
    }
}
