/*
 * Toggles one group of a WaiterOperationExpandble open or shut on click and swaps the clicked
 * button's chevron to match.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.view.View
import android.widget.ImageButton

import com.belreto.qbitsapp.todo.cams.R

internal class ExpandToggleListener(expandble:WaiterOperationExpandble, private val groupPosition: Int) : View.OnClickListener {
    private val expandable: WaiterOperationExpandble=expandble

    override fun onClick(view: View?) {
        // State is read before it changes. An open group collapses and gets a down chevron, and a
        // closed one expands and gets an up chevron. The clicked view must be an ImageButton,
        // since the cast below throws otherwise.
        if (expandable.isExpanded(groupPosition)) {
            expandable.collapseGroup(groupPosition)
            val drawable = expandable.mContext.getResources().getDrawable(R.drawable.ic_chevron_down)
            (view as ImageButton).setBackground(drawable)
        } else {
            expandable.expandGroup(groupPosition)
            val drawable = expandable.mContext.getResources().getDrawable(R.drawable.ic_chevron_up)
            (view as ImageButton).setBackground(drawable)
        }
    }

}
