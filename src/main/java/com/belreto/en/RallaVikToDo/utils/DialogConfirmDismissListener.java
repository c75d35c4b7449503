/*
 * Dismisses the clicked dialog first, then reports a positive choice, true with an empty string,
 * to the ResultCallback if one was given; dismissal happens even without a callback.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;

final class DialogConfirmDismissListener implements DialogInterface.OnClickListener {
	final ChoiceDialogs.ResultCallback callback;

	DialogConfirmDismissListener(ChoiceDialogs.ResultCallback resultCallback) {
		this.callback = resultCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.callback != null) {
			this.callback.resultDialog(true, "");
		}
	}
}
