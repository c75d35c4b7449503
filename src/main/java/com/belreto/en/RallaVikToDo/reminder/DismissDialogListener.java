/*
 * Closes the dialog whose button was pressed and does nothing else.
 */
package com.belreto.en.RallaVikToDo.reminder;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
