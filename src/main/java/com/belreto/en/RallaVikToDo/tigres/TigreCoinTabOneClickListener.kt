package com.belreto.en.RallaVikToDo.tigres

import android.view.View
import com.belreto.qbitsapp.todo.cams.R

/**
 * Selects tab one and highlights only its button.
 */
internal class TigreCoinTabOneClickListener(private val activity: TigreCoinActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showHistorial()
        // Each tab listener colours its own button and clears the other two, so exactly one tab
        // looks selected.
        activity.historialButton!!.setBackgroundColor(activity.resources.getColor(R.color.todo_tigres_))
        activity.premiosButton!!.setBackgroundColor(activity.resources.getColor(com.belreto.bsdn900wallet.R.color.transparent))
        activity.reglasButton!!.setBackgroundColor(activity.resources.getColor(com.belreto.bsdn900wallet.R.color.transparent))
    }
}
