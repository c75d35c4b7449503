package com.belreto.en.RallaVikToDo.xmpp;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Accepts presence stanzas that ask for a subscription.
 */
class SubscriptionPresenceFilter implements StanzaFilter {

    @Override
    public boolean accept(Stanza stanza) {
        return stanza instanceof Presence && ((Presence) stanza).getType() == Presence.Type.subscribe;
    }
}
