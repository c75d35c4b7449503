package com.belreto.en.RallaVikToDo.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LicensedState;

/** Job 12: a push reaching AppFirebaseMessagingService while signed in shows its text as a notification. */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    // Job 12
    @Test
    public void pushWithMessageShowsNotification() throws Exception {
        LicensedState.apply();
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("server@fcm").addData("message", "Corte de agua mañana").build());
        NotificationManager mgr = (NotificationManager) ApplicationSingleton.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(mgr).getNotification(2);
        assertEquals("Corte de agua mañana", shadowOf(shown).getContentText().toString());
    }
}
