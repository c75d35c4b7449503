/*
 * Cancel button for SalePurseActivity. It finishes with RESULT_CANCELED and an empty intent only
 * while isPay is false, so a tap during payment is ignored.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PurseCancelClickListener implements View.OnClickListener {

	@Override
	public final void onClick(final View view) {
		if (!activity.isPay()) {

			Intent data = new Intent();
			activity.setResult(Activity.RESULT_CANCELED, data);
			activity.finish();

		}
	}

	PurseCancelClickListener(final SalePurseActivity parentActivity) {
		activity = parentActivity;
	}

	private final SalePurseActivity activity;

}
