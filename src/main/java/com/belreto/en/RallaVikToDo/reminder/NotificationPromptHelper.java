/*
 * Asks the user to turn notifications on, but only when they look disabled.
 * areNotificationsEnabled makes that decision and showPromptDialog builds the dialog. Its positive
 * button goes to OpenNotificationSettingsListener and its negative button to
 * DismissDialogListener. Nothing is cached, so each call reads the system state again.
 */
package com.belreto.en.RallaVikToDo.reminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.belreto.qbitsapp.todo.cams.R;

public class NotificationPromptHelper {

	public static void showNotificationPrompt(Context context, String message, int code){
		if (!areNotificationsEnabled(context)) {
			showPromptDialog(context, message);
		}
	}
	
	/**
	 * Below KitKat this reports false, so older devices get the prompt. From Oreo on, the channel
	 * "my_channel_01" must also be above IMPORTANCE_NONE. Before Oreo, only the app-wide switch
	 * counts.
	 */
	private static boolean areNotificationsEnabled(Context context) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Since android Oreo notification channel is needed.
				if (TextUtils.isEmpty("my_channel_01")) return false;

				NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// Checks the single channel "my_channel_01"; until that channel is created (first
				// run), the app-wide setting answers.
				NotificationChannel channel = mNotificationManager.getNotificationChannel("my_channel_01");
				if (channel == null) return NotificationManagerCompat.from(context).areNotificationsEnabled();
				channel.setShowBadge(true);
				channel.canShowBadge();
				// Only IMPORTANCE_NONE counts as blocked; a channel at any other importance counts
				// as enabled when the app-wide setting is also on.
				boolean isBlocked = channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
				return !isBlocked && NotificationManagerCompat.from(context).areNotificationsEnabled();
			}else {
				return NotificationManagerCompat.from(context).areNotificationsEnabled();
			}
		}else{
			return false;
		}
	}
	
	private static void showPromptDialog(Context context, String message){
		// A dialog can't be attached to an Activity that is finishing, so the prompt is skipped in
		// that case. A Context that is not an Activity passes this check.
		if ((context instanceof Activity) && ((Activity) context).isFinishing()){
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton(context.getString(R.string.aceptar),
				new OpenNotificationSettingsListener(context));
		builder.setNegativeButton(context.getString(R.string.cancel),
				new DismissDialogListener());
		// Pressing back closes the dialog without calling either button listener.
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
