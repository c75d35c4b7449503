package com.belreto.en.RallaVikToDo.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.network.NetworkStateService;

import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import testsupport.LicensedState;
import testsupport.XmppServer;

/**
 * Job 13 through the local XMPP server: the keep-alive service signs the user in (a contact sees her online),
 * a connectivity change brings a dropped session back, and the destroyed service is restarted by the restart
 * broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsServiceTest {

    private XmppServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.close();
    }

    // Job 13
    @Test
    public void serviceSignsInReconnectsAndIsRestarted() throws Exception {
        server = XmppServer.start("ana", "luis");
        server.contacts("ana", "luis");
        LicensedState.apply();
        server.signedIn("ana");
        Roster luis = Roster.getInstanceFor(server.client("luis"));
        BareJid ana = JidCreate.bareFrom(LicensedState.JID);
        ApplicationSingleton app = ApplicationSingleton.getInstance();

        ServiceController<NotificationsService> service = Robolectric.buildService(NotificationsService.class).create();
        XmppServer.waitFor(() -> luis.getPresence(ana).isAvailable());
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(NetworkStateService.class.getName(), jobs.get(0).getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, jobs.get(0).getNetworkType());

        XMPPTCPConnection dropped = ConnectionManager.getInstance().getConnection();
        dropped.instantShutdown();
        XmppServer.waitFor(() -> !luis.getPresence(ana).isAvailable());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", "wifi"));
        XmppServer.waitFor(() -> luis.getPresence(ana).isAvailable());
        assertNotSame(dropped, ApplicationSingleton.getActiveSession());

        service.destroy();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.belreto.todo.start", sent.get(sent.size() - 1).getAction());
        shadowOf(Looper.getMainLooper()).idle();
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(NotificationsService.class.getName(), restarted.getComponent().getClassName());
    }
}
