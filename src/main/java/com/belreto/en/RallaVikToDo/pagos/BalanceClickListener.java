package com.belreto.en.RallaVikToDo.pagos;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

/**
 * Click handler of the balance button: asks for the card PIN, and BalancePinEntryCallback reads the card
 * with it.
 */
public final class BalanceClickListener implements View.OnClickListener
{
	final NFCPagosActivity activity;

	@Override
	public final void onClick(View view)
	{
		UtilActivity.INSTANCE.deletePurse(activity, new BalancePinEntryCallback(this));
	}

	BalanceClickListener(NFCPagosActivity nfcPagosActivity)
	{
		this.activity = nfcPagosActivity;
	}
}
