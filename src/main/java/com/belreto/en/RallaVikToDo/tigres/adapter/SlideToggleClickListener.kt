/*
 * Expands or collapses the detail layout of one MySalesAdapter.SalesHolder row on click. The
 * chevron icon is swapped to match, and a slide animation runs on the layout.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.belreto.qbitsapp.todo.cams.R

internal class SlideToggleClickListener internal constructor(private val holder: MySalesAdapter.SalesHolder, private val context: Context) : View.OnClickListener {
     override fun onClick(v: View?) {
        // Only GONE counts as collapsed; VISIBLE or INVISIBLE both take the collapse branch.
        if (holder.getLayoutView()!!.visibility == View.GONE) {
            holder.getImageView()!!.setImageResource(R.drawable.ic_chevron_up_yellow)
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
            // The layout is made visible before slide_down starts, so the animation has a shown
            // view to run on.
            holder.getLayoutView()!!.visibility = View.VISIBLE
            holder.getLayoutView()!!.startAnimation(animation)
        } else {
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
            // slide_up is started and the view is set GONE in the same call, with no wait for the
            // animation to finish.
            holder.getLayoutView()!!.startAnimation(animation)
            holder.getLayoutView()!!.visibility = View.GONE
            holder.getImageView()!!.setImageResource(R.drawable.ic_chevron_down_yellow)
        }
    }

}
