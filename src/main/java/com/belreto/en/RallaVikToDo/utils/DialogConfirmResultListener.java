/*
 * Forwards a dialog button click to the optional ResultCallback as a positive result, true with an
 * empty string, without dismissing the dialog; a null callback makes the click do nothing.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;

final class DialogConfirmResultListener implements DialogInterface.OnClickListener {
	final ChoiceDialogs.ResultCallback callback;

	DialogConfirmResultListener(ChoiceDialogs.ResultCallback resultCallback) {
		this.callback = resultCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.callback != null) {
			this.callback.resultDialog(true, "");
		}
	}
}
