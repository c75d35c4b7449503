/*
 * A shared click listener that does nothing when pressed and leaves all handling to the dialog
 * itself.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class NoopConfirmClick implements DialogInterface.OnClickListener {
	public static final NoopConfirmClick instance = new NoopConfirmClick();

	@Override public final void onClick(DialogInterface dlg, int which) {
		// noop
	}
}
