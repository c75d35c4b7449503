package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Fetches the place affiliations in the background and keeps the header and footer text for the
 * callback.
 */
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

	BusinessInfoThread(PagoReaderActivity pagoreaderactivity, String s, String s1, String s2, String s3)
	{
		super();
		activity = pagoreaderactivity;
		merchantId = s;
		terminalId = s1;
		headerText = s2;
		footerText = s3;
	}
}
