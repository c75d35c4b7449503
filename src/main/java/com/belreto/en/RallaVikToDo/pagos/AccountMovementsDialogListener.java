/*
 * Confirm-dialog listener for AccountMovementsActivity. A positive answer runs the activity's back
 * action, and a negative one does nothing. The value string is not read.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class AccountMovementsDialogListener implements AppUtils2.DialogListener {

	@Override
	public final void resultDialog(final boolean status, final String value) {
		if (status) {
			activity.onBackPressed();
		}
	}

	AccountMovementsDialogListener(final AccountMovementsActivity parentActivity) {
		activity = parentActivity;
	}

	private final AccountMovementsActivity activity;

}
