package com.belreto.en.RallaVikToDo.placestpv

import com.belreto.en.RallaVikToDo.rallavik.model.Galery
import com.belreto.qbitsapp.todo.cams.R
import com.squareup.picasso.Picasso

// Shows the current gallery image as the top background, then moves on to the next one.
internal class GalleryRotator(val parent:GalleryHolder) : Runnable {

    override fun run() {
        // An empty or null list loads nothing, but the code after this block still runs.
        if(parent.activity.galeryList != null && parent.activity.galeryList!!.size > 0){
            // The list can shrink between runs, so reset an index that is now out of range.
            if(parent.activity.position >= parent.activity.galeryList!!.size){
                parent.activity.position = 0
            }
            val galery: Galery = parent.activity.galeryList!![parent.activity.position]
            Picasso.get()
                    .load(galery.url)
                    .error(R.drawable.icon_warning)
                    .placeholder(R.drawable.fondo_calculadora)
                    .into(GaleryImageTarget(this))
        }
        parent.activity.position += 1
        // Wraps around: with 3 images, position goes 0,1,2,0. A null list resets it to 0.
        if(parent.activity.position >= (parent.activity.galeryList?.size ?: 0)){
            parent.activity.position = 0
        }
    }

}
