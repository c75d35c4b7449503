/*
 * Click listener that asks UtilActivity to delete the purse for this activity and passes a
 * PinEntryCallback built from this listener.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

public final class DeletePurseClickListener implements View.OnClickListener {

	@Override
	public final void onClick(final View view) {
		UtilActivity.INSTANCE.deletePurse(activity, new PinEntryCallback(this));
	}

	DeletePurseClickListener(final SalePurseActivity parentActivity) {
		activity = parentActivity;
	}

	final SalePurseActivity activity;

}
