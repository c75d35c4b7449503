/*
 * On success, it starts a transaction on the payment reader activity with the header and footer
 * from the fiscal data response; failures are ignored. The place id it stores and passes on is not
 * taken from the response. It is the license alarm's end time, converted to a string and read
 * twice from LicenseManager.
 */
package com.belreto.en.RallaVikToDo.pagos;

import app.license.manager.LicenseManager;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.FiscalDataResponse;

class ReadResultCallback implements CloudApi.ResultCallback
{
	final PagoReaderActivity activity;
	
	@Override
	public void onFinished(Object result)
	{
		FiscalDataResponse data = (FiscalDataResponse)result;
		activity.placeId = String.valueOf(LicenseManager.getInstance().getLicense().getAlarm().getEndTime());
		activity.startTransaction(String.valueOf(LicenseManager.getInstance().getLicense().getAlarm().getEndTime()), data.getHeaderText(), data.getFooterText());
	}
	
	@Override
	public void onFailed(String errorMsg)
	{
	}

	ReadResultCallback(PagoReaderActivity pagoreaderactivity)
	{
		activity = pagoreaderactivity;
	}
}
