/*
 * A shared, stateless click listener that dismisses the dialog it is attached to, whichever button
 * fired.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class CancelDismissClick implements DialogInterface.OnClickListener {
	public static final CancelDismissClick instance = new CancelDismissClick();

	@Override public final void onClick(DialogInterface dlg, int which) {
		dlg.dismiss();
	}
}
