/*
 * Turns invalidation of the watched tables into a Unit offered to a channel; the changed table
 * names are not passed on.
 */
package androidx.room

import kotlinx.coroutines.channels.Channel

class FlowInvalidationObserver(
    private val owner: `CoroutinesRoom$Companion$createFlow$1`,
    private val channel: Channel<Unit>,
    tables: Array<out String>
) : InvalidationTracker.Observer(tables) {
    override fun onInvalidated(tables: MutableSet<String>) {
        channel.offer(Unit)
    }
}
