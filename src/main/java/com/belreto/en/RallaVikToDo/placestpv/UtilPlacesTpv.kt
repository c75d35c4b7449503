/*
 * Builds and shows a full-width information dialog for a place, filled with its address, its
 * active card types, its open days, its parking description and a static map image. Card and day
 * lists are joined with commas, and a fallback text shows when a list comes out empty. The dialog
 * can only be closed from its close text.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.belreto.en.RallaVikToDo.application.DayNameResources
import com.belreto.en.RallaVikToDo.rallavik.model.CardInfo
import com.belreto.en.RallaVikToDo.rallavik.model.DayStatus
import com.belreto.en.RallaVikToDo.rallavik.model.ItemDescription
import com.belreto.en.RallaVikToDo.rallavik.model.place
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R

object UtilPlacesTpv {

/**
 * Needs API 23 because context.getColor(int) is only available from that level.
 */
@RequiresApi(Build.VERSION_CODES.M)
 fun dialogInfoPlace(context: Context,infoPlace: place) {

    val dialog = Dialog(context, R.style.Theme_Dialog)
    dialog.setContentView(R.layout.info_place_fragment)
    val closePop = dialog.findViewById<View>(R.id.txtCerrar) as TextView
    closePop.setOnClickListener( DismissClickListener2(dialog))
    val imgStaticMap = dialog.findViewById<View>(R.id.imgStaticMap) as ImageView
    val dirección = dialog.findViewById<View>(R.id.txtAdress) as TextView
    val horario = dialog.findViewById<View>(R.id.txtScheedule) as TextView
    val parking = dialog.findViewById<View>(R.id.txtParking) as TextView
    val cards = dialog.findViewById<View>(R.id.txtplaceCard) as TextView

    dirección.setText(infoPlace.getAddress())
    var scredit = ""
    // Joins the type names of active cards with commas; inactive cards are skipped.
    for (card: CardInfo in infoPlace.getPlaceCard()){
        if (card.active){
            scredit += card.cardType.name +","
        }
    }
    // Drops the trailing comma, e.g. "A,B," becomes "A,B"; with no active card the fallback text
    // shows.
    if (scredit.isNotEmpty()) {
        scredit = scredit.substring(0,scredit.length -1)
        cards.setText(scredit)
    }
    else cards.setText("Sin información")
    var sschedule = ""

    // Same pattern for open days, with each name resolved from the string resource
    // DayNameResources returns for that day.
    infoPlace.getDay().forEach { day: DayStatus ->
        if (day.open) sschedule += context.getString(DayNameResources.getDayNameResource(day.day)) + ","
    }
    if (sschedule.isNotEmpty())  {
        sschedule = sschedule.substring(0,sschedule.length -1)
        horario.setText(sschedule)
    }
    else horario.setText("Sin información")
    val score: ItemDescription = infoPlace.parking
    parking.text = score.description


    // UtilActivity.getMap fills imgStaticMap from the place's geolocation.
    UtilActivity.getMap(infoPlace.getGeolocation(), imgStaticMap)

    // Copies the window's current attributes first so that only width and height change: full
    // screen width, and a height that fits the content.
    val lp = WindowManager.LayoutParams()
    lp.copyFrom(dialog.window!!.attributes)
    lp.width = WindowManager.LayoutParams.MATCH_PARENT
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
    // Back presses and outside touches can't close it; the click listener on txtCerrar is the way
    // out.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    dialog.window!!.attributes = lp
    dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
    val window = dialog.window
    // A semi-transparent background with dimming set to zero means the backdrop comes from the
    // drawable rather than from the window dim.
    window?.setBackgroundDrawable(ColorDrawable(context.getColor(R.color.black_transparent)))
    window?.setDimAmount(0.0f)
    dialog.show()
}
}
