/*
 * Confirm-dialog listener for SaleOtrosActivity. A positive answer runs the activity's back
 * action, and a negative one does nothing. The value string is ignored.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class SaleOtrosDialogListener implements AppUtils2.DialogListener {

	@Override
	public final void resultDialog(final boolean status, final String value) {
		if (status) {
			activity.onBackPressed();
		}
	}

	SaleOtrosDialogListener(final SaleOtrosActivity parentActivity) {
		activity = parentActivity;
	}

	private final SaleOtrosActivity activity;

}
