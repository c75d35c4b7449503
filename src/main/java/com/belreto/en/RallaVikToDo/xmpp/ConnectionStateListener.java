/*
 * Keeps ConnectionManager's status, authenticating and forced fields in step with Smack connection
 * events. connected logs in when the connection is not yet authenticated. authenticated sets
 * status 5, then either starts the first-backup metadata request or calls onAuthenticated. A
 * close, with or without an error, sets status -1 and turns reconnection off. Each login failure
 * calls registerDeviceToken, and all except an interrupt also post an ErrorCodeHolder.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.login.AWSMetadata;
import com.belreto.en.RallaVikToDo.login.ErrorCodeHolder;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

import common.internal.logging.Logger2;
import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.sasl.SASLError;
import org.jivesoftware.smack.sasl.SASLErrorException;

class ConnectionStateListener implements ConnectionListener {
    final ConnectionManager connectionManager;

    ConnectionStateListener(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        Logger2.info("authenticated");
        // Compression is read from the event's connection, while the secure and resumed flags are
        // read from the manager's connection field.
        Logger2.info("is Using Compression" + connection.isUsingCompression());
        Logger2.info("is Secure Connection" + this.connectionManager.connection.isSecureConnection());
        Logger2.info("stream Was Resumed" + this.connectionManager.connection.streamWasResumed());
        ConnectionManager connectionManager = this.connectionManager;
        // Status and flags are reset before the backup check, so both paths below start from the
        // authenticated state.
        connectionManager.status = 5;
        connectionManager.authenticating = false;
        connectionManager.forced = false;
        // When takeFirstBackup returns true, onAuthenticated is not called from here.
        if (AppPreferences.takeFirstBackup()) {
            // The backup is named after the user's JID (see Utils.exportDatabase), so the domain is the connection's.
            new AWSMetadata(ApplicationSingleton.getInstance(), this.connectionManager.username + "@" + connection.getXMPPServiceDomain()).execute(new String[]{"file_key"});
        } else {
            this.connectionManager.onAuthenticated();
        }
    }

    @Override
    public void connectionClosed() {
        // Same reset as connectionClosedOnError: clears authenticating, sets status -1 and turns
        // reconnection off.
        ConnectionManager connectionManager = this.connectionManager;
        connectionManager.authenticating = false;
        connectionManager.status = -1;
        connectionManager.disableReconnect();
        Logger2.info("connectionClosed");
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        ConnectionManager connectionManager = this.connectionManager;
        connectionManager.authenticating = false;
        connectionManager.status = -1;
        connectionManager.disableReconnect();
        Logger2.info("connectionClosedOnError " + e);
    }

    @Override
    public void connected(XMPPConnection connection) {
        Logger2.info("Connected:connection:hashCode:" + connection.hashCode());
        // Events from any connection other than the one the manager currently holds are ignored.
        if (connection.equals(this.connectionManager.connection)) {
            // Holds the ConnectionManager class lock for the whole login, so other code locking on
            // that class waits until login ends or fails.
            synchronized (ConnectionManager.class) {
                try {
                    this.connectionManager.status = 4;
                    // Status 4 is set even when login is skipped because the connection is already
                    // authenticated.
                    if (!this.connectionManager.connection.isAuthenticated()) {
                        this.connectionManager.connection.login();
                    }
                } catch (IOException ex) {
                    Logger2.error(ex.getMessage());
                    EventBus.getDefault().post(new ErrorCodeHolder(R.string.login_message_login_error));
                    this.connectionManager.connection = null;
                    this.connectionManager.registerDeviceToken();
                } catch (InterruptedException e) {
                    Logger2.error(e.getMessage());
                    this.connectionManager.registerDeviceToken();
                } catch (SmackException ex2) {
                    Logger2.error(ex2.getMessage());
                    EventBus.getDefault().post(new ErrorCodeHolder(R.string.login_message_login_error));
                    this.connectionManager.connection = null;
                    this.connectionManager.registerDeviceToken();
                } catch (XMPPException exception) {
                    Logger2.error(exception.getMessage());
                    // Outcomes: a SASL not_authorized failure posts the not-authorized message and
                    // clears the connection. Any other SASL failure posts the generic error and
                    // keeps the connection. A non-SASL XMPP failure posts the generic error and
                    // clears the connection.
                    if (exception instanceof SASLErrorException) {
                        SASLError saslError = ((SASLErrorException) exception).getSASLFailure().getSASLError();
                        SASLError notAuthorized = SASLError.not_authorized;
                        if (saslError == notAuthorized) {
                            EventBus.getDefault().post(new ErrorCodeHolder(R.string.login_message_login_not_authorized_error));
                            this.connectionManager.connection = null;
                        } else {
                            EventBus.getDefault().post(new ErrorCodeHolder(R.string.login_message_login_error));
                        }
                    } else {
                        EventBus.getDefault().post(new ErrorCodeHolder(R.string.login_message_login_error));
                        this.connectionManager.connection = null;
                    }
                    this.connectionManager.registerDeviceToken();
                }
            }
        }
    }
}
