/*
 * Spreads a list of feed items over the buttons and labels of a HomeCamsFragment, choosing the
 * target by each item's newsLevel and, for level 2, by its newsOrder. Some branches only store the
 * item as a view's tag, straight away. Others launch a coroutine on the main dispatcher that loads
 * the item's picture with Glide, sets a title text, or hands the item to one of the fragment's
 * show methods.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments

import android.net.Uri
import app.feed.model.NewsFeed
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Used as a when branch below, so it must stay different from the literal levels 0, 2, 3 and 5 to
 * 12, because when takes the first branch that matches.
 */
const val QUICK_PASS = 13

/**
 * Implements the function type, so an instance can be passed wherever a (List<NewsFeed>) -> Unit
 * callback is expected.
 */
internal class NewsFeedButtonBinder(private val fragment: HomeCamsFragment) : (List<NewsFeed>) -> Unit {

    override fun invoke(it: List<NewsFeed>) {

        it.forEach {

            // An item whose level has no branch is skipped. When two items share a level, the
            // later one in the list overwrites what the earlier one set.
            when (it.newsLevel) {
                2 -> {
                    // Within level 2, only orders 2 and 4 are bound and other orders are ignored.
                    when (it.newsOrder) {
                        2 -> {
                            fragment.btnFacturacion.tag = it //Facturacion
                        }
                        4 -> {
                            fragment.btnTrafico.tag = it //Trafico
                        }
                    }
                }
                12 -> {
                    // With Dispatchers.Main, launch queues the block instead of running it at
                    // once. View updates in these branches therefore happen after the synchronous
                    // tag assignments of the same loop, in the order the items came.
                    GlobalScope.launch(Dispatchers.Main) {
                        // newsPic is parsed as a Uri, and Glide loads that image into the button
                        // view itself.
                        Glide.with(fragment).load(Uri.parse(it.newsPic)).into(fragment.btnChat)
                        fragment.txtChat.text = it.title
                        fragment.btnChat.tag = it
                    }
                }
                3 -> {
                    fragment.btnTarifas.tag = it
                }
                5 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        fragment.showPointsOfInteres(it)
                    }
                }
                6 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        fragment.showAccidents(it)
                    }
                }
                7 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        fragment.showTwitter(it)
                    }
                }
                8 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        fragment.showNotifications(it)
                    }
                }
                9 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        Glide.with(fragment).load(Uri.parse(it.newsPic)).into(fragment.btnEmergencyCall)
                        fragment.btnEmergencyCall.tag = it
                        fragment.txtEmergencies.text = it.title
                    }
                }
                0 -> {
                    fragment.btnPanic.tag = it
                }
                11 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        Glide.with(fragment).load(Uri.parse(it.newsPic)).into(fragment.btnPrice)
                        fragment.txtPrice.text = it.title
                        fragment.btnPrice.tag = it
                    }
                }
                10 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        Glide.with(fragment).load(Uri.parse(it.newsPic)).into(fragment.btnIncidencias)
                        fragment.btnIncidencias.tag = it
                        fragment.txtIncidencias.text = it.title
                        fragment.getJidDistpacher(it)
                    }
                }
                QUICK_PASS -> {
                    fragment.btnQuickPass.tag = it
                }
            }

        }

    }

}
