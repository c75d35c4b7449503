package com.belreto.en.RallaVikToDo.placestpv.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ChildRowHolder
import com.belreto.en.RallaVikToDo.rallavik.model.ComplementosIngredientes
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat

class ComplementIngredientViewHolder(
    itemView: View) : ChildRowHolder(itemView) {

    private var checkBox: AppCompatCheckBox? = null
    private var priceText: TextView? = null
    private lateinit var defaultTextColors: ColorStateList

    init {

        // init the check box and the price text
        checkBox = itemView
            .findViewById(R.id.cbName)
        priceText = itemView
            .findViewById(R.id.txtprecio)
        defaultTextColors = checkBox!!.textColors

    }

    fun getCheckBox(): AppCompatCheckBox? {
        return checkBox
    }

    fun bind(
        complementIngredient: ComplementosIngredientes, showPrice: Boolean, position: Int,
       groupPosition:Int, context: Context
    ) {
        // The "0.00" pattern always prints two decimals, so a price of 12.5 shows as "$ 12.50".
        val format = DecimalFormat("0.00")

        if(showPrice){
            priceText!!.visibility = View.VISIBLE
        }else{
            priceText!!.visibility = View.GONE
        }

        checkBox!!.isEnabled = true
        checkBox!!.setTextColor(defaultTextColors)

        // Only the exact string "false" disables the row. Any other value, including null or
        // "False", leaves the check box enabled here.
        if(complementIngredient.active == "false"){
            checkBox!!.isEnabled = false
            checkBox!!.setTextColor(Color.parseColor("#B6B6B6"));
        }
        // The ingredient's own flag is checked on its own, so either flag being "false" greys out
        // and disables the option.
        if(complementIngredient.ingredient.getEnabled() == "false"){
            checkBox!!.isEnabled = false
            checkBox!!.setTextColor(Color.parseColor("#B6B6B6"));
        }


        checkBox!!.setText(complementIngredient.ingredient.getName())
        priceText!!.setText("$ " + format.format(complementIngredient.price))

        // The check state and the listener are set again on each bind, so a recycled holder shows
        // and acts on the item it is bound to now.
        checkBox!!.isChecked = complementIngredient.selected
        checkBox!!.setOnClickListener(ComplementClickListener(this, complementIngredient ))


    }


}
