/*
 * On each click, copies the holder's check box state into its Extras item, so the model follows
 * the box. cbBox must be non-null.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters

import android.view.View
import com.belreto.en.RallaVikToDo.rallavik.model.Extras

internal class ExtrasCheckClickListener(
    private val holder: ExtrasAdapter.ViewHolder,
        private val extras: Extras) : View.OnClickListener{

    override fun onClick(view: View?) {
        val cbBox = holder.cbBox
        extras.setChecked(cbBox!!.isChecked)
    }


}
