/*
 * Forwards a dialog button click to the optional ResultCallback as a negative result, false with
 * an empty string, without dismissing the dialog; with a null callback nothing happens.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;

final class DialogDeclineClickListener implements DialogInterface.OnClickListener {
	final ChoiceDialogs.ResultCallback callback;

	DialogDeclineClickListener(ChoiceDialogs.ResultCallback resultCallback) {
		this.callback = resultCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.callback != null) {
			this.callback.resultDialog(false, "");
		}
	}
}
