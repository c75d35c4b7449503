/*
 * Feeds a two-level list from menuList: each Complementos entry is a group row, and its
 * ingredients are the child rows beneath it. Group rows are bound by ComplementViewHolder, and an
 * ExpandGroupClickListener is attached to their collapse button. Child rows are bound by
 * ComplementIngredientViewHolder, which receives the ingredient along with its group's promotion
 * and its minimum and maximum ingredient limits. Both counts are read from menuList on every call,
 * so groups and children always reflect the current list.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ChildRowHolder
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ComplementGroupRowHolder
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ExpandableAdapter
import com.belreto.en.RallaVikToDo.rallavik.model.Complementos
import com.belreto.qbitsapp.todo.cams.R

class ExpandableComplementsAdapter(
    var menuList: List<Complementos>, var mContex: Context
) : ExpandableAdapter<ComplementGroupRowHolder, ChildRowHolder>() {

    /**
     * The getter reads menuList each time, so after menuList is reassigned, callers see the new
     * list.
     */
    val list: List<Complementos>
        get() = menuList

    override fun getChildCount(groupIndex: Int): Int {
        return menuList[groupIndex].ingredients.size
    }

    override fun getGroupCount(): Int {
        return menuList.size
    }

    override fun onBindChildViewHolder(
        holder: ChildRowHolder,
        groupIndex: Int,
        childIndex: Int
    ) {
        // groupIndex must be within menuList and childIndex within that group's ingredients, or
        // the lookup throws.
        val complementIngredient = menuList[groupIndex].ingredients[childIndex]
        // The cast holds for rows created by onCreateChildViewHolder, which always builds a
        // ComplementIngredientViewHolder.
        val complements = menuList[groupIndex]
        (holder as ComplementIngredientViewHolder).bind(
            complementIngredient,
            complements.promotion,
            complements.minIngredients.toInt(),
            complements.maxIngredients.toInt(),
            mContex
        )
    }

    override fun onBindGroupViewHolder(
        holder: ComplementGroupRowHolder,
        groupIndex: Int
    ) {
        // A new listener is made on every bind, so a recycled header is tied to the group index it
        // currently shows.
        val clickListener = ExpandGroupClickListener(this, groupIndex)

        val complements = menuList[groupIndex]
        (holder as ComplementViewHolder).bind(complements)
        // getCollapseButton() must not return null here, or the !! throws.
        holder.getCollapseButton()!!.setOnClickListener(clickListener)
    }

    override fun onCreateChildViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChildRowHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_child_complement, parent, false)
        return ComplementIngredientViewHolder(view)
    }

    override fun onCreateGroupViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ComplementGroupRowHolder {

        //Reset value contador
        contador = 0

        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_header_complements, parent, false)
        return ComplementViewHolder(view)
    }

    companion object {
        /**
         * Because it lives in the companion object, this counter is shared by every instance of
         * the adapter.
         */
        private var contador = 0
    }
}
