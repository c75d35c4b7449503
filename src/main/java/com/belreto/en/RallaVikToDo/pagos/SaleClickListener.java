/*
 * Opens the sale screen for a new purchase. A fresh random id is stored in the activity's tip
 * field and sent as purchaseId, together with amount "0.00", isPropina false, typePay 2 and the
 * activity's place id.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.wallet.SaleActivity;

class SaleClickListener implements View.OnClickListener
{
	final PagoReaderActivity activity;
	
	@Override
	public void onClick(View v)
	{
		activity.tip = AppUtils.randomUuid();
		
		Intent intent = new Intent(activity, SaleActivity.class);
		intent.putExtra("monto", "0.00");
		intent.putExtra("isPropina", false);
		intent.putExtra("typePay", 2);
		intent.putExtra("purchaseId", activity.tip);
		intent.putExtra("placeId", activity.placeId);
		
		activity.startActivity(intent);
	}

	SaleClickListener(PagoReaderActivity pagoreaderactivity)
	{
		this.activity = pagoreaderactivity;
	}
}
