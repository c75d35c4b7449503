/*
 * Confirm-dialog listener for SalePurseActivity. A positive answer runs the activity's back
 * action, and a negative one leaves the screen open. The value string is unused.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class SalePurseDialogListener implements AppUtils2.DialogListener {

	@Override
	public final void resultDialog(final boolean status, final String value) {
		if (status) {
			activity.onBackPressed();
		}
	}

	SalePurseDialogListener(final SalePurseActivity parentActivity) {
		activity = parentActivity;
	}

	private final SalePurseActivity activity;

}
