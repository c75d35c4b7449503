/*
 * Fills three city weather slots on the home screen from a list of weather results. Passed around
 * as a plain function of that list, each call posts every slot's name, temperature and icon update
 * to the main thread through GlobalScope, writing directly into the fragment's views.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments

import com.belreto.en.RallaVikToDo.data.network.WeatherApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the fragment only to reach its views and its decimales formatter; it keeps no other state.
 */
internal class WeatherListHandler(
    private val fragment: HomeCamsFragment
) : Function1<List<WeatherApiResponse>, Unit> {

    override fun invoke(resultsWeather: List<WeatherApiResponse>) {
        // The first three results fill the three city slots, in order
        resultsWeather.forEachIndexed { index, it ->
            when (index) {
                // Indexes past 2 fall through the when and are dropped, and a list shorter than
                // three leaves later slots showing their old values.
                0 -> GlobalScope.launch(Dispatchers.Main) {
                    fragment.nameCity1.text = it.city
                    fragment.tempCity1.text = fragment.decimales.format(it.temp) + "℃"

                    // getIdentifier yields 0 when no drawable has the icon name, so takeIf skips
                    // the update and the old background stays.
                    fragment.iconCity1.let { img ->
                        img.context.resources.getIdentifier(it.icon, "drawable", img.context.packageName).takeIf { res -> res != 0 }?.let { res ->
                            img.background = img.context.getDrawable(res) }
                    }

                }
                1 -> GlobalScope.launch(Dispatchers.Main) {
                    fragment.nameCity2.text = it.city
                    fragment.tempCity2.text = fragment.decimales.format(it.temp) + "℃"
                    fragment.iconCity2.let { img ->
                        img.context.resources.getIdentifier(it.icon, "drawable", fragment.iconCity3.context.packageName)
                            .takeIf { res -> res != 0 }?.let { res -> img.background = img.context.getDrawable(res) }
                    }
                }
                2 -> GlobalScope.launch(Dispatchers.Main) {
                    fragment.nameCity3.text = it.city
                    fragment.tempCity3.text = fragment.decimales.format(it.temp) + "℃"
                    fragment.iconCity3.let iconCity3@{ img ->
                        img.context.resources.getIdentifier(it.icon, "drawable", img.context.packageName)
                            .takeIf { res -> res != 0 }?.let { res -> img.background = img.context.getDrawable(res) }
                    }
                }
            }
        }
    }
}
