/*
 * Cancel button handler for the contract screen: it returns result code 0, which is
 * Activity.RESULT_CANCELED, with an empty intent and then finishes the activity.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.content.Intent;
import android.view.View;

final class ContractCancelListener implements View.OnClickListener
{
	final ContractActivity activity;
	
	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent();
		
		activity.setResult(0, intent);
		activity.finish();
	}

	ContractCancelListener(ContractActivity contractActivity)
	{
		this.activity = contractActivity;
	}
}
