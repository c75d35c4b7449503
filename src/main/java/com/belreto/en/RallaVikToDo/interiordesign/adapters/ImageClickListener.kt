/*
 * On tap, shows the holder's progress bar and asks the holder to load the full image for this
 * item's position.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.view.View
import com.belreto.en.RallaVikToDo.interiordesign.model.IDViews

class ImageClickListener(
    val holder: AdapterProducts.ProductViewHolder,
    private val position: Int,
    private val idView: IDViews
): View.OnClickListener{
    override fun onClick(v: View?) {
        holder.progressBar!!.visibility = View.VISIBLE
        holder.loadImage(position,idView.imageUrl)
    }

}
