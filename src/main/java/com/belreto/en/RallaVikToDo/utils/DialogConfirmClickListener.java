/*
 * Reports a positive choice, true with an empty string, to the optional ResultCallback when a
 * dialog button is clicked; it never dismisses the dialog itself.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;

final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
	final ChoiceDialogs.ResultCallback callback;

	DialogConfirmClickListener(ChoiceDialogs.ResultCallback resultCallback) {
		this.callback = resultCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.callback != null) {
			this.callback.resultDialog(true, "");
		}
	}
}
