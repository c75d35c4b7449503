/*
 * Items whose adapter view type is 1 take 3 spans of the grid, and every other item takes 1.
 */
package com.belreto.en.RallaVikToDo.tigres

import androidx.recyclerview.widget.GridLayoutManager

class SectionSpanSizeLookup(private val owner: CalendarioTigresActivity) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (owner.adapter!!.getItemViewType(position) == 1) 3 else 1
    }

}
