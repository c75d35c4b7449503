/*
 * Runnable that loads the current user's photo into the shared bitmap holder and shows it, with
 * the user name, in one of the valet sheet's two panels. AppPreferences.isEntryExit picks the
 * panel, and the other panel's layout and text are hidden. Every field is a holder filled by
 * BottomSheetDialogValetParking.onCreateView before this runs.
 */
package com.belreto.en.RallaVikToDo.ui

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R
import kotlin.jvm.internal.Ref

internal class ProfileImageUpdater(
    private val parking: BottomSheetDialogValetParking,
    private val imageRef: Ref.ObjectRef<Bitmap?>,
    private val recibeImageView: Ref.ObjectRef<ImageView>,
    private val recibeText: Ref.ObjectRef<TextView>,
    private val entregaLayout: Ref.ObjectRef<RelativeLayout>,
    private val entregaText: Ref.ObjectRef<TextView>,
    private val entregaImageView: Ref.ObjectRef<ImageView>,
    private val recibeLayout: Ref.ObjectRef<RelativeLayout>
) : Runnable {
    override fun run() {
        // Falls back to the placeholder picture when no profile image can be loaded
        val image = try {
            // A null photo throws NullPointerException, which the catch handles like any failure
            // of getImage.
            UtilActivity.getImage(ProfileManager.getInstance().user.photo ?: throw NullPointerException())
        } catch (e: Exception) {
            val drawable = parking.getResources().getDrawable(R.drawable.no_picture)
            // The placeholder's bounds are set to 24 by 24 dp before it is converted.
            drawable.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f))
            AppUtils.drawableToBitmap(drawable)
        }
        // Writing the holder lets the camino listener, which shares it, see this bitmap.
        imageRef.element = image

        if (AppPreferences.isEntryExit()) {
            recibeImageView.element.setImageBitmap(imageRef.element ?: throw NullPointerException())
            recibeText.element.setText(ProfileManager.getInstance().userName)
            // INVISIBLE hides the other panel but keeps its space in the layout.
            entregaLayout.element.visibility = View.INVISIBLE
            entregaText.element.visibility = View.INVISIBLE
        } else {
            entregaImageView.element.setImageBitmap(imageRef.element ?: throw NullPointerException())
            entregaText.element.setText(ProfileManager.getInstance().userName)
            recibeLayout.element.visibility = View.INVISIBLE
            recibeText.element.visibility = View.INVISIBLE
        }
    }
}
