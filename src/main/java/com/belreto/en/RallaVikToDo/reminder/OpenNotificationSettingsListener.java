package com.belreto.en.RallaVikToDo.reminder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Positive-button handler that dismisses the dialog and opens the system notification settings for
 * this app.
 */
final class OpenNotificationSettingsListener implements DialogInterface.OnClickListener {

	final Context context;
	
	OpenNotificationSettingsListener(Context context){
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		// The cast requires the context to be an Activity; any other context throws
		// ClassCastException.
		Activity activityP = ((Activity) context);
		
		Intent localIntent = new Intent() ;
		localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
		// Both the older "app_package"/"app_uid" extras and the EXTRA_APP_PACKAGE key are set, so
		// the settings screen finds the package on different platform levels.
		localIntent.putExtra("app_package", activityP.getPackageName());
		localIntent.putExtra("app_uid", activityP.getApplicationInfo().uid);
		localIntent.putExtra("android.provider.extra.APP_PACKAGE", activityP.getPackageName());

		context.startActivity(localIntent);
	}
}
