/*
 * Wraps a Smack XMPPTCPConnection in a public, reassignable field, so holders of this object can
 * read or replace it.
 */
package com.belreto.en.RallaVikToDo.login;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

public class XmppConnectionHolder {
    public XMPPTCPConnection connection;

    public XmppConnectionHolder(XMPPTCPConnection connection) {
        this.connection = connection;
    }
}
