/*
 * Toggles one group of an ExpandableComplementsAdapter. It asks the adapter whether the group is
 * expanded, collapses or expands it, and sets the clicked button's background to a down or up
 * chevron to match. The clicked view must be an ImageButton, or the cast throws.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import com.belreto.qbitsapp.todo.cams.R

internal class ExpandGroupClickListener(
    private val adapter: ExpandableComplementsAdapter,
    private val groupPosition: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        if (adapter.isExpanded(groupPosition)) {
            adapter.collapseGroup(groupPosition)
            val image: Drawable? = adapter.mContex.getResources().getDrawable(R.drawable.ic_chevron_down)
            (view as ImageButton).setBackground(image)

        } else {
            adapter.expandGroup(groupPosition)
            val image: Drawable? = adapter.mContex.getResources().getDrawable(R.drawable.ic_chevron_up)
            (view as ImageButton).setBackground(image)
        }
    }

}
