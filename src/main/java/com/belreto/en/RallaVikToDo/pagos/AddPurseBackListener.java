/*
 * Handles a confirmation dialog on the purse-adding screen: a positive answer runs the activity's
 * back navigation, while a negative answer and the string argument are ignored.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.utils.ConfirmDialog;

final class AddPurseBackListener implements ConfirmDialog.ResultListener
{
	final AddPurseActivity activity;
	
	@Override
	public final void resultDialog(boolean flag, String s)
	{
		if(flag)
			activity.onBackPressed();
	}

	AddPurseBackListener(AddPurseActivity addPurseActivity)
	{
		this.activity = addPurseActivity;
	}
}
