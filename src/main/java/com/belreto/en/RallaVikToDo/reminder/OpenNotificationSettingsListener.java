/*
 * Handles the positive button: it dismisses the dialog and then opens the system notification
 * settings screen for this app.
 */
package com.belreto.en.RallaVikToDo.reminder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenNotificationSettingsListener implements DialogInterface.OnClickListener {

	final Context context;
	
	/**
	 * The context must be an Activity, because onClick casts it to one.
	 */
	OpenNotificationSettingsListener(Context context){
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		Activity activity = ((Activity) context);
		
		Intent intent = new Intent() ;
		intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
		// The package goes under both plain keys and under Settings.EXTRA_APP_PACKAGE, so a
		// settings screen that reads either one finds it.
		intent.putExtra("app_package", activity.getPackageName());
		intent.putExtra("app_uid", activity.getApplicationInfo().uid);
		intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());

		context.startActivity(intent);
	}
}
