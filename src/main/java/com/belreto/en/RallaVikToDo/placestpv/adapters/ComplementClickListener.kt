/*
 * Copies the checkbox's checked state from the holder into the ingredient's selected flag each
 * time the row is clicked.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters

import android.view.View
import com.belreto.en.RallaVikToDo.rallavik.model.ComplementosIngredientes

class ComplementClickListener(val holder: ComplementIngredientViewHolder,
                              val ingredient: ComplementosIngredientes
): View.OnClickListener {
    override fun onClick(view: View?) {
        ingredient.selected = holder.getCheckBox()!!.isChecked
    }
}
