/*
 * Background thread that asks the cloud API for the affiliations of a merchant and terminal. It
 * passes itself to BusinessInfoCallback, so that callback can reach the activity and the header
 * and footer text.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class BusinessInfoThread extends Thread
{
	final PagoReaderActivity activity;
	final String merchantId;
	final String terminalId;
	final String headerText;
	final String footerText;

	@Override
	public void run()
	{
		CloudApi.getInstance().getPlaceAffiliations(merchantId, terminalId, new BusinessInfoCallback(this)); 
	}

	BusinessInfoThread(PagoReaderActivity pagoreaderactivity, String merchantId, String terminalId, String headerText, String footerText)
	{
		super();
		activity = pagoreaderactivity;
		this.merchantId = merchantId;
		this.terminalId = terminalId;
		this.headerText = headerText;
		this.footerText = footerText;
	}
}
