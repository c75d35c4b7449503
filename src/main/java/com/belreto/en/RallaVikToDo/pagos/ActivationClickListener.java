package com.belreto.en.RallaVikToDo.pagos;

import android.view.View;

/**
 * Click handler of the activation button: sets the scanner state, then starts the scan whose
 * result opens the activation dialog.
 */
final class ActivationClickListener implements View.OnClickListener
{
	final NFCPagosActivity activity;

	@Override
	public final void onClick(View view)
	{
		activity.setEstadoEscaner(true);
		activity.startScan();
	}

	ActivationClickListener(NFCPagosActivity nfcPagosActivity)
	{
		this.activity = nfcPagosActivity;
	}
}
