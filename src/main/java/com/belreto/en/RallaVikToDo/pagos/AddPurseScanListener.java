/*
 * Click handler that first puts the purse-adding activity into scanner state and then starts the
 * scan, so the state is set before scanning begins.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.view.View;

final class AddPurseScanListener implements View.OnClickListener
{
	final AddPurseActivity activity;
	
	@Override
	public final void onClick(View view)
	{
		activity.setEstadoEscaner(true);
		activity.startScan();
	}

	AddPurseScanListener(AddPurseActivity addPurseActivity)
	{
		this.activity = addPurseActivity;
	}
}
