/*
 * A floating toolbar listener for the design host. The zone menu item asks the host to load zones
 * for its place, while other items and long clicks do nothing.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.view.MenuItem
import com.belreto.qbitsapp.todo.cams.R
import com.github.rubensousa.floatingtoolbar.FloatingToolbar

class ZoneMenuListener( val host : DesignHoster ) : FloatingToolbar.ItemClickListener {

    override fun onItemClick(item: MenuItem) {
        when (item.getItemId()) {
            R.id.menu_zone -> {
                host.getZones(host.placeId)
            }
         }
    }

    override fun onItemLongClick(item: MenuItem) {
     }

}
