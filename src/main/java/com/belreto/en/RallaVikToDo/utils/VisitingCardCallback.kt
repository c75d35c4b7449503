/*
 * Receives the result of a visitor-image request and always ends by opening the visitor
 * information dialog, with either the downloaded image or the no_image drawable. The admin name,
 * visitor name and visitor JID are read from static fields on UtilActivity, so those must be set
 * before the request completes. Every path passes the same activity IDs, coordinates and
 * description. The description has leading and trailing spaces and control characters trimmed.
 * Only the visitor bitmap differs between paths.
 */
package com.belreto.en.RallaVikToDo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.qbitsapp.todo.cams.R

import okhttp3.ResponseBody

import java.io.IOException

/**
 * Recibe la imagen del invitado y muestra la informacion del visitante
 */
class VisitingCardCallback internal constructor(
        val itemActivity: Activity,
        val bitmapAdmin: Bitmap?,
        val coordenadas: String,
        val activityPrincipal: Activity,
        val context: Context) : CloudApi.ResultCallback {
    /**
     * A failed request shows the dialog with the placeholder image, which is first stored in
     * UtilActivity.bitmapVisit.
     */
    override fun onFailed(message: String) {
        UtilActivity.bitmapVisit = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.no_image)
        UtilActivity.dialogVisitorInformation(UtilActivity.nameAdmin,
                UtilActivity.nameInvit,
                itemActivity.activityID,
                bitmapAdmin,
                UtilActivity.bitmapVisit,
                coordenadas,
                activityPrincipal.descriptionToShow
                        .trim { it <= ' ' },
                context, activityPrincipal.activityID, UtilActivity.JidInvit)
    }

    override fun onFinished(`object`: Any) {
        // The server response carries the visitor's image bytes
        try {
            // bytes() reads the whole response body into memory and can throw IOException, which
            // the catch below turns into the placeholder path.
            val bytes = (`object` as ResponseBody).bytes()

            if (bytes != null) {
                // The decoded bitmap goes straight to the dialog and is not saved in
                // UtilActivity.bitmapVisit; BitmapFactory returns null if the bytes are not a
                // decodable image.
                val bp = BitmapFactory
                        .decodeByteArray(bytes, 0, bytes.size)
                UtilActivity.dialogVisitorInformation(UtilActivity.nameAdmin,
                        UtilActivity.nameInvit,
                        itemActivity.activityID,
                        bitmapAdmin,
                        bp,
                        coordenadas,
                        activityPrincipal.descriptionToShow.trim { it <= ' ' },
                        context, activityPrincipal.activityID, UtilActivity.JidInvit)

            } else {
                UtilActivity.bitmapVisit = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.no_image)
                UtilActivity.dialogVisitorInformation(UtilActivity.nameAdmin,
                        UtilActivity.nameInvit,
                        itemActivity.activityID,
                        bitmapAdmin,
                        UtilActivity.bitmapVisit,
                        coordenadas,
                        activityPrincipal.descriptionToShow.trim { it <= ' ' },
                        context,
                        activityPrincipal.activityID,
                        UtilActivity.JidInvit)
            }
        } catch (e: IOException) {
            // A read error falls back to the same placeholder dialog as onFailed.
            UtilActivity.bitmapVisit = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.no_image)
            UtilActivity.dialogVisitorInformation(UtilActivity.nameAdmin,
                    UtilActivity.nameInvit,
                    itemActivity.activityID,
                    bitmapAdmin,
                    UtilActivity.bitmapVisit,
                    coordenadas,
                    activityPrincipal.descriptionToShow.trim { it <= ' ' },
                    context, activityPrincipal.activityID, UtilActivity.JidInvit)
        }

    }
}
