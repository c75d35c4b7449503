package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.FiscalDataResponse;

/**
 * Stores the place id and starts the transaction with the fiscal header and footer text.
 */
class ReadResultCallback implements CloudApi.ResultCallback
{
	final PagoReaderActivity activity;
	
	@Override
	public void onFinished(Object result)
	{
		FiscalDataResponse data = (FiscalDataResponse)result;
		// The same value is read again for startTransaction.
		activity.placeId = String.valueOf(c.b.a.a.c.b_2.a().d().g().f());
		activity.startTransaction(String.valueOf(c.b.a.a.c.b_2.a().d().g().f()), data.getHeaderText(), data.getFooterText());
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
