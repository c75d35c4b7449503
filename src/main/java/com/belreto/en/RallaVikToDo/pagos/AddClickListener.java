package com.belreto.en.RallaVikToDo.pagos;

import android.content.Intent;
import android.view.View;

/**
 * Click handler of the add button: opens AddPurseActivity for a result, under the activity's
 * purseRequestCode.
 */
final class AddClickListener implements View.OnClickListener
{
	final PurseActivity activity;

	@Override
	public final void onClick(View view)
	{
		activity.startActivityForResult(new Intent(activity, AddPurseActivity.class), activity.getPurseRequestCode());
	}

	AddClickListener(PurseActivity purseActivity)
	{
		this.activity = purseActivity;
	}
}
