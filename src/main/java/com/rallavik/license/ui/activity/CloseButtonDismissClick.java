/*
 * A shared, stateless click listener whose only action is to dismiss the dialog that received the
 * click, for any button.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class CloseButtonDismissClick implements DialogInterface.OnClickListener {
	public static final CloseButtonDismissClick instance = new CloseButtonDismissClick();

	@Override public final void onClick(DialogInterface dlg, int whichButton) {
		dlg.dismiss();
	}
}
