/*
 * Sends screen-tracking events for news headers when the list comes to rest.
 */
package com.belreto.en.RallaVikToDo.tigres

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NoticiasScrollListener(private val fragment: HomeTigresFragment) : RecyclerView.OnScrollListener() {


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 0 is RecyclerView.SCROLL_STATE_IDLE. Dragging and settling are skipped, so tracking runs
        // once per stop.
        if (newState != 0) {
            return
        }
        try {
            // Goes to the catch if the layout manager is not a LinearLayoutManager or a subclass.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // E.g. first visible position 4 tracks the headers at 4, 5 and 6. An empty list gives
            // -1, and positions past the end throw; the catch then drops the remaining calls,
            // while calls already made stay sent.
            val itemTitle = fragment.adapterNoticias!!.listItems[firstVisibleItem].header
            fragment.sendTrackScreen(itemTitle)
            fragment.sendTrackScreen(fragment.adapterNoticias!!.listItems[firstVisibleItem + 1].header)
            fragment.sendTrackScreen(fragment.adapterNoticias!!.listItems[firstVisibleItem + 2].header)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
