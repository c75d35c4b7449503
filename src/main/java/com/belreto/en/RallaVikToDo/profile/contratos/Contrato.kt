/*
 * Sets the view and presenter contract for the profile screen. The view navigates, opens the
 * avatar picker, starts chat support, shows chat-help dialogs and displays an avatar bitmap. The
 * presenter receives its view, menu selections and picked images, and displays or saves the
 * avatar.
 */
package com.belreto.en.RallaVikToDo.profile.contratos

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

interface Contrato {

    interface Vista {
        fun goToActivity(go: Intent?)
        fun choseAvatar(go: Intent, choose: Boolean, file: File)
        fun goToRallaVikChatSupport(code: String)
        fun showRallaVikChatHelpAppDownloadDialog()
        fun showRallaVikChatHelpAppProblemFoundDialog(message: String?)
        fun showAvatar(bitmap: Bitmap, local: Boolean)


    }

    interface Presentador {

        // vista
        fun setView(view: Vista)

        fun onItemSelected(position: Int, context: Context)
        fun processPickedImage(data: Uri?, avatarFile: File)

        fun displayAvatar(avatarBitmap: Bitmap)
        fun saveAvatar(bitmapAvatar: Bitmap)
    }

}
