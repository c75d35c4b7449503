/*
 * Holds helpers for reminder alarms: a source of ids, and cancellation of the broadcast that
 * MyReceiver receives.
 */
package com.belreto.en.RallaVikToDo.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;

public class ReminderAlarmHelper {

    public static int nextUniqueId(){
        return ChoiceDialogs.generateRandomId();
    }

    /**
     * The alarm is matched by the request code unique and the MyReceiver target. Extras take no
     * part in that match, so desc need not equal the scheduled text. FLAG_CANCEL_CURRENT also
     * cancels the existing PendingIntent. Failures are only logged.
     */
    public static void cancelAlarm(Context context , int unique , String desc){
        try {
            Intent intent = new Intent(context, MyReceiver.class);
            intent.putExtra("unique", unique);
            intent.putExtra("desc", desc);

            PendingIntent sender = PendingIntent.getBroadcast(context, unique, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);
        }catch (Exception ex){
            Logger2.log(ex.getMessage());
        }
    }
}
