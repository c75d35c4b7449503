/*
 * Stanza listener whose processStanza has an empty body, so the stanzas it is registered for pass
 * through with no effect from it.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;

class EmptyStanzaListener implements StanzaListener {
    final ConnectionManager connectionManager;

    EmptyStanzaListener(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void processStanza(Stanza packet) throws SmackException.NotConnectedException {
    }
}
