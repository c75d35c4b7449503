/*
 * On each click, writes the holder's check box state into the ingredient's selected flag, keeping
 * the model in step with the view. A null checkBox throws.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters

import android.view.View
import com.belreto.en.RallaVikToDo.rallavik.model.MenuIngredientes

internal class IngredientCheckClickListener(
    private val holder: IngredientsAdapter.IngredientViewHolder,
        private val ingredient: MenuIngredientes) : View.OnClickListener{

    override fun onClick(view: View?) {
        val box = holder.checkBox
        ingredient.setSelected(box!!.isChecked)
    }


}
