package com.belreto.en.RallaVikToDo.tigres

import android.view.View
import com.belreto.qbitsapp.todo.cams.R

/**
 * Selects tab two and highlights only its button.
 */
internal class TigreCoinTabTwoClickListener(private val activity: TigreCoinActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showPremios()
        // The other two buttons are reset so only one tab is highlighted.
        activity.premiosButton!!.setBackgroundColor(activity.resources.getColor(R.color.todo_tigres_))
        activity.historialButton!!.setBackgroundColor(activity.resources.getColor(com.belreto.bsdn900wallet.R.color.transparent))
        activity.reglasButton!!.setBackgroundColor(activity.resources.getColor(com.belreto.bsdn900wallet.R.color.transparent))
    }
}
