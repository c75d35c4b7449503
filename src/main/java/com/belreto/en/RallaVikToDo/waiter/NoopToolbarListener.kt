/*
 * A floating toolbar listener that reacts to nothing: the click switch has no branches and long
 * clicks are ignored.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.view.MenuItem
import com.github.rubensousa.floatingtoolbar.FloatingToolbar

class NoopToolbarListener : FloatingToolbar.ItemClickListener {
    override fun onItemLongClick(item: MenuItem) {
         }

    override fun onItemClick(item: MenuItem) {
        when (item.itemId) {
        }
    }
}
