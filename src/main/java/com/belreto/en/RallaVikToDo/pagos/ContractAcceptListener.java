/*
 * Accept button handler for the contract screen: it returns result code -1 (Activity.RESULT_OK)
 * with an empty intent and then finishes the activity.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.content.Intent;
import android.view.View;

final class ContractAcceptListener implements View.OnClickListener
{
	final ContractActivity activity;
	
	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent();
		
		activity.setResult(-1, intent);
		activity.finish();
	}

	ContractAcceptListener(ContractActivity contractActivity)
	{
		this.activity = contractActivity;
	}
}
