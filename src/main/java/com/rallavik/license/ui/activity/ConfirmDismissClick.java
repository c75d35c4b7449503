/*
 * A shared, stateless click listener that dismisses its dialog, whichever button the user pressed.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class ConfirmDismissClick implements DialogInterface.OnClickListener {
	public static final ConfirmDismissClick instance = new ConfirmDismissClick();

	@Override public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
