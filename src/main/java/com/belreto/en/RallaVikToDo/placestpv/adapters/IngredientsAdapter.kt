/*
 * Lists menu ingredients as checkbox rows, reusing the complement child layout. An ingredient is
 * treated as required when its required field equals the string "true". Required ingredients are
 * shown checked, disabled and greyed, while optional ones are enabled with the checkbox's original
 * text colors. Each row then shows the ingredient's own selected flag, and clicks are handed to
 * IngredientCheckClickListener with the holder and the ingredient.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.rallavik.model.MenuIngredientes
import com.belreto.qbitsapp.todo.cams.R

class IngredientsAdapter(var listItems: List<MenuIngredientes>,
                         var context: Context): RecyclerView.Adapter<IngredientsAdapter.IngredientViewHolder>() {

    val listIngredient: List<MenuIngredientes>
        get() = listItems

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        holder.bind(listItems[position], context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_child_complement, parent, false)
        return IngredientViewHolder(view)
    }

    inner class IngredientViewHolder(that: View): RecyclerView.ViewHolder(that){
        var thatView: View = that

        var checkBox: AppCompatCheckBox? = null

        init{
            checkBox = that.findViewById(R.id.cbName)
        }

        /**
         * This runs once when the holder is created, before any bind greys the text. A recycled
         * row that moves from a required to an optional ingredient can therefore restore the
         * layout's own colors.
         */
        private val defaultTextColors = that.findViewById<AppCompatCheckBox>(R.id.cbName).textColors

        fun bind(menuingredient: MenuIngredientes, context: Context, position: Int){
            //Name
            checkBox!!.text = menuingredient.ingredient.name

            // This is a string comparison, so only exactly "true" counts; "True" or any other
            // value takes the optional branch.
            if (menuingredient.required == "true"){
                //Checked
                checkBox!!.isChecked = true
                //Disable
                checkBox!!.isEnabled = false
                //Color Text when is disable
                val color = Color.parseColor("#B6B6B6")
                checkBox!!.setTextColor(color)

            } else {
                // An optional ingredient gets the row enabled and its original text colors back.
                checkBox!!.isEnabled = true
                checkBox!!.setTextColor(defaultTextColors)
            }

            // The shown checked state always comes from selected, for required rows as well.
            checkBox!!.isChecked = menuingredient.selected
            // A disabled view does not dispatch clicks, so this listener only acts on enabled
            // (optional) rows.
            checkBox!!.setOnClickListener(IngredientCheckClickListener(this, menuingredient))
        }
    }
}
