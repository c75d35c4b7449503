/*
 * Keeps the activity's image edit panel in step with MotionView input. Selecting an ActivityEntity
 * shows the panel, selecting anything else hides it, and a double tap on an ActivityEntity toggles
 * it.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View
import com.belreto.en.RallaVikToDo.rallavik.entity.ActivityEntity
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity
import com.belreto.en.RallaVikToDo.rallavik.widget.MotionView

class MotionViewListener(private val activity: TigreFanActivity) : MotionView.ItemClickListener {
    /**
     * A null entity, or any type other than ActivityEntity, hides the panel.
     */
    override fun onEntitySelected(entity: MotionEntity?) {
        if (entity is ActivityEntity) {
            activity.imagenEntityEditPanel!!.visibility = View.VISIBLE
        } else {
            activity.imagenEntityEditPanel!!.visibility = View.GONE
        }
    }

    /**
     * Double-tapping an ActivityEntity toggles the panel; taps on other entities leave it as it is.
     */
    override fun onEntityDoubleTap(entity: MotionEntity) {
        if (entity is ActivityEntity) {
            if (activity.imagenEntityEditPanel!!.visibility == View.GONE) {
                activity.imagenEntityEditPanel!!.visibility = View.VISIBLE
            } else {
                activity.imagenEntityEditPanel!!.visibility = View.GONE
            }
        }
    }

}
