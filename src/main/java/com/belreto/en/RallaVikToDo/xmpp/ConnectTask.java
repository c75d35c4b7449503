/*
 * Opens the XMPP connection held by ConnectionManager on whichever thread runs this task, and
 * reports connect failures as ErrorCodeEvent posts on the EventBus. It does nothing when there is
 * no connection object, which it logs to Crashlytics, or when the status is 6. Otherwise it sets
 * status 2 and calls connect(). Smack then calls ConnectionStateListener.connected, where login
 * happens. Interrupts, Smack, IO and XMPP failures each post an error and call
 * registerDeviceToken.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import android.os.Process;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.login.ErrorCodeEvent;
import com.belreto.qbitsapp.todo.cams.R;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import common.internal.logging.Logger2;
import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

class ConnectTask implements Runnable {
    final ConnectionManager connectionManager;

    ConnectTask(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void run() {
        if (this.connectionManager.connection == null) {
            Logger2.info("ConnectionManager:connect:postRunnable:run: xmppConnection is null");
            Crashlytics.logException(new ApiException("ConnectionManager:connect:postRunnable:run: xmppConnection is null"));
        } else if (this.connectionManager.status == 6) {
            Logger2.info("Not connecting. Reconnecting already");
        } else {
            Logger2.info("Connecting.");
            // Android priority 10 is THREAD_PRIORITY_BACKGROUND; it applies to the thread running
            // this task and is not restored afterwards.
            Process.setThreadPriority(10);
            this.connectionManager.status = 2;
            Logger2.info("attachToConnection");
            try {
                this.connectionManager.connection.connect();
            } catch (InterruptedException ex) {
                Logger2.error("-- InterruptedException  --: " + ex.getMessage());
                EventBus.getDefault().post(new ErrorCodeEvent(R.string.login_message_connect_error));
                this.connectionManager.registerDeviceToken();
            } catch (SmackException | IOException ex2) {
                // Only a ConnectionException gets the connection-specific message; every other
                // Smack or IO failure gets the generic connect error.
                if (ex2 instanceof SmackException.ConnectionException) {
                    Logger2.error("-- SmackException --: " + ex2.getMessage());
                    EventBus.getDefault().post(new ErrorCodeEvent(R.string.login_message_connect_connection_error));
                } else {
                    EventBus.getDefault().post(new ErrorCodeEvent(R.string.login_message_connect_error));
                }
                this.connectionManager.registerDeviceToken();
            } catch (XMPPException ex3) {
                Logger2.info("-- XMPPException --: " + ex3.getMessage());
                EventBus.getDefault().post(new ErrorCodeEvent(R.string.login_message_connect_error));
                this.connectionManager.registerDeviceToken();
            } catch (Exception e) {
                Logger2.error(e.getMessage());
                Crashlytics.logException(e);
            }
        }
    }
}
