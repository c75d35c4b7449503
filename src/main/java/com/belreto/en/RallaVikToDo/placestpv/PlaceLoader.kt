/*
 * Requests a place's details from a background thread and builds the reservation screen from the
 * result. Both callbacks first hide the progress dialog, and a failure only shows its message as a
 * toast. On success the place is stored as activity.placeAux and two preferences are saved. The
 * static ReservationActivityLand.type then picks the screen: ORDN or FLWR adds MenuFragment, and
 * any other type recolors the tabs, shows the selectors and puts ReservarFragment in the
 * container. Finally the gallery and logo are filled in and the slider starts.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.Galery
import com.belreto.en.RallaVikToDo.rallavik.model.place
import com.belreto.en.RallaVikToDo.reservation.MenuFragment
import com.belreto.en.RallaVikToDo.reservation.ReservarFragment
import com.belreto.qbitsapp.todo.cams.R
import com.squareup.picasso.Picasso

class PlaceLoader(val activity: ReservationActivityLand, private val placeId: String, private val coordinates: String) : Thread() {
    override fun run() {
        CloudApi.getInstance().getPlaceDetails(placeId, coordinates, object : CloudApi.ResultCallback {
            override fun onFailed(message: String) {
                activity.hidePDialog()
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }

            override fun onFinished(result: Any) {
                activity.hidePDialog()
                // The cast throws if the result is not a place. placeAux must be set here because
                // the fragment args and HistoryClickListener read it later.
                activity.placeAux = result as place
                AppPreferences.setPayAtTheEnd(activity.placeAux!!.isPayAtTheEnd)
                AppPreferences.setNamePlace(activity.placeAux!!.displayName)
                // For example, type ORDN takes the menu branch, while any value other than ORDN or
                // FLWR takes the reservation branch.
                if (ReservationActivityLand.type == "ORDN" || ReservationActivityLand.type == "FLWR") {
                    val menuFragment = MenuFragment()
                    val args = Bundle()
                    // This placeId comes from the launching intent, not from the constructor;
                    // extras!! throws if the intent has no extras.
                    args.putString("placeId", activity.intent.extras!!.getString("placeId"))
                    args.putParcelable("place", activity.placeAux)
                    args.putInt("origenAccess", ReservationActivityLand.originAccess)
                    args.putString("type", ReservationActivityLand.type)
                    args.putBoolean("isClient", activity.isClient)
                    menuFragment.arguments = args
                    // commitAllowingStateLoss does not throw if the activity has already saved its
                    // state, unlike the commit() in the other branch.
                    activity.supportFragmentManager.beginTransaction().add(R.id.fragment_place, menuFragment).commitAllowingStateLoss()

                } else {
                    activity.info!!.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_information_varian_white))
                    activity.servicios!!.setTextColor(activity.resources.getColor(com.belreto.bsdn900wallet.R.color.white))
                    activity.reservar!!.setTextColor(activity.resources.getColor(R.color.todo_blue_toolbar))
                    activity.reser!!.visibility = View.GONE

                    activity.reservar!!.startAnimation(activity.animFadein)
                    activity.personas!!.visibility = View.VISIBLE
                    activity.zona!!.visibility = View.VISIBLE
                    activity.fecha!!.visibility = View.VISIBLE

                    activity.historial!!.visibility = View.VISIBLE
                    activity.historial!!.setOnClickListener(HistoryClickListener(this@PlaceLoader))

                    val reservarFragmentFragment = ReservarFragment()
                    val args = Bundle()
                    args.putString("placeId", activity.intent.extras!!.getString("placeId"))
                    args.putString("coordenadas", activity.intent.extras!!.getString("coordenadas"))
                    args.putParcelable("place", activity.placeAux)
                    args.putString("type", ReservationActivityLand.type)
                    args.putString("zona", activity.intent.extras!!.getString("zona"))
                    reservarFragmentFragment.arguments = args
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragment_place, reservarFragmentFragment)
                    // Replacing the fragment and adding it to the back stack lets Back remove
                    // ReservarFragment; the menu branch adds its fragment without a back-stack
                    // entry.
                    transaction.addToBackStack(null as String?)
                    transaction.commit()
                }
                // The cast requires gallery to be an ArrayList and throws otherwise.
                activity.galeryList = result.gallery as ArrayList<Galery>
                val logo = activity.logo_empresa
                if (logo != null) {
                    // Cancels any earlier load still pending into the logo view, so it cannot
                    // overwrite the new logo.
                    Picasso.get().cancelRequest(logo)
                }
                // If the logo fails to load, icon_warning is shown.
                Picasso.get().load(result.logo).error(R.drawable.icon_warning).into(activity.logo_empresa)
                val fadein = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
                // The listener is set before the animation starts on the logo view, so its end
                // callback is delivered.
                fadein.setAnimationListener(FadeOutAnimationListener(this@PlaceLoader))
                activity.logo_empresa?.startAnimation(fadein)
                // galeryList was assigned just above, so the !! holds. The slider starts only when
                // there is at least one image, and any exception from startSlider is ignored.
                if (activity.galeryList!!.size > 0) {
                    try {
                        activity.startSlider()
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }
}
