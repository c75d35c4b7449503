/*
 * Shows a full-width popup holding a single image loaded by Glide. The image comes either from a
 * code that AppUtils.imageUrlFromCode turns into a URL, or from a URL passed in directly. Both
 * functions build the same dialog from dialog_bussinesplaces and load into its
 * AspectRatioImageView. They then resize and style the window before calling show(). They differ
 * only in the image source and the close-button listener class.
 */
package com.belreto.en.RallaVikToDo.businessplaces.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.Button
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object BusinessPlaceImageDialog {

    /**
     * The code is turned into a URL before loading. The close button is the only way out, because
     * back presses and outside taps are disabled further down.
     */
    fun showImageByCode(context: Context, codigo: String) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_bussinesplaces)

        val btClose = dialog.findViewById<Button>(R.id.bt_close)
        btClose.setOnClickListener(DialogDismissClickListener(dialog))

        val imageView = dialog.findViewById<AspectRatioImageView>(R.id.img_item)
        // Glide shows seccion_default while the image loads and icos_phpicture if the load fails.
        Glide.with(context)
            .load(AppUtils.imageUrlFromCode(codigo))
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.seccion_default)
                    .error(R.drawable.icos_phpicture)
            )
            .into(imageView)

        val layoutParams = WindowManager.LayoutParams()
        val window = dialog.window!!
        // Starting from the window's current attributes means only width and height change, so the
        // dialog spans the screen width and is as tall as its content.
        layoutParams.copyFrom(window.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        window.setAttributes(layoutParams)
        window.getAttributes().windowAnimations = R.style.CustomAnimations_slide
        // A transparent background and zero dim mean only the layout itself is drawn, and the
        // screen behind is not darkened.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0f)
        dialog.show()
    }

    fun showImageByUrl(context: Context, url: String) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_bussinesplaces)

        val btClose = dialog.findViewById<Button>(R.id.bt_close)
        // Same setup as showImageByCode, but the URL is loaded as given and closing goes through
        // DialogCloseClickListener.
        btClose.setOnClickListener(DialogCloseClickListener(dialog))

        val imageView = dialog.findViewById<AspectRatioImageView>(R.id.img_item)
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.seccion_default)
                    .error(R.drawable.icos_phpicture)
            )
            .into(imageView)

        val layoutParams = WindowManager.LayoutParams()
        val window = dialog.window!!
        layoutParams.copyFrom(window.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        window.setAttributes(layoutParams)
        window.getAttributes().windowAnimations = R.style.CustomAnimations_slide
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0f)
        dialog.show()
    }
}
