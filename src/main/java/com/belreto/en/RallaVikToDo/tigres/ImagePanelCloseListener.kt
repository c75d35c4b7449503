/*
 * On click, removes the item through the activity and then hides its image edit panel.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View

internal class ImagePanelCloseListener(private val activity: TigreFanActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.removeItem()
        activity.imagenEntityEditPanel!!.visibility = View.GONE
    }
}
