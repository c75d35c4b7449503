package com.belreto.en.RallaVikToDo.utils

import android.view.View

/**
 * Listener para mostrar la foto del administrador.
 */
internal object ShowAdminPhotoListener : View.OnClickListener {

    /**
     * A singleton that reads UtilActivity's static fields at click time. It throws if context is
     * null.
     */
    override fun onClick(v: View) {
        UtilActivity.showPhoto(UtilActivity.context!!, UtilActivity.bitmapAdmin,
                UtilActivity.nameAdmin)
    }
}
