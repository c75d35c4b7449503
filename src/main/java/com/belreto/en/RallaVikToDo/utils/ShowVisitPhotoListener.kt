package com.belreto.en.RallaVikToDo.utils

import android.content.Context
import android.view.View
import android.widget.Toast
import com.belreto.qbitsapp.todo.cams.R

/**
 * Listener para mostrar la foto del visitante.
 * Si aún no está cargada, avisa y la solicita.
 */
internal object ShowVisitPhotoListener : View.OnClickListener {

    override fun onClick(v: View) {
        // Shows the photo when loaded; otherwise sets donoShow and starts a load for
        // itemActivityId.
        if (UtilActivity.bitmapVisit != null) {
            UtilActivity.showPhoto(UtilActivity.context!!, UtilActivity.bitmapVisit,
                    UtilActivity.nameInvit)
        } else {
            // Throws if the context is null, before any load starts.
            Toast.makeText(UtilActivity.context, UtilActivity.context!!.resources.getString(R.string.searchimage),
                    Toast.LENGTH_SHORT).show()
            UtilActivity.donoShow = true
            ActivityPhotoLoader(UtilActivity.context, UtilActivity.itemActivityId)
        }
    }
}
