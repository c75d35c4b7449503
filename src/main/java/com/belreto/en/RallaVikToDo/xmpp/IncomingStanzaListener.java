/*
 * Logs every stanza it is given as XML, then checks whether it is a groupchat message that has a
 * stanza id.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import common.internal.logging.Logger2;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

class IncomingStanzaListener implements StanzaListener {
    final ConnectionManager connectionManager;

    IncomingStanzaListener(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void processStanza(Stanza stanza) throws SmackException.NotConnectedException {
        Logger2.info("--RECEIVED-- " + stanza.toXML(null).toString());
        // Throws ClassCastException for any stanza that is not a Message, so this listener must
        // only receive messages.
        final Message message = (Message) stanza;
        // The condition is true only for a groupchat message with a stanza id set.
        if ((!message.hasStanzaIdSet() || !message.getType().equals(Message.Type.chat)) && message.hasStanzaIdSet()
                && message.getType().equals(Message.Type.groupchat)) {
            message.getSubject();
        }
    }
}
