/*
 * Runs one step of a background-colour cycle on the activity's Modo Tigre layout. The activity's
 * position picks the colour, and then it moves on by one, wrapping at the size of frames.
 */
package com.belreto.en.RallaVikToDo.tigres

import androidx.core.content.ContextCompat
import com.belreto.qbitsapp.todo.cams.R

class ModoTigreUiTask(private val owner: ModoTigreRefreshTask) : Runnable {

    override fun run() {
        if (owner.activity.frames != null && owner.activity.frames.size > 0) {
            // Resets an index that is out of range before it is used, for example after frames has
            // shrunk.
            if (owner.activity.position >= owner.activity.frames.size) {
                owner.activity.position = 0
            }

            if (owner.activity.position == 0) {
                owner.activity.layoutModoTigre!!.setBackgroundColor(ContextCompat.getColor(owner.activity,
                        R.color.todo_tigres_4))
            } else if (owner.activity.position == 1) {
                owner.activity.layoutModoTigre!!.setBackgroundColor(ContextCompat.getColor(owner.activity,
                        com.belreto.bsdn900wallet.R.color.white))
            } else {
                owner.activity.layoutModoTigre!!.setBackgroundColor(ContextCompat.getColor(owner.activity,
                        R.color.todo_tigres_5))
            }
        }


        // The position is moved on after painting, so the next run shows the next colour; with 3
        // frames it goes 0, 1, 2 and then back to 0.
        owner.activity.position++
        if (owner.activity.position >= owner.activity.frames.size) {
            owner.activity.position = 0
        }

    }
}
