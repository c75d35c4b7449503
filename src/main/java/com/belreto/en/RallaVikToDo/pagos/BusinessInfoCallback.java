/*
 * Stores the place affiliations fetched for the payment reader activity. On N900 devices with the
 * wallet enabled, it also configures the wallet library and the printer from the first PTP
 * affiliation. BusinessInfoThread creates this callback and supplies the activity and the header
 * and footer text for printed tickets. A failure only shows a short toast.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.widget.Toast;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.printer.RedPrinter;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

class BusinessInfoCallback implements CloudApi.ResultCallback
{
	final BusinessInfoThread owner;
	
	@Override
	public void onFailed(String error)
	{
		Toast.makeText(owner.activity, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinished(Object result)
	{
		// The list is stored before the device check, so every device gets it whether or not
		// wallet setup runs; the raw cast assumes a list of PlaceAffiliation.
		owner.activity.placeAffiliations = (ArrayList)result;
		if(AppUtils.isN900Device())
		{
			if(ProfileManager.getInstance().getSettings().isWalletEnabled())
			{
				PlaceAffiliation afil = null;
				Iterator it = owner.activity.placeAffiliations.iterator();
				// This loop breaks on the first match, so the first PTP entry in the list wins.
				do
				{
					if(!it.hasNext())
						break;
					PlaceAffiliation affiliation = (PlaceAffiliation)it.next();
					if(affiliation.getAffiliationType().equals("PTP"))
					{
						afil = affiliation;
						break;
					}
				} while(true);
				if(afil != null)
				{
					
					// "%1$22s" right-aligns the business name to width 22; for example, "Cafe"
					// becomes 18 spaces followed by "Cafe", and longer names are kept whole. The
					// next-to-last argument joins the business name, the user name and the account
					// jid with "|".
					BSDn900Wallet.saveBussinesInfo(
							afil.getAffiliationNumber(), 
							afil.getCurrencyCode(), 
							afil.getFiid(), 
							afil.getLogicalNetwork(), 
							String.format((new StringBuilder())
									.append("%1$")
									.append(22)
									.append("s").toString(), 
									new Object[]{
										afil.getBusinessName()
									}), 
									afil.getBusinessCity(), 
									afil.getBusinessStateCode(), 
									afil.getBusinessCountryCode(), 
									afil.getBusinessTypeCode(), 
									com.belreto.en.RallaVikToDo.utils.AppUtils.appendCpSuffix(afil.getPlaceId()), 
									(new StringBuilder()).append(afil.getBusinessName()).append("|").
									append(ProfileManager.getInstance().getUserName()).append("|").append(ProfileManager.getInstance().getUser().getAccount().getJid()).toString(), 
									"CAMS 2.254.0");
					// The printer gets the unpadded business name and the header and footer from
					// the thread; printerReady is set to false after the printer manager is
					// initialised.
					RedPrinter.setBussinesInfo(owner.activity, afil.getBusinessName(), owner.headerText, owner.footerText, "0017");
					PrinterManager.init(owner.activity, "1.0", "1");
					TicketPrinter.printerReady = false;
				}
			}
		}
	}

	BusinessInfoCallback(BusinessInfoThread businessinfothread)
	{
		this.owner = businessinfothread;
	}
}
