/*
 * A shared click listener with an empty body, so pressing its button has no effect beyond the
 * dialog's default behavior.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class NoopCancelClick implements DialogInterface.OnClickListener {
	public static final NoopCancelClick instance = new NoopCancelClick();

	@Override public final void onClick(DialogInterface dlg, int which) {
		// noop
	}
}
