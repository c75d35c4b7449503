/*
 * Completes setup after GasStationsCallback picks a PTP affiliation and requests fiscal data for
 * its place. On success, it records the place id on the activity and saves the affiliation's
 * business data in the wallet library. It then configures the printer with the business name and
 * the fiscal header and footer, and resets TicketPrinter's ready flag. A failure only shows a
 * toast.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.widget.Toast;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.printer.RedPrinter;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.FiscalDataResponse;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;

class PrinterSetupCallback implements CloudApi.ResultCallback
{
	final GasStationsCallback owner;
	final PlaceAffiliation affiliation;
	
	@Override
	public void onFailed(String message)
	{
		Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onFinished(Object result)
	{
		// The cast assumes the fiscal data call returns a FiscalDataResponse; any other type
		// throws ClassCastException.
		FiscalDataResponse data = (FiscalDataResponse) result;
		
		owner.activity.placeId = affiliation.getPlaceId();
		BSDn900Wallet.saveBussinesInfo(affiliation.getAffiliationNumber(), 
				affiliation.getCurrencyCode(), 
				affiliation.getFiid(), 
				affiliation.getLogicalNetwork(), 
				String.format((new StringBuilder()).append("%1$").append(22).append("s").toString(), new Object[]{affiliation.getBusinessName()}), 
				affiliation.getBusinessCity(), 
				affiliation.getBusinessStateCode(), 
				affiliation.getBusinessCountryCode(), 
				affiliation.getBusinessTypeCode(), 
				com.belreto.en.RallaVikToDo.utils.AppUtils.appendCpSuffix(affiliation.getPlaceId()), 
				(new StringBuilder()).append(affiliation.getBusinessName()).append("|").
				append(ProfileManager.getInstance().getUserName()).append("|").append(ProfileManager.getInstance().getUser().getAccount().getJid()).toString(), 
				"CAMS 2.254.0");

		// Here the header and footer come from the fiscal response, whereas BusinessInfoCallback
		// takes them from its thread; the printer gets the unpadded name.
		RedPrinter.setBussinesInfo(owner.activity, affiliation.getBusinessName(), data.getHeaderText(), data.getFooterText(), "0017");
		PrinterManager.init(owner.activity, "1.0", "1");
		TicketPrinter.printerReady = false;
	}

	PrinterSetupCallback(GasStationsCallback callback, PlaceAffiliation placeaffiliation)
	{
		owner = callback;
		affiliation = placeaffiliation;
	}
}
